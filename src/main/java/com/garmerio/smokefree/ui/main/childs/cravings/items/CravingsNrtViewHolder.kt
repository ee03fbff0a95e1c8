/*
 * Binds a cravings list row whose explore button navigates from the cravings dashboard to the NRT
 * screen.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.items

import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.databinding.FragmentMainCravingsNrtRowBinding
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.childs.cravings.CravingsDashboardFragmentDirections

class CravingsNrtViewHolder(binding: FragmentMainCravingsNrtRowBinding) :
  RecyclerView.ViewHolder(binding.rootView) {

  init {
    // The listener is set once per holder in init, so a recycled row keeps it without being bound
    // again.
    binding.nrtExploreBtn.setOnClickListener { view ->
      val direction = CravingsDashboardFragmentDirections.nrtFragment()
      view.navigateTo(direction)
    }
  }
}
