/*
 * Turns each emitted list of saved tips into category lists and sends them downstream. The first
 * category is "Favorite" and holds every saved tip. After it comes one category per content-model
 * category, where each tip is merged with a saved tip that has the same id. Pregnancy-specific
 * tips are then kept or dropped according to contentIds.
 */
package com.garmerio.smokefree.repository

import com.garmerio.smokefree.cravings.tips.model.TipCategory
import com.garmerio.smokefree.cravings.tips.model.TipCategoryItem
import com.garmerio.smokefree.data.remote.entity.firebase.TipEntity
import kotlinx.coroutines.flow.FlowCollector

internal class TipCategoryCollector(
    private val downstream: FlowCollector<MutableList<TipCategory>>,
    private val repository: FavouriteTipsRepository,
    private val contentIds: List<String>
) : FlowCollector<List<TipEntity>> {
    override suspend fun emit(value: List<TipEntity>) {
        val cues = repository.tipsMapper.contentModel.categories

        val newCues = mutableListOf<TipCategory>()

        val favorites = TipCategory(
            categoryId = "favorite",
            title = "Favorite",
            image = null
        )

        value.forEach { tip ->
            favorites.tips.add(
                TipCategoryItem(
                    documentId = tip.documentId,
                    tipId = tip.tipId,
                    cue = tip.cue,
                    text = tip.text,
                    link = null,
                    order = tip.order
                )
            )
        }

        newCues.add(favorites)

        // categoryId is the category's position found by indexOf. If two categories are equal,
        // they both get the first matching index.
        cues.forEachIndexed { _, contentModelTipCategory ->

            val tipCategory = TipCategory(
                categoryId = cues.indexOf(contentModelTipCategory).toString(),
                title = contentModelTipCategory.title,
                image = contentModelTipCategory.image
            )

            contentModelTipCategory.tips.forEachIndexed { _, tip ->
                val tipCueItem = favorites.tips.firstOrNull { it.tipId == tip.id }

                // A content tip with no saved match, or with a null id, gets no documentId, cue or
                // order.
                if (tipCueItem == null || tip.id == null) {
                    tipCategory.tips.add(
                        TipCategoryItem(
                            documentId = null,
                            tipId = tip.id,
                            cue = null,
                            text = tip.text,
                            link = tip.link,
                            isOnlyLink = tip.isOnlyLink
                        )
                    )
                } else {
                    // Saved text takes priority, so a saved tip with text "x" shows "x" even if
                    // the content text differs.
                    tipCategory.tips.add(
                        TipCategoryItem(
                            documentId = tipCueItem.documentId,
                            tipId = tip.id,
                            cue = tipCueItem.cue,
                            text = tipCueItem.text ?: tip.text,
                            link = tip.link,
                            order = tipCueItem.order,
                            isOnlyLink = tip.isOnlyLink
                        )
                    )

                    // This changes the Favorite item that is already in newCues, so the emitted
                    // Favorite list gets the content text and link.
                    if (tipCueItem.text == null)
                        tipCueItem.text = tip.text

                    tipCueItem.link = tip.link
                }
            }

            // Some tips are shown only with pregnancy content, others only without it
            val tipsToAdd = mutableListOf<TipCategoryItem>()
            // In "Sources", tip "10" is kept only when contentIds contains "pregnancy". Tips with
            // a null tipId are skipped by let, so they are dropped in both branches.
            if (contentModelTipCategory.title == "Sources") {
                tipCategory.tips.forEach { tip ->
                    tip.tipId?.let {
                        if (it == "10" && !contentIds.contains("pregnancy")) {
                            // do nothing
                        } else {
                            tipsToAdd.add(tip)
                        }
                    }
                }
            } else {
                tipCategory.tips.forEach { tip ->
                    tip.tipId?.let {
                        // Tips 40, 41, 42 and 46 are dropped when pregnancy content is present.
                        // Tips 83 to 87 are kept only when it is present.
                        if (when (it) {
                                "40", "41", "42", "46" -> {
                                    !contentIds.contains("pregnancy")
                                }

                                "83", "84", "85", "86", "87" -> {
                                    contentIds.contains("pregnancy")
                                }

                                else -> true
                            }
                        ) {
                            tipsToAdd.add(tip)
                        }
                    }
                }
            }

            // Replaces the category's tips with only the filtered ones.
            tipCategory.tips.clear()
            tipCategory.tips.addAll(tipsToAdd)
            newCues.add(tipCategory)
        }


        // One freshly built list is emitted for each upstream emission.
        downstream.emit(newCues)
    }
}
