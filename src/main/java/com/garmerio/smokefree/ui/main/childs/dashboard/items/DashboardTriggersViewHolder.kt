/*
 * Sets up a dashboard row for triggers. The whole card and its explore control send taps to one
 * shared handler, and the explore control gets a spoken description built from two string
 * resources.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentMainCravingsTriggersRowBinding
import com.garmerio.smokefree.tools.accessibility.contentDescription

class DashboardTriggersViewHolder(binding: FragmentMainCravingsTriggersRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun openTriggers() {
    }

    init {
        binding.apply {
            dashboardTriggersCard.setOnClickListener { openTriggers() }
            dashboardTriggersExplore.contentDescription(R.string.talk_open_triggers_list, R.string.triggers_list)
            dashboardTriggersExplore.setOnClickListener { openTriggers() }
        }
    }
}
