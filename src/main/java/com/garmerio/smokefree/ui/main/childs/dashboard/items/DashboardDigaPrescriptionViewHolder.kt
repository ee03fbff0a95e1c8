/*
 * Fills the prescription countdown card from the view model's account status, once, when the
 * holder is constructed. Texts and a request-access handler are set only for a Countdown status
 * that has days left and its reminder flag on. Any other status hides the card. Whenever a
 * subscription status exists, the access-code and close buttons are wired anyway, even if the card
 * was hidden or the reminder branch was skipped.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.model.SubscriptionStatus
import com.garmerio.smokefree.dashboard.ui.DashboardActions
import com.garmerio.smokefree.dashboard.viewmodel.DashboardViewModel
import com.garmerio.smokefree.tools.accessibility.contentDescription

class DashboardDigaPrescriptionViewHolder(
    view: View,
    viewModel: DashboardViewModel,
    actions: DashboardActions
) : RecyclerView.ViewHolder(view) {

    init {
        viewModel.dashboardAccountStatus?.subscriptionStatus?.let { context ->
            if (context is SubscriptionStatus.Countdown) {
                // With zero or negative daysRemaining, or shouldDisplayReminder false, the card
                // stays visible with its layout texts and no request handler. Example:
                // daysRemaining = 3 puts 3 and the plural form of days for the count 3 into both
                // the title and the subtitle.
                if (context.daysRemaining > 0 &&
                    context.shouldDisplayReminder
                ) {
                    view.findViewById<TextView>(R.id.dashboard_diga_countdown_title).text =
                        view.resources.getString(
                            R.string.diga_prescription_countdown_title,
                            context.daysRemaining,
                            view.resources.getQuantityString(R.plurals.days, context.daysRemaining)
                        )
                    view.findViewById<TextView>(R.id.dashboard_diga_countdown_subtitle).text =
                        view.resources.getString(
                            R.string.diga_prescription_countdown_subtitle,
                            context.daysRemaining,
                            view.resources.getQuantityString(R.plurals.days, context.daysRemaining)
                        )
                    view.findViewById<TextView>(R.id.dashboard_diga_countdown_description).text =
                        view.resources.getString(R.string.diga_prescription_countdown_description)
                    view.findViewById<MaterialButton>(R.id.diga_request_access_btn).setOnClickListener {
                        actions.openUrl(
                            viewModel.getUrlForTracking(
                                "dashboard_card_diga_countdown_prescription"
                            )
                        )
                    }
                }
            } else {
                // Hides the whole item for any status other than Countdown; the access-code and
                // close listeners below are still attached.
                view.visibility = View.GONE
            }
            // Runs for every non-null status, outside the Countdown check, so the access-code
            // button works even when the day texts were skipped.
            view.findViewById<MaterialButton>(R.id.diga_enter_access_code_btn).setOnClickListener {
                actions.showRedeemCodeDialog()
            }
            // The close button is made visible in code, and its tap hides the card under the key
            // "diga_prescription".
            view.findViewById<ImageView>(R.id.close_btn).apply {
                isVisible = true
                contentDescription(R.string.close_btn, R.string.diga_trial_expired_title)
                setOnClickListener {
                    actions.hideCard("diga_prescription")
                }
            }
        }
    }
}
