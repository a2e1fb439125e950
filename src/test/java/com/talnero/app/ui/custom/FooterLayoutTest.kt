/*
 * Drives FooterLayout through setOptions in a bare Robolectric activity and records what its
 * callbacks receive. In the grid test, filters passed to onItemSelect go into selected and those
 * passed to onSubscribe go into gated. The card test counts one callback and checks that the views
 * the tutorial points at exist.
 */
package com.talnero.app.ui.custom

import android.app.Activity
import com.talnero.R
import com.talnero.app.api.models.RelationshipFilter
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.GridSwitchClickEvent
import com.talnero.app.ui.custom.header.FooterLayout
import com.talnero.app.utils.FooterStates
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The grid footer's relationship filters; the members-only one waits for the screen. */
@RunWith(RobolectricTestRunner::class)
class FooterLayoutTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val footer = FooterLayout(activity)
    private val selected = mutableListOf<RelationshipFilter>()
    private val gated = mutableListOf<RelationshipFilter>()

    /**
     * Grid state with the given starting filter; each switch tap reports the next filter, built
     * from the footer's current one.
     */
    private fun showGrid(filter: RelationshipFilter) = footer.setOptions(
        FooterOption(
            true, FooterStates.GRID_STATE,
            gridSwitchClickEvent = GridSwitchClickEvent(onItemSelect = { selected.add(it) }, onSubscribe = { gated.add(it) }),
            relationshipFilter = filter
        )
    )

    @Test
    fun filterSwitchesToggleAndTheMembersOnlyOneIsLeftToTheScreen() {
        showGrid(RelationshipFilter(matched = true))
        footer.findViewById<android.view.View>(R.id.switchLike).performClick()
        footer.findViewById<android.view.View>(R.id.switchLike).performClick()
        // The like switch toggles: the first tap adds liked to the matched filter, and the second
        // reports the original filter again.
        assertEquals(listOf(RelationshipFilter(matched = true, liked = true), RelationshipFilter(matched = true)), selected)

        // Not yet subscribed: the screen keeps the old filter, so a second tap asks again.
        footer.findViewById<android.view.View>(R.id.switchLikedBy).performClick()
        footer.findViewById<android.view.View>(R.id.switchLikedBy).performClick()
        // Both taps report liked_by set, because a members-only filter only goes to onSubscribe
        // and the footer's current filter keeps liked_by off.
        assertEquals(listOf(RelationshipFilter(matched = true, liked_by = true), RelationshipFilter(matched = true, liked_by = true)), gated)
    }

    @Test
    fun cardFooterGivesTheTutorialItsTargets() {
        var liked = 0
        footer.setOptions(FooterOption(true, FooterStates.CARD_STATE, onRewindButtonClicked = { liked++ }))
        footer.findViewById<android.view.View>(R.id.like).performClick()
        assertEquals(1, liked)
        // Both views must exist in card state; only their presence is checked, not any click on
        // them.
        assertNotNull(footer.findViewById<android.view.View>(R.id.dislike))
        assertNotNull(footer.findViewById<android.view.View>(R.id.sparkImage))
    }
}
