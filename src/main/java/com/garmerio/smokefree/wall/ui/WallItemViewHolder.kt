/*
 * Wraps the item layout binding; bind passes each WallItem to the wallOfFameItem view's bindView.
 */
package com.garmerio.smokefree.wall.ui

import androidx.recyclerview.widget.RecyclerView

import com.garmerio.smokefree.databinding.LayoutItemWallOfFameBinding

class WallItemViewHolder(private val binding: LayoutItemWallOfFameBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: WallItem) {
        binding.wallOfFameItem.bindView(item)
    }
}
