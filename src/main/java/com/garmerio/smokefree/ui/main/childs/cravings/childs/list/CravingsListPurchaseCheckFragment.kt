/*
 * Purchase check for the cravings list that points the base class at the cravings promo screen.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.list

import com.garmerio.smokefree.ui.main.childs.iaps.AbstractPurchaseCheckFragment

class CravingsListPurchaseCheckFragment : AbstractPurchaseCheckFragment() {
    override val promoNavigation = CravingsListPurchaseCheckFragmentDirections.cravingsListPromoFragment()
    /**
     * The location tag is empty here.
     */
    override fun location(): String = ""
}
