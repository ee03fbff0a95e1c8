/*
 * Sets up the shared purchase check for the coach, reporting the location "chatbot" and sending
 * its promo path to CoachProFragment.
 */
package com.garmerio.smokefree.coach.ui

import androidx.navigation.NavDirections

import com.garmerio.smokefree.ui.main.childs.iaps.AbstractPurchaseCheckFragment

class CoachPurchaseCheckFragment : AbstractPurchaseCheckFragment() {

  override fun location() = "chatbot"

  override val promoNavigation: NavDirections =
    CoachPurchaseCheckFragmentDirections.coachProFragment()
}
