package com.garmerio.smokefree.wishlist.ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.databinding.FragmentMainSavingsItemBinding

/** Holds the savings item binding so the adapter can bind a wish row. */
class WishItemViewHolder(val binding: FragmentMainSavingsItemBinding) : RecyclerView.ViewHolder(binding.root)
