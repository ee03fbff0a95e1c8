/*
 * Dashboard card for savings whose explore button navigates to the savings destination with a
 * shared-element transition. The card view gets its transition name only when the button is
 * clicked. The same string is passed in the navigator extras, so the destination can pair the two
 * views.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.view.View
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.ui.DashboardFragmentDirections
import com.garmerio.smokefree.databinding.FragmentMainDashboardSavingsBinding
import com.garmerio.smokefree.tools.accessibility.contentDescription
import com.garmerio.smokefree.tools.extensions.getString
import com.garmerio.smokefree.tools.extensions.navigateTo

class DashboardSavingViewHolder(private val binding: FragmentMainDashboardSavingsBinding) : RecyclerView.ViewHolder(binding.rootView) {
    init {
        binding.dashboardSavingsExplore.apply {
            contentDescription(R.string.a11y_desc_dsh_saving_card_explore_cta, R.string.a11y_word_savings)
            setOnClickListener { openSavings(it) }
        }
    }

    private fun openSavings(view: View) {
        // This must equal the name given in the extras below, or the shared-element transition has
        // no matching view.
        binding.dashboardSavingsCard.transitionName = itemView.getString(R.string.savings_transition_name)
        val extras = FragmentNavigatorExtras(binding.dashboardSavingsCard to itemView.getString(R.string.savings_transition_name))
        DashboardFragmentDirections.savingsFragment().also { view.navigateTo(it, extras) }
    }
}
