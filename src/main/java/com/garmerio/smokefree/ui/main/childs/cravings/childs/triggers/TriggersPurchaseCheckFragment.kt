/*
 * Purchase-check step for triggers that gives its base class the route to the triggers promo
 * screen and an empty location string.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.triggers

import com.garmerio.smokefree.ui.main.childs.iaps.AbstractPurchaseCheckFragment

class TriggersPurchaseCheckFragment : AbstractPurchaseCheckFragment() {

    override val promoNavigation =
            TriggersPurchaseCheckFragmentDirections.triggersPromoFragment()

    override fun location(): String {
        return ""
    }
}
