/*
 * RecyclerView row on the cravings dashboard with two cards, one opening the craving analysis
 * screen and one opening the craving editor, both through directions defined on
 * CravingsDashboardFragment.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.items

import androidx.recyclerview.widget.RecyclerView

import com.garmerio.smokefree.databinding.FragmentMainCravingsAnalyseRowBinding
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.childs.cravings.CravingsDashboardFragmentDirections

class CravingsDashboardAnalyseViewHolder(binding: FragmentMainCravingsAnalyseRowBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Listeners are attached once in init because they use no per-row data, so rebinding the
     * holder never needs to set them again.
     */
    init {
        binding.cravingsAnalyseCardAnalyse.setOnClickListener { view ->
            val directions =
                    CravingsDashboardFragmentDirections.analyseCravingsFragment()
            view.navigateTo(directions)
        }
        binding.cravingsAnalyseCardAddNew.setOnClickListener { view ->
            val directions = CravingsDashboardFragmentDirections.editCravingFragment()
            view.navigateTo(directions)
        }
    }
}
