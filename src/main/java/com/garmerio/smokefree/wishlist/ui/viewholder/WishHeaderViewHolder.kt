/*
 * Wraps the inflated savings-header binding as a list view holder, passing its root view to
 * UnmovedViewHolder.
 */
package com.garmerio.smokefree.wishlist.ui.viewholder

import com.garmerio.smokefree.ui.custom.touch.helper.UnmovedViewHolder

import com.garmerio.smokefree.databinding.FragmentMainSavingsHeaderBinding

class WishHeaderViewHolder(
    val binding: FragmentMainSavingsHeaderBinding
) : UnmovedViewHolder(binding.root)
