/*
 * Fills in the dashboard-order promo for AbstractPromoFragment: fixed title, description and image
 * resource ids, plus the navigation targets its actions use.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.navigation.NavDirections

import com.garmerio.smokefree.ui.main.childs.iaps.AbstractPromoFragment

class ConfigureDashboardPromoFragment : AbstractPromoFragment() {
    // Raw string resource ids for the promo title and description
    override val titleResId: Int = 2131951925
    override val descriptionResId: Int = 2131951921

    // Raw drawable resource id for the promo image
    override val imageResId: Int = 2131231404

    /**
     * The screen to open once the user has pro access: the configure-dashboard fragment.
     */
    override val onProNavigation: NavDirections =
        ConfigureDashboardPromoFragmentDirections.configureDashboardFragment()

    /**
     * Opens the in-app purchase screen with this promo's tag string.
     */
    override val whyNavigation: NavDirections = ConfigureDashboardPromoFragmentDirections.iapsFragmentGlobal(
        "Dashboard order promo"
    )

    override val byqNavigation: NavDirections = ConfigureDashboardPromoFragmentDirections.blitzYourQuitInfoFragment()
    override val upgradeOfferNavigation: NavDirections = ConfigureDashboardPromoFragmentDirections.onboardingCampaignFragmentGlobal(false)
}
