/*
 * Screen text resources and entry flags for an auth screen.
 */
package com.garmerio.smokefree.auth.ui.model

import androidx.annotation.StringRes

data class AuthScreenState(
    @StringRes val titleText: Int,
    @StringRes val bodyText: Int,
    @StringRes val actionButtonText: Int,
    val isOrganic: Boolean,
    val isViaCampaign: Boolean,
    val voucherCode: String?
) {
    /**
     * Aliases only: code mirrors voucherCode, and validation follows isViaCampaign.
     */
    val code get() = voucherCode
    val requiresCodeValidation get() = isViaCampaign
    val enableThirdPartyLogin get() = isOrganic
}
