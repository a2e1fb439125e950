/*
 * Checks entity helpers and column converters against small in-memory values: each test calls one
 * helper, or a converter's toObject/fromObject pair, and asserts the result, with no shared state
 * between tests.
 */
package com.talnero.app.data.database.entities

import com.talnero.app.data.database.converters.LastMessageConverter
import com.talnero.app.data.database.converters.ListConverter
import com.talnero.app.data.database.converters.ModerationActionConverter
import com.talnero.app.data.database.converters.TravelLocationConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class EntityRulesTest {

    @Test
    fun listConvertersReadBackWhatTheyStoreAndTreatEmptyTextAsNoList() {
        val converter = ListConverter()
        // Round trip: a list written by toObject must come back from fromObject equal, order kept.
        assertEquals(listOf("a", "b"), converter.fromObject(converter.toObject(listOf("a", "b"))))
        // A stored null list reads back empty rather than null.
        assertEquals(emptyList<String>(), converter.fromObject(converter.toObject(null)))
        assertEquals(emptyList<String>(), converter.fromObject("null"))

        val travel = TravelLocationConverter()
        val locations = listOf(TravelLocation(true, "Lisbon"))
        assertEquals(locations, travel.fromObject(travel.toObject(locations)))
        assertTrue(travel.fromObject(null).isEmpty())
    }

    @Test
    fun nullableColumnsReadBackAsNull() {
        assertNull(LastMessageConverter().fromObject(null))
        // A null column gives an empty list here, yet reading back what toObject(null) wrote gives
        // null, so the two paths differ.
        assertEquals(emptyList<ModerationAction>(), ModerationActionConverter().fromObject(null))
        assertNull(ModerationActionConverter().fromObject(ModerationActionConverter().toObject(null)))
    }

    @Test
    fun accountModerationAndInvitesRules() {
        val account = Account(moderationActions = listOf(ModerationAction("Warning"), ModerationAction("ban")))
        assertTrue(account.isWarning())
        // Types match exactly, so "ban" is no ban.
        assertFalse(account.isBanned())
        // An account with default fields reports zero pending invites.
        assertEquals(0, account.getPendingInvites())
    }

    @Test
    fun paddedHashtagListsAreFoundAsPreferenceAndBoundaryLists() {
        // Padding an empty list with three names gives three preference entries, and only the
        // first is visible.
        val preference = mutableListOf<Hashtag>().getPaddedLocalPreferenceHashTag(listOf("A", "B", "C"), 7)
        assertEquals(3, preference.getPreferenceList().size)
        assertEquals(listOf(true, false, false), preference.map { it.visible })

        // The existing "Mine" boundary tag stays first; padding with X and Y yields Mine then Y,
        // so X is not in the result.
        val boundary = mutableListOf(Hashtag(name = "Mine", hash_tag_type = "boundary"))
            .getPaddedLocalBoundaryHashTag(listOf("X", "Y"), 7)
        assertEquals(listOf("Mine", "Y"), boundary.getBoundaryList().map { it.name })
    }

    @Test
    fun profileCompletenessHelpers() {
        val finishedIncomplete = ProfileWithRelations(Profile(id = 1, finished = true, complete = false), listOf(Member(id = 1)), emptyList(), emptyList(), emptyList())
        val complete = ProfileWithRelations(Profile(id = 2, finished = true, complete = true), listOf(Member(id = 2), Member(id = 3)), emptyList(), emptyList(), emptyList())

        assertFalse(listOf(finishedIncomplete).hasOneCompleteAndFinishedProfile())
        assertTrue(listOf(finishedIncomplete, complete).hasOneCompleteAndFinishedProfile())
        assertFalse(listOf(finishedIncomplete).hasPendingFinishedProfile())
        // Of the two profiles, getPartnerProfile returns profile 2, the finished and complete one
        // with two members.
        assertEquals(2, listOf(finishedIncomplete, complete).getPartnerProfile()?.id)
        assertTrue(emptyList<ProfileWithRelations>().hasNoProfile())
    }
}
