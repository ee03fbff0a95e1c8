/*
 * Fills in the shared promo screen for the coach feature. It gives its title, description and
 * image resources, and the navigation targets the base class uses for its pro, why, info and
 * upgrade paths. Each target is created once, when the fragment is constructed.
 */
package com.garmerio.smokefree.coach.ui

import androidx.navigation.NavDirections

import com.garmerio.smokefree.R
import com.garmerio.smokefree.ui.main.childs.iaps.AbstractPromoFragment

class CoachProFragment : AbstractPromoFragment() {
  override val titleResId: Int = R.string.coach_premium_title

  override val descriptionResId: Int = R.string.coach_premium_description

  override val imageResId: Int = R.drawable.support_chatbot

  override val onProNavigation: NavDirections =
    CoachProFragmentDirections.quitCoachFragment()

  /**
   * Passes this screen's name as the navigation argument.
   */
  override val whyNavigation: NavDirections =
    CoachProFragmentDirections.iapsFragmentGlobal("CoachProFragment")

  override val byqNavigation: NavDirections =
    CoachProFragmentDirections.blitzYourQuitInfoFragment()

  override val upgradeOfferNavigation: NavDirections =
    CoachProFragmentDirections.onboardingCampaignFragmentGlobal(false)
}
