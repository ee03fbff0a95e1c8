/*
 * Shows an onboarding upsell screen offering a one-off pro purchase, a subscription or a free
 * path. On view creation it logs an analytics event, clears the upsell eligibility preference and
 * then wires billing data into the details view. Prices come from LiveData on the billing helper,
 * and the buttons start purchase flows or navigate. Pro status comes from a view model shared with
 * the activity, and a true value sends the user on to the splash screen.
 */
package com.garmerio.smokefree.ui.main.childs.setup

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.databinding.FragmentOnBoardingProUpsellBinding
import com.garmerio.smokefree.plus.OnBoardingAnalyticsTracker
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.BillingViewModel
import com.garmerio.smokefree.ui.main.BillingFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnBoardingProUpsellFragment : BillingFragment(R.layout.fragment_on_boarding_pro_upsell) {

    private val binding by viewBinding(FragmentOnBoardingProUpsellBinding::bind)
    private val billingViewModel: BillingViewModel by sharedViewModel()
    private val analyticsTracker: OnBoardingAnalyticsTracker by inject()
    private val sharedPreferences: RepositorySharedPreferences by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsTracker.logOnBoardingProUpsellEvent()

        // Written on every view creation, before the user has picked any option.
        sharedPreferences.saveImmediately("is_eligible_for_upsell", false)

        // LiveData replays its current value to a new observer, so a user who is already pro
        // leaves this screen at once. A true value from a finished purchase does the same.
        billingViewModel.proLiveData.observe(viewLifecycleOwner) {
            if (it) {
                navigateTo(OnBoardingProUpsellFragmentDirections.splashFragment())
            }
        }
        // With the safe calls, a null billing helper leaves the price fields unbound and turns the
        // buttons into no-ops.
        getBilling()?.proPrice()?.observe(viewLifecycleOwner) {
            bindProPriceAndDescription(it as String)
        }

        getBilling()?.weeklyPrice()?.observe(viewLifecycleOwner) {
            binding.billingDetailsView.bindSubscriptionPrice(it as String)
        }

        binding.billingDetailsView.bindOneOffAction {
            getBilling()?.executeProBuyingFlow()
        }

        binding.billingDetailsView.bindSubscriptionAction {
            getBilling()?.executeSubscriptionPurchaseFlow()
        }

        binding.billingDetailsView.bindWhyUpgradeAction {
            val origin = "PremiumConversation"
            navigateTo(OnBoardingProUpsellFragmentDirections.iapsFragmentGlobal(origin))
        }

        // Opened through the Blitz Your Quit deep link: go straight to its info screen
        if (sharedPreferences._prefs.getBoolean("deeplink_byq", false)) {
            // This runs after all the listeners are bound, and the preference is only read here.
            // It defaults to false when the key is absent.
            navigateTo(OnBoardingProUpsellFragmentDirections.blitzYourQuitInfoFragment())
        }

        binding.billingDetailsView.bindContinueToFreeAction {
            navigateTo(OnBoardingProUpsellFragmentDirections.splashFragment())
        }
    }

    /**
     * A remote config switch picks the price layout. When it is enabled, the description appears
     * and the price goes to the alternative slot. Otherwise the description is hidden and the
     * standard one-off price slot is used.
     */
    private fun bindProPriceAndDescription(price: String) {
        if (billingViewModel.remoteConfig.isBlitzYourQuitPurchaseEnabled()) {
            binding.proWhyUpgradeDesc.isVisible = true
            binding.billingDetailsView.bindAlternativeOneOffPrice(price)
        } else {
            binding.proWhyUpgradeDesc.isVisible = false
            binding.billingDetailsView.bindOneOffPrice(price)
        }
    }
}
