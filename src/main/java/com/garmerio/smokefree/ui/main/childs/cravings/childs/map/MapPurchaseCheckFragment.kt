/*
 * Points the shared purchase check at the map promo screen and returns an empty string as its
 * location.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.map

import androidx.navigation.NavDirections
import com.garmerio.smokefree.ui.main.childs.iaps.AbstractPurchaseCheckFragment

class MapPurchaseCheckFragment : AbstractPurchaseCheckFragment() {
    override val promoNavigation: NavDirections =
        MapPurchaseCheckFragmentDirections.mapPromoFragment()

    override fun location() = ""
}
