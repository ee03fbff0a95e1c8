/*
 * Fills the referral dashboard card from the view model's referral config, which is read once when
 * the holder is built, and routes its taps through DashboardActions. With no config the card is
 * hidden; otherwise launchLink picks one of three outcomes.
 */
package com.garmerio.smokefree.dashboard.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.dashboard.model.ReferralInfoConfig
import com.garmerio.smokefree.dashboard.viewmodel.DashboardViewModel
import com.garmerio.smokefree.databinding.ViewDashboardReferralInfoBinding

class DashboardReferralInfoViewHolder(
  private val binding: ViewDashboardReferralInfoBinding,
  private val dashboardViewModel: DashboardViewModel,
  private val actions: DashboardActions
) : RecyclerView.ViewHolder(binding.rootView) {

  init {
    val config = dashboardViewModel.referralInfoConfig()
    with(binding.dashboardReferralInfoCard) {
      if (config != null) {
        setText(config.title, config.body, config.callToAction)
        setAction { launchLink(config) }
        setCloseState(config.isDismissible)
        if (config.isDismissible) {
          // Each config id gets its own hide key, e.g. id 7 gives "referral_info7".
          setCloseAction { actions.hideCard("referral_info${config.id}") }
        }
      } else {
        visibility = View.GONE
      }
    }
  }

  private fun launchLink(config: ReferralInfoConfig) {
    // The voucher placeholder check runs first, so it wins even when isSharingLink is set. Its URL
    // is built from the view model's domain.
    if (config.link == "https://${dashboardViewModel.getDomain()}/voucher_placeholder") {
      actions.loadVoucherLink(config.sharingText)
    } else if (config.isSharingLink) {
      actions.shareUrl(config.link, config.sharingText)
    } else {
      actions.openUrl(config.link)
    }
  }
}
