/*
 * Wires the dashboard Facebook card once, at creation. Closing it hides the card under the
 * join_facebook key, and its main action navigates to the Facebook group through DashboardActions.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.recyclerview.widget.RecyclerView

import com.garmerio.smokefree.databinding.ViewDashboardFacebookBinding

class DashboardFacebookViewHolder(
    binding: ViewDashboardFacebookBinding,
    private val actions: DashboardActions
) : RecyclerView.ViewHolder(binding.rootView) {
    init {
        with(binding) {
            dashboardFacebookCard.apply {
                setCloseAction { actions.hideCard("join_facebook") }
                setAction { actions.navigateToFacebookGroup() }
            }
        }
    }
}
