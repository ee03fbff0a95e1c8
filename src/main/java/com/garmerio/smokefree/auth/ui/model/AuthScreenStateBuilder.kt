/*
 * Builds the onboarding auth screen state from two entry flags stored in shared preferences.
 */
package com.garmerio.smokefree.auth.ui.model

import androidx.annotation.StringRes
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.RepositorySharedPreferences

class AuthScreenStateBuilder(
    private val sharedPreferences: RepositorySharedPreferences,
    private val flavourProvider: FlavourProvider
) {

    /**
     * Both flags default to false when they are absent; isOrganic is true only when both are
     * false.
     */
    fun screenState(): AuthScreenState {
        val viaLink = sharedPreferences._prefs.getBoolean("has_entered_app_via_link", false)
        val viaCampaign = sharedPreferences._prefs.getBoolean("has_entered_app_via_campaign_link", false)
        return AuthScreenState(
            titleText = titleText(authFlowInitialWelcome = true, viaLink, viaCampaign),
            bodyText = bodyText(viaLink, viaCampaign),
            actionButtonText = actionButtonText(authFlowInitialWelcome = true, viaLink, viaCampaign),
            isOrganic = !viaLink && !viaCampaign,
            isViaCampaign = viaCampaign,
            voucherCode = sharedPreferences.getString("voucher_code")
        )
    }

    @StringRes
    private fun titleText(authFlowInitialWelcome: Boolean, viaLink: Boolean, viaCampaign: Boolean): Int {
        // When both flags are true, link wins, because its branch is checked first;
        // authFlowInitialWelcome is always true here, so the else branch applies only when neither
        // flag is set.
        return when {
            authFlowInitialWelcome && viaLink -> R.string.onboarding_quit_smoking_go_smokefree
            authFlowInitialWelcome && viaCampaign -> R.string.onboarding_quit_smoking_get_7_free_days
            else -> R.string.onboarding_no_link_title
        }
    }

    @StringRes
    private fun bodyText(viaLink: Boolean, viaCampaign: Boolean): Int {
        // With viaLink=false and viaCampaign=true, the three text functions give the 7-free-days
        // title, the campaign message and the 7-free-days button.
        return when {
            viaLink -> R.string.onboarding_via_link_message
            viaCampaign -> R.string.onboarding_via_campaign_link_message
            else -> R.string.onboarding_no_link_message
        }
    }

    @StringRes
    private fun actionButtonText(authFlowInitialWelcome: Boolean, viaLink: Boolean, viaCampaign: Boolean): Int {
        return when {
            authFlowInitialWelcome && viaLink -> R.string.onboarding_quit_smoking_go_smokefree
            authFlowInitialWelcome && viaCampaign -> R.string.onboarding_get_7_free_days_cta
            else -> R.string.onboarding_create_your_account
        }
    }
}
