/*
 * Shows a promo screen for the experts subscription. It fills the image, title and description
 * from the overridden resource ids and wires the subscription button to the billing advisors flow.
 * The monthly and BYQ price texts update from billing LiveData. An account observer picks which
 * banner to show, and when the experts end date is still ahead it flags the previous back stack
 * entry with LAUNCH_ADVISORS and pops this screen.
 */
package com.garmerio.smokefree.support.advisors.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.childs.iaps.AbstractPromoFragment

class ExpertsProFragment : AbstractPromoFragment() {

    override val titleResId = R.string.experts_marketing_title

    override val descriptionResId = R.string.experts_marketing_desc

    override val imageResId = R.drawable.ic_toolbar_experts

    override val onProNavigation = ExpertsProFragmentDirections.clinicRoomsFragment()
    override val whyNavigation = ExpertsProFragmentDirections.iapsFragmentGlobal("ExpertsProFragment")
    override val byqNavigation = ExpertsProFragmentDirections.blitzYourQuitInfoFragment()
    override val upgradeOfferNavigation = ExpertsProFragmentDirections.onboardingCampaignFragmentGlobal(false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.promoImage.setImageResource(imageResId)
        binding.promoTitle.setText(titleResId)
        binding.promoDescription.setText(descriptionResId)
        binding.billingDetailsView.hideOneOffPurchase()
        binding.billingDetailsView.bindSubscriptionAction {
            billing?.executeAdvisorsFlow()
        }
        // Shows the monthly template with an empty price until billing emits one; if billing is
        // null the text stays this way.
        setPrice("")
        billing?.advisorsMonthlyPrice()?.observe(viewLifecycleOwner) { price ->
            setPrice(price)
        }

        billing?.blitzYourQuitPrice()?.observe(viewLifecycleOwner) { price ->
            (binding.promoByqPriceBanner.binding.root as MaterialButton).setText(
                    resources.getString(R.string.blitz_monthly_promo_with_price, price))
        }

        _mainViewModel.observeAccount().observe(viewLifecycleOwner) { userProfile ->
            bindExpertsBannerView(
                    isPro = userProfile?.status?.isPro == true,
                    upgradePressed = { navigateTo(upgradeOfferNavigation) },
                    byqPressed = checkBillingThenByq()
            )

            // Experts access still active: ask the previous screen to open advisors and go back
            val isSubscribed = userProfile?.status?.expertsEndDate?.toDateTime()?.isAfterNow == true
            // True only when the end date exists, parses and lies after now, so a null profile or
            // missing date keeps the screen open. If there is no previous entry, the flag is
            // skipped but the pop still happens.
            if (isSubscribed) {
                findNavController().previousBackStackEntry
                        ?.savedStateHandle?.set("LAUNCH_ADVISORS", true)
                findNavController().popBackStack()
            }
        }
    }

    private fun bindExpertsBannerView(
            isPro: Boolean,
            upgradePressed: () -> Unit,
            byqPressed: (() -> Unit)?) {
        val offerDetails = billingViewModel.upgradeOfferInteractor.offerDetailsInApp()
        // A pro user, or one with no in-app offer, gets the BYQ banner; only a non-pro user with
        // an offer sees the upgrade banner.
        if (offerDetails == null || isPro) {
            bindBYQBannerView(byqPressed)
        } else {
            bindUpgradeBannerView(offerDetails, upgradePressed)
        }
    }

    private fun setPrice(price: String) {
        // The price is inserted into the monthly subscription string before it is handed to the
        // billing details view.
        val monthly = requireContext().getString(R.string.upgrade_offer_price_sub_monthly, price)
        binding.billingDetailsView.bindSubscriptionText(monthly)
    }

}
