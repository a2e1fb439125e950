/*
 * Checks GroupChat's relative-time text and its list of other profiles, with times written as UTC
 * ISO strings while the default zone is not UTC.
 */
package com.talnero.app.data.database.entities

import com.talnero.app.api.models.CustomFields
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.TimeZone

class GroupChatRulesTest {
    /**
     * Saved so restoreZone can put it back and the zone set in a test does not reach other tests.
     */
    private val defaultZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(defaultZone)

    private fun iso(time: DateTime) = time.withZone(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    @Test
    fun chatTimeIsReadAsUtcAndOlderChatsShowTheirOwnTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val recent = GroupChat(id = "a", updatedAt = iso(DateTime.now().minusMinutes(30)))
        assertEquals("30m ago", recent.getTime())

        val old = DateTime(2021, 4, 3, 8, 15, DateTimeZone.UTC)
        assertEquals("Apr 3, 2021", GroupChat(id = "b", updatedAt = iso(old)).getTime())
    }

    @Test
    fun otherProfilesComeFromCustomFieldsOrElseFromTheRoomName() {
        // From the room name, the own id 12 is dropped, leaving 34; custom fields, when given, win
        // over the name and 12 is dropped from them as well; a non-numeric segment yields no ids.
        assertEquals(listOf(34), GroupChat(fname = "_12_34_", profile_id = 12).getOtherProfilesInThisChat())
        assertEquals(listOf(7, 8), GroupChat(fname = "_12_34_", profile_id = 12, customFields = CustomFields(listOf(12, 7, 8))).getOtherProfilesInThisChat())
        assertEquals(emptyList<Int>(), GroupChat(fname = "_12_x_", profile_id = 12).getOtherProfilesInThisChat())
    }
}
