/*
 * Sends the purchase check to the dashboard-order promo and reports an empty string as its
 * location.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.navigation.NavDirections

import com.garmerio.smokefree.ui.main.childs.iaps.AbstractPurchaseCheckFragment

class ConfigureDashboardPurchaseCheckFragment : AbstractPurchaseCheckFragment() {
    override val promoNavigation: NavDirections = ConfigureDashboardPurchaseCheckFragmentDirections.configureDashboardPromoFragment()
    override fun location() = ""
}
