/*
 * Merges the fixed dashboard order with section-tagged dynamic cards: a dynamic card with section
 * n goes after the fixed card at index n - 1, in the order given.
 */
package com.garmerio.smokefree.dashboard.ui.cards

class DashboardCardSorter {
    /**
     * Cards whose section is below 1 or past the end of the fixed list are dropped, and duplicates
     * keep only their first position; fixed [a, b] with (x, 1) and (y, 3) gives [a, x, b].
     */
    fun sortCards(fixedCards: List<String>, dynamicCards: List<DashboardCard>): List<String> {
        val sections: MutableMap<Int, List<String>> = mutableMapOf()
        fixedCards.indices.forEach { section ->
            val card = fixedCards[section]
            sections[section] = listOf(card)
        }

        dynamicCards.forEach { card ->
            val actualIndex = card.section - 1
            val currentCardList = sections[actualIndex]
            currentCardList?.let {
                val updated = mutableListOf<String>()
                updated.addAll(currentCardList)
                updated.add(card.name)
                sections[actualIndex] = updated
            }
        }

        // mutableMapOf keeps insertion order, so sections come out in fixed-card index order.
        val sortedSections = sections.entries.map { it.value }
        val allCards = mutableListOf<String>()
        sortedSections.forEach { allCards.addAll(it) }

        return allCards.toSet().toList()
    }
}
