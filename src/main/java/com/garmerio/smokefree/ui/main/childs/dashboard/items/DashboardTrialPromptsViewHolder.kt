/*
 * Keeps the dashboard prompt banner in step with the prompts: when the holder is built it asks the
 * actions for a prompt, then shows the banner with that prompt, or hides it when none comes back.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.ui.DashboardActions
import com.garmerio.smokefree.dashboard.ui.cards.PromptBannerView
import com.garmerio.smokefree.diga.models.PromptModel

class DashboardTrialPromptsViewHolder(view: View, actions: DashboardActions) :
    RecyclerView.ViewHolder(view) {
    init {
        actions.loadPrompts { prompt ->
            itemView.findViewById<PromptBannerView>(R.id.dashboard_prompt_banner_view).apply {
                if (prompt != null) {
                    toggleVisibility(true)
                    bindView(prompt)
                } else {
                    toggleVisibility(false)
                }
            }
        }
    }
}
