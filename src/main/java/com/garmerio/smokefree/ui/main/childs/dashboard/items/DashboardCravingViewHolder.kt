/*
 * Binds the dashboard cravings card by giving its explore button an accessibility description and
 * a click that navigates to the cravings destination.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentMainDashboardCravingBinding
import com.garmerio.smokefree.tools.accessibility.contentDescription

class DashboardCravingViewHolder(binding: FragmentMainDashboardCravingBinding) : RecyclerView.ViewHolder(binding.rootView) {

    init {
        binding.dashboardCravingsExplore.apply {
            contentDescription(R.string.accessibility_open, R.string.dashboard_cravings_card)
            setOnClickListener { it.openCravings() }
        }
    }

    private fun View.openCravings() {
        // The NavController is looked up from the clicked view's hierarchy, so navigation fails if
        // this item is not shown inside a navigation host.
        findNavController().navigate(R.id.cravings)
    }
}
