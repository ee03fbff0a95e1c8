/*
 * Shows a header and wish items in a RecyclerView, turning each entry's runtime type into a view
 * type that picks the layout to inflate and the holder to bind. New lists are diffed with
 * WishDiffCallback. Drag and swipe events from the touch helpers go to the WishlistActions passed
 * in, because the adapter never changes its own list on a move or swipe.
 */
package com.garmerio.smokefree.wishlist.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.ui.custom.touch.helper.ItemSwipeHelperAdapter
import com.garmerio.smokefree.ui.custom.touch.helper.ItemTouchHelperAdapter
import com.garmerio.smokefree.wishlist.model.WishListItem
import com.garmerio.smokefree.wishlist.model.WishListItemHeader
import com.garmerio.smokefree.wishlist.ui.viewholder.WishHeaderViewHolder
import com.garmerio.smokefree.wishlist.ui.viewholder.WishItemViewHolder

class WishListItemAdapter(
    private val actions: WishlistActions
) : ListAdapter<Any, RecyclerView.ViewHolder>(WishDiffCallback()), ItemTouchHelperAdapter, ItemSwipeHelperAdapter {

    companion object {
        private const val HEADER = 0
        private const val ITEM = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            HEADER ->
                WishHeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.fragment_main_savings_header, parent, false)
                )
            ITEM ->
                WishItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.fragment_main_savings_item, parent, false),
                )
            else -> error("Unknown ViewType")
        }

    /**
     * These casts rely on getItemViewType and onCreateViewHolder agreeing, so each holder is the
     * kind built for its entry's type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            HEADER -> (holder as WishHeaderViewHolder).onBind(getItem(position) as WishListItemHeader)
            ITEM -> (holder as WishItemViewHolder).onBind(getItem(position) as WishListItem)
        }
    }

    /**
     * Any entry that is neither a header nor an item throws, so submitted lists may hold only
     * these two types.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is WishListItemHeader -> HEADER
            is WishListItem -> ITEM
            else -> error("Unknown view type")
        }

    // Position 0 holds the header, which can't be moved or replaced
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean =
        if (fromPosition != 0 && toPosition != 0) {
            actions.onItemMoved(fromPosition, toPosition)
            true
        } else false

    override fun onSwiped(position: Int) = actions.onSwiped(position)
}
