/*
 * Navigation actions from the in-app purchases screen. The private constructor leaves only the
 * companion factories.
 */
package com.garmerio.smokefree.billing.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R

class InAppPurchasesFragmentDirections private constructor() {
    companion object {
        fun blitzYourQuitInfoFragment(): NavDirections = ActionOnlyNavDirections(R.id.blitzYourQuitInfoFragment)

        /**
         * Delegates to the global action in MainDirections, passing shouldSkip through.
         */
        fun onboardingCampaignFragmentGlobal(shouldSkip: Boolean): NavDirections =
            MainDirections.onboardingCampaignFragmentGlobal(shouldSkip)
    }
}
