/*
 * Checks how DashboardCardSorter.sortCards merges a fixed list of card names with dynamic cards
 * that each carry a section number, comparing the result with an expected list built from the same
 * inputs.
 */
package com.garmerio.smokefree.dashboard.ui.cards

import com.garmerio.smokefree.repository.dashboard.DashboardConfigModule
import org.junit.Assert.assertEquals
import org.junit.Test

/** The dashboard's card order: the configured cards, each dynamic card after the configured card of its section. */
class DashboardCardSorterTest {
    @Test
    fun dynamicCardsFollowTheirSectionAndUnknownSectionsAreDropped() {
        val fixed = DashboardConfigModule.INSTANCE.defaultConfigList()
        val cards = DashboardCardSorter().sortCards(
            fixed,
            listOf(DashboardCard("survey", 1), DashboardCard("pro", 3), DashboardCard("clinic", 1), DashboardCard("event", 99))
        )
        // Section n lands right after fixed[n - 1], in input order: section 1's "survey" and
        // "clinic" follow the first configured card and "pro" follows the third. Section 99
        // matches no configured card, so "event" is absent.
        val expected = fixed.toMutableList().apply { addAll(1, listOf("survey", "clinic")); add(indexOf(fixed[2]) + 1, "pro") }
        assertEquals(expected, cards)
    }

    @Test
    fun aReorderedConfigIsFollowedAndRepeatsAreRemoved() {
        val cards = DashboardCardSorter().sortCards(listOf("money_saved", "time_smoke_free", "money_saved"), listOf(DashboardCard("pro", 2)))
        assertEquals(listOf("money_saved", "time_smoke_free", "pro"), cards)
    }
}
