package com.garmerio.smokefree.nrt.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.garmerio.smokefree.nrt.ui.model.NrtItem
import com.garmerio.smokefree.wishlist.ui.WishDiffCallback

/**
 * Diff of the list adapters; listId names the list it serves (0 NRT, 2 vape offers, 3 wish list).
 * NRT favourites are the same item by their ids, wish-list rows as WishDiffCallback says, the rest
 * by value.
 */
class NrtItemDiffCallback<T : Any>(private val listId: Int = 0) : DiffUtil.ItemCallback<T>() {
    private val wishes = WishDiffCallback()

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when {
        listId == 3 -> wishes.areItemsTheSame(oldItem, newItem)
        oldItem is NrtItem && newItem is NrtItem ->
            oldItem.favouriteId == newItem.favouriteId && oldItem.rawId == newItem.rawId
        else -> oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
        if (listId == 3) wishes.areContentsTheSame(oldItem, newItem) else oldItem == newItem
}
