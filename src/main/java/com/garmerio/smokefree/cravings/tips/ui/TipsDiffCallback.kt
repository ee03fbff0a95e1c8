/*
 * Tells a RecyclerView list diff whether two tip entries are the same entry and whether their
 * shown content changed.
 */
package com.garmerio.smokefree.cravings.tips.ui

import androidx.recyclerview.widget.DiffUtil
import com.garmerio.smokefree.cravings.tips.model.TipCategoryItem

class TipsDiffCallback : DiffUtil.ItemCallback<TipCategoryItem>() {

    override fun areItemsTheSame(oldItem: TipCategoryItem, newItem: TipCategoryItem): Boolean {
        // The old item picks the key: when its tipId is null, documentId decides identity, so any
        // new item sharing that documentId matches.
        return if (oldItem.tipId == null) {
            oldItem.documentId == newItem.documentId
        } else {
            oldItem.tipId == newItem.tipId
        }
    }

    override fun areContentsTheSame(oldItem: TipCategoryItem, newItem: TipCategoryItem): Boolean {
        return oldItem.cue == newItem.cue && oldItem.documentId == newItem.documentId && oldItem.text == newItem.text
    }
}
