/*
 * Wires the birthday card's buttons to DashboardActions, one to open the feedback form and one to
 * hide the card.
 */
package com.garmerio.smokefree.dashboard.ui.cards

import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.dashboard.ui.DashboardActions
import com.garmerio.smokefree.databinding.FragmentMainDashboardTenthBirthdayBinding

class DashboardBirthdayCardViewHolder(
    binding: FragmentMainDashboardTenthBirthdayBinding,
    private val actions: DashboardActions,
) : RecyclerView.ViewHolder(binding.rootView) {
    init {
        binding.dashboardBirthdaySupport.setOnClickListener {
            actions.openFeedbackForm("10 years' Smoke Free: My Story")
        }
        binding.cardCloseBtn.setOnClickListener {
            // "tenth_birthday" is the key that hideCard receives for this card.
            actions.hideCard("tenth_birthday")
        }
    }
}
