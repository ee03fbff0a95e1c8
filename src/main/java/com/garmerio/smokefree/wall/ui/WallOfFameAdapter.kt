/*
 * Shows the paged wall of fame items: each holder gets its own inflated row binding and fills it
 * from one WallItem.
 */
package com.garmerio.smokefree.wall.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.garmerio.smokefree.databinding.LayoutItemWallOfFameBinding

class WallOfFameAdapter : PagingDataAdapter<WallItem, WallItemViewHolder>(WallItemDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallItemViewHolder =
        WallItemViewHolder(LayoutItemWallOfFameBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: WallItemViewHolder, position: Int) {
        // getItem returns null for a placeholder row, and the holder then keeps whatever it showed
        // before.
        getItem(position)?.let { holder.bind(it) }
    }

    private object WallItemDiffCallback : DiffUtil.ItemCallback<WallItem>() {
        /**
         * Identity here is full equality, so any edited item counts as a removal plus an insertion
         * rather than an in-place change.
         */
        override fun areItemsTheSame(oldItem: WallItem, newItem: WallItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: WallItem, newItem: WallItem) = oldItem == newItem
    }
}
