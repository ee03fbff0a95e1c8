/*
 * Binds a section heading row in a RecyclerView, setting the title from a string resource and
 * passing the visibility flag on to the pro lock view.
 */
package com.garmerio.smokefree.badges.ui

import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.databinding.FragmentMainBadgesTitleBinding
import com.garmerio.smokefree.tools.extensions.changeVisibility

class BadgeTitleViewHolder(private val binding: FragmentMainBadgesTitleBinding) : RecyclerView.ViewHolder(binding.rootView) {
    fun bind(titleRes: Int,
             isVisible: Boolean) {
        binding.titleText.setText(titleRes)
        binding.proLock.changeVisibility(isVisible)
    }
}
