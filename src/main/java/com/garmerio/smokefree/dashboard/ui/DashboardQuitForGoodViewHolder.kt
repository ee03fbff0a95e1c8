/*
 * Wires the quit-for-good dashboard card once, when the holder is created. Both buttons get
 * accessibility descriptions. Closing asks DashboardActions to hide the card under the
 * "quit_for_good_redeem" key, and the explore button hands off to DashboardActions.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.ViewDashboardQuitForGoodBinding
import com.garmerio.smokefree.tools.accessibility.contentDescription

class DashboardQuitForGoodViewHolder(
  binding: ViewDashboardQuitForGoodBinding,
  private val actions: DashboardActions
) : RecyclerView.ViewHolder(binding.rootView) {

  init {
    with(binding) {
      quitForGoodClose.contentDescription(
          R.string.dashboard_close_content,
          R.string.accessibility_close_button_content
      )
      // Listeners are set in init, so they last as long as this holder.
      quitForGoodClose.setOnClickListener {
        actions.hideCard("quit_for_good_redeem")
      }
      exploreQuitForGood.contentDescription(
          R.string.explore_deals_page_title,
          R.string.accessibility_close_button_content
      )
      exploreQuitForGood.setOnClickListener {
        actions.exploreQuitForGood()
      }
    }
  }
}
