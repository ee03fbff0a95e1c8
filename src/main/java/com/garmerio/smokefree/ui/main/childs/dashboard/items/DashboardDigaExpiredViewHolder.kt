/*
 * Fills a dashboard card for an expired subscription, reading the view model's account status
 * once, when the holder is constructed. For any status other than Expired, the card is hidden. For
 * Expired, the close button is shown, then the trial or prescription texts and handlers are
 * chosen, and finally the redeem button is wired. The two private setters write the same four
 * views with different strings and tracking keys. Each one also registers a close handler that
 * hides the card under its own key.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.model.SubscriptionStatus
import com.garmerio.smokefree.dashboard.ui.DashboardActions
import com.garmerio.smokefree.dashboard.viewmodel.DashboardViewModel
import com.garmerio.smokefree.tools.accessibility.contentDescription
import com.garmerio.smokefree.tools.extensions.getString

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DashboardDigaExpiredViewHolder(
    view: View,
    viewModel: DashboardViewModel,
    actions: DashboardActions
) : RecyclerView.ViewHolder(view) {

    init {
        // If the account status or its subscription status is null, the block is skipped entirely,
        // so the card keeps its layout texts and visibility.
        viewModel.dashboardAccountStatus?.subscriptionStatus?.let { context ->

            if (context is SubscriptionStatus.Expired) {
                view.findViewById<ImageView>(R.id.close_btn).apply {
                    isVisible = true
                    contentDescription(R.string.close_btn, R.string.diga_trial_expired_title)
                }
                // isTrialSubscription picks exactly one setter; both overwrite the same title,
                // description, button texts and close listener, so the order of the redeem wiring
                // below does not depend on which ran.
                if (context.isTrialSubscription)
                    setTextAndActionForExpiredTrial(view, actions, viewModel)
                else
                    setTextAndActionForExpiredPrescription(view, actions, viewModel)
                // The setters only change this button's text, so its click listener is set here
                // for both variants.
                view.findViewById<MaterialButton>(R.id.diga_expired_redeem_btn)
                    .setOnClickListener {
                        view.findViewById<MaterialButton>(R.id.diga_expired_request_btn).isEnabled =
                            false
                        // A tap disables the request button, re-enables it after 2,000 ms in a
                        // coroutine on the main dispatcher (needed because it touches a view), and
                        // opens the redeem-code dialog at once, not after the delay.
                        viewModel.viewModelScope.launch(Dispatchers.Main) {
                            delay(2_000)
                            view.findViewById<MaterialButton>(R.id.diga_expired_request_btn).isEnabled =
                                true
                        }
                        actions.showRedeemCodeDialog()
                    }
            } else {
                // Only a non-null status that is not Expired reaches this branch, and it hides
                // just this item's view.
                itemView.visibility = View.GONE
            }
        }
    }

    /**
     * Prescription variant: the request button opens the URL built by getUrlForTracking for
     * "dashboard_card_diga_expired_prescription", and close hides the card under
     * "diga_prescription_expired".
     */
    private fun setTextAndActionForExpiredPrescription(
        view: View,
        actions: DashboardActions,
        model: DashboardViewModel
    ) {
        with(view) {
            findViewById<TextView>(R.id.diga_expired_title).text =
                getString(R.string.diga_prescription_expired_title)
            findViewById<TextView>(R.id.diga_expired_description).text =
                getString(R.string.diga_prescription_expired_description)
            findViewById<MaterialButton>(R.id.diga_expired_request_btn).apply {
                text = getString(R.string.diga_prescription_expired_cta)
                setOnClickListener { actions.openUrl(model.getUrlForTracking("dashboard_card_diga_expired_prescription")) }
            }
            findViewById<MaterialButton>(R.id.diga_expired_redeem_btn).text =
                getString(R.string.diga_prescription_expired_access_cta)
            findViewById<ImageView>(R.id.close_btn).setOnClickListener { actions.hideCard("diga_prescription_expired") }
        }
    }

    /**
     * Trial variant: the request button opens the URL for "dashboard_card_diga_expired_trial", and
     * close hides the card under "diga_trial_expired".
     */
    private fun setTextAndActionForExpiredTrial(
        view: View,
        actions: DashboardActions,
        model: DashboardViewModel
    ) {
        with(view) {
            findViewById<TextView>(R.id.diga_expired_title).text =
                getString(R.string.diga_trial_expired_title)
            findViewById<TextView>(R.id.diga_expired_description).text =
                getString(R.string.diga_trial_expired_description)
            findViewById<MaterialButton>(R.id.diga_expired_request_btn).apply {
                text = getString(R.string.diga_trial_expired_cta)
                setOnClickListener { actions.openUrl(model.getUrlForTracking("dashboard_card_diga_expired_trial")) }
            }
            findViewById<MaterialButton>(R.id.diga_expired_redeem_btn).text =
                getString(R.string.diga_trial_expired_access_cta)
            findViewById<ImageView>(R.id.close_btn).setOnClickListener { actions.hideCard("diga_trial_expired") }
        }
    }
}
