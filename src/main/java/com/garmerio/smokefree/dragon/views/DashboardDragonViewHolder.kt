/*
 * Fills one dashboard card once, at construction, from the DragonViewState it is given. Only a
 * LoadedDragon changes the card: its prompt picks the title and subtitle strings. Then the explore
 * and close buttons get accessibility descriptions and click handlers that pass control to
 * DashboardActions. Any other state leaves the views untouched, and since the work happens in
 * init, a holder shows only the state it was created with.
 */
package com.garmerio.smokefree.dragon.views

import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.ui.DashboardActions
import com.garmerio.smokefree.databinding.FragmentMainDashboardInnerDragonBinding
import com.garmerio.smokefree.dragon.model.DragonPrompt
import com.garmerio.smokefree.dragon.state.DragonViewState
import com.garmerio.smokefree.tools.accessibility.contentDescription
import com.garmerio.smokefree.tools.extensions.getString

class DashboardDragonViewHolder(
    binding: FragmentMainDashboardInnerDragonBinding,
    private val actions: DashboardActions,
    private val dragon: DragonViewState
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * binding is a plain constructor parameter, not a property, so it is only reachable here; new
     * state needs a new holder.
     */
    init {
        when (dragon) {
            is DragonViewState.LoadedDragon -> {
                with(binding) {
                    // A null prompt or a case with no branch falls to the empty else and keeps the
                    // layout's existing text, but the buttons below are still wired.
                    when (dragon.prompt) {
                        DragonPrompt.SetupRequired -> {
                            dashboardCardTitle.text = itemView.getString(
                                R.string.dashboard_missed_conversation_title_no_dragon
                            )
                            dashboardCardSubtitle.text = itemView.getString(
                                R.string.dashboard_missed_conversation_subtitle
                            )
                        }
                        DragonPrompt.NeedsHatching -> {
                            dashboardCardTitle.text = itemView.getString(
                                R.string.dashboard_missed_conversation_title_unhatched_dragon
                            )
                            dashboardCardSubtitle.text = itemView.getString(
                                R.string.dashboard_missed_conversation_subtitle_placeholder
                            )
                        }
                        DragonPrompt.NeedsEvolving -> {
                            dashboardCardTitle.text = itemView.getString(
                                R.string.dashboard_missed_conversation_title_revealing_dragon
                            )
                            dashboardCardSubtitle.text = itemView.getString(
                                R.string.dashboard_missed_conversation_subtitle_revealing
                            )
                        }
                        is DragonPrompt.UnreadMessages -> {
                            // count is read from the cast prompt and passed with the plural title
                            // resource to getString.
                            dashboardCardTitle.text = itemView.getString(
                                R.string.dashboard_missed_conversation_title_unread_plural,
                                (dragon.prompt as DragonPrompt.UnreadMessages).count
                            )
                            dashboardCardSubtitle.text = itemView.getString(
                                R.string.dashboard_missed_conversation_subtitle_unread
                            )
                        }
                        else -> {}
                    }
                    dashboardCardExplore.apply {
                        // Both resource ids go to the contentDescription extension; the close
                        // button below passes the same start title, after close_btn.
                        contentDescription(
                            R.string.dashboard_missed_conversation_title_start,
                            R.string.button
                        )
                        setOnClickListener {
                            actions.navigateToDragon()
                        }
                    }
                    cardCloseBtn.apply {
                        contentDescription(
                            R.string.close_btn,
                            R.string.dashboard_missed_conversation_title_start
                        )
                        setOnClickListener {
                            // The literal key passed to hideCard; the holder keeps no visibility
                            // state itself, so any hiding is left to DashboardActions.
                            actions.hideCard("inner_dragon")
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
