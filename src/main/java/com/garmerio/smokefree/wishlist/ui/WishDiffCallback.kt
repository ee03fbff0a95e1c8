/*
 * Decides which wish list rows are the same entry and whether a row must be rebound, for a list
 * that mixes wish items with one header. Items match by documentId, and any two headers count as
 * the same row. This means the header is rebound in place only when its totals change.
 */
package com.garmerio.smokefree.wishlist.ui

import androidx.recyclerview.widget.DiffUtil
import com.garmerio.smokefree.wishlist.model.WishListItem
import com.garmerio.smokefree.wishlist.model.WishListItemHeader

class WishDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is WishListItem && newItem is WishListItem)
            oldItem.documentId == newItem.documentId
        else if (oldItem is WishListItemHeader && newItem is WishListItemHeader) true
        else false

    /**
     * Entries of different kinds never have equal contents. For items, only these fields are
     * compared, so a change to any other field does not cause a rebind.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        when {
            oldItem is WishListItem && newItem is WishListItem ->
                oldItem.progress == newItem.progress &&
                oldItem.price == newItem.price &&
                oldItem.remaining == newItem.remaining &&
                oldItem.name == newItem.name &&
                oldItem.notes == newItem.notes &&
                oldItem.image == newItem.image
            oldItem is WishListItemHeader && newItem is WishListItemHeader ->
                oldItem.achieved == newItem.achieved &&
                oldItem.daily == newItem.daily &&
                oldItem.total == newItem.total
            else -> false
        }
}
