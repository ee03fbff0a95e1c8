/*
 * Fills the trial countdown card from the view model's account status, once, when the holder is
 * constructed. For a Trial status with days left, it sets the title and description, hides the
 * subtitle, relabels both buttons and wires the request button to a tracked URL. Any other status
 * hides the card. Whenever a subscription status exists, the access-code and close buttons are
 * wired, regardless of those checks.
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

class DashboardDigaTrialActiveViewHolder(
    view: View,
    viewModel: DashboardViewModel,
    actions: DashboardActions
) : RecyclerView.ViewHolder(view) {

    init {
        viewModel.dashboardAccountStatus?.subscriptionStatus?.let { context ->
            if (context is SubscriptionStatus.Trial) {
                // Texts are set only while days remain; at zero or below, the layout's texts stay
                // and the request button gets no handler. Example: daysRemaining = 1 puts 1 and
                // the quantity string of days for the count 1 into the description.
                if (context.daysRemaining > 0) {
                    itemView.findViewById<TextView>(R.id.dashboard_diga_countdown_title).text =
                        view.resources.getString(R.string.diga_trial_countdown_title)
                    itemView.findViewById<TextView>(R.id.dashboard_diga_countdown_description).text =
                        view.resources.getString(
                            R.string.diga_trial_countdown_description,
                            context.daysRemaining,
                            view.resources.getQuantityString(R.plurals.days, context.daysRemaining)
                        )
                    // The subtitle is hidden because, in this card, the day count appears only in
                    // the description; the title carries no count.
                    itemView.findViewById<TextView>(R.id.dashboard_diga_countdown_subtitle).isVisible =
                        false
                    itemView.findViewById<MaterialButton>(R.id.diga_request_access_btn).apply {
                        text = view.resources.getString(R.string.diga_trial_countdown_cta)
                    }
                    itemView.findViewById<MaterialButton>(R.id.diga_enter_access_code_btn).text =
                        view.resources.getString(R.string.diga_trial_countdown_access_cta)
                    // The request button's label is set above; here it gets the tracked URL for
                    // "dashboard_card_diga_countdown_trial".
                    itemView.findViewById<MaterialButton>(R.id.diga_request_access_btn)
                        .setOnClickListener {
                            actions.openUrl(
                                viewModel.getUrlForTracking(
                                    "dashboard_card_diga_countdown_trial"
                                )
                            )
                        }
                }
            } else {
                // Any status other than Trial hides the item; the listeners below are still
                // attached.
                view.isVisible = false
            }
            // Attached for every non-null status, so the redeem-code dialog can be opened even
            // when the day texts were skipped.
            itemView.findViewById<MaterialButton>(R.id.diga_enter_access_code_btn).setOnClickListener {
                actions.showRedeemCodeDialog()
            }
            // The close button is made visible in code, and its tap hides the card under the key
            // "diga_trial_active".
            itemView.findViewById<ImageView>(R.id.close_btn).apply {
                isVisible = true
                contentDescription(R.string.close_btn, R.string.diga_trial_countdown_title)
                setOnClickListener {
                    actions.hideCard("diga_trial_active")
                }
            }
        }
    }
}
