package com.garmerio.smokefree.nrt.ui

import androidx.recyclerview.widget.DiffUtil
import com.garmerio.smokefree.nrt.ui.model.NrtItem
import com.garmerio.smokefree.wishlist.ui.WishDiffCallback

/** Diffing for NrtItemAdapter's lists: mode 0 compares NRT favourites, mode 3 wish-list rows. */
class NrtItemDiffCallback(private val mode: Int) : DiffUtil.ItemCallback<Any>() {
    private val wishes = WishDiffCallback()

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (mode == 3) wishes.areItemsTheSame(oldItem, newItem)
        else (oldItem as NrtItem).favouriteId == (newItem as NrtItem).favouriteId && oldItem.rawId == newItem.rawId

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (mode == 3) wishes.areContentsTheSame(oldItem, newItem) else oldItem == newItem
}
