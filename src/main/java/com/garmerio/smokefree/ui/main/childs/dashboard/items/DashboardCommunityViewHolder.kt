/*
 * Binds the dashboard community card: its primary button asks the dashboard actions to launch the
 * community, and its close button asks them to hide the card.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.dashboard.ui.DashboardActions
import com.garmerio.smokefree.databinding.ViewDashboardCommunityBinding

class DashboardCommunityViewHolder(binding: ViewDashboardCommunityBinding, actions: DashboardActions) : RecyclerView.ViewHolder(binding.rootView) {
    init {
        binding.supportCardPrimaryBtn.setOnClickListener {
            launchCommunity(actions, it)
        }
        binding.supportCardCloseBtn.setOnClickListener {
            hideCommunityCard(actions, it)
        }
    }

    private fun launchCommunity(actions: DashboardActions, view: View?) {
        actions.launchCommunity()
    }

    private fun hideCommunityCard(actions: DashboardActions, view: View?) {
        // The card is named to hideCard only by this literal key, so a change here changes which
        // card is hidden.
        actions.hideCard("community")
    }
}
