/*
 * Binds the dashboard recommendation card, forwarding every click on its button to the shareAction
 * lambda supplied by whoever creates the holder.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.databinding.ViewDashboardRecommendationBinding

class DashboardRecommendationViewHolder(
    view: ViewDashboardRecommendationBinding,
    private val shareAction: () -> Unit
) :
    RecyclerView.ViewHolder(view.rootView) {
    init {
        view.dashboardRecommendBtn.setOnClickListener {
            shareAction.invoke()
        }
    }
}
