/*
 * Fills a dashboard invite card from an optional OnboardingInvite and routes its two buttons. The
 * primary button follows the invite's deep link, and the secondary one asks the actions to hide
 * the card. With a null invite nothing is bound, so the layout defaults stay and neither button
 * gets a listener.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.net.Uri
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.ui.DashboardActions
import com.garmerio.smokefree.databinding.ViewDashboardOnboardingInviteBinding
import com.garmerio.smokefree.onboarding.model.OnboardingInvite

class DashboardOnboardingInviteViewHolder(
    private val binding: ViewDashboardOnboardingInviteBinding,
    actions: DashboardActions,
    invite: OnboardingInvite?,
) : RecyclerView.ViewHolder(binding.rootView) {

    init {

        invite?.apply {
            // The title and body may carry HTML markup, which is rendered into styled text.
            val titleSpanned =
                Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_MODE_LEGACY)
            binding.inviteTitle.text = titleSpanned

            val bodySpanned =
                Html.fromHtml(body, Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_MODE_LEGACY)
            binding.inviteDescription.text = bodySpanned

            // The launcher icon is shown while the image loads and also if loading fails.
            Glide.with(itemView.context).load(image.url)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(binding.inviteImage)

            // An empty label keeps the button text defined in the layout.
            val yesLabel = yes
            if (yesLabel.isNotEmpty()) {
                binding.invitePrimaryBtn.text = yesLabel
            }
            val noLabel = no
            if (noLabel.isNotEmpty()) {
                binding.inviteSecondaryBtn.text = noLabel
            }

            binding.invitePrimaryBtn.setOnClickListener { openInviteLink(this, actions, it) }
            binding.inviteSecondaryBtn.setOnClickListener {
                hideInviteFromButton(
                    actions,
                    this,
                    it
                )
            }
        }

    }

    private fun openInviteLink(invite: OnboardingInvite, actions: DashboardActions, view: View) {
        val deepLinkUrl = invite.deepLinkUrl
        val isSmokefreeAppScheme =
            Uri.parse(deepLinkUrl).scheme in listOf("smokefreeapp", "staging.smokefreeapp")
        val isVoucherCodeInUrl =
            isSmokefreeAppScheme&&!Uri.parse(deepLinkUrl).getQueryParameter("voucher")
                .isNullOrBlank()
        if (isVoucherCodeInUrl) {
            actions.handleVoucherDeeplinkInApp(deepLinkUrl)
        } else {
            actions.openUrlWithAction(deepLinkUrl) {}
        }
    }

    private fun hideInviteFromButton(
        actions: DashboardActions,
        invite: OnboardingInvite,
        view: View
    ) {
        hideInviteCard(actions,invite)
    }

    private fun hideInviteCard(actions: DashboardActions, invite: OnboardingInvite) {
        // The key is the literal prefix joined directly to the invite id with no separator, so an
        // id of 7 gives "onboarding_imvite7".
        actions.hideCard("onboarding_imvite" + invite.id)
    }
}
