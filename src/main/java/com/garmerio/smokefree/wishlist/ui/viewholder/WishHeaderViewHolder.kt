package com.garmerio.smokefree.wishlist.ui.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.garmerio.smokefree.databinding.FragmentMainSavingsHeaderBinding

/**
 * Holds the savings header binding so the adapter can bind header views.
 */
class WishHeaderViewHolder(
    val binding: FragmentMainSavingsHeaderBinding
) : RecyclerView.ViewHolder(binding.root)
