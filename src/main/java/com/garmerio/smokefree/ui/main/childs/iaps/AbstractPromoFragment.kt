/*
 * Base for promo screens in the in-app purchase flow. Subclasses supply the image, the texts and
 * the navigation targets, and this class fills the shared promo layout and wires its buttons to
 * billing calls. The view starts invisible. Observing the account either navigates a pro user to
 * onProNavigation or reveals the screen. Prices arrive as live data from the billing object.
 * Exactly one of two banners is shown: the upgrade offer banner when in-app offer details exist,
 * otherwise the byq banner. The byq banner itself is hidden unless remote config enables it.
 */
package com.garmerio.smokefree.ui.main.childs.iaps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.model.UpgradeOfferDetails
import com.garmerio.smokefree.databinding.FragmentMainIapsPromoBinding
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.BillingViewModel
import com.garmerio.smokefree.ui.main.BillingFragment
import com.garmerio.smokefree.ui.main.view.model.MainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class AbstractPromoFragment : BillingFragment(R.layout.fragment_main_iaps_promo) {

    @get:DrawableRes
    abstract val imageResId: Int

    @get:StringRes
    abstract val titleResId: Int

    @get:StringRes
    abstract val descriptionResId: Int

    abstract val whyNavigation: NavDirections

    /**
     * When null, checkBillingThenByq returns a null action, so the byq banner gets no click
     * handler.
     */
    abstract val byqNavigation: NavDirections?

    abstract val onProNavigation: NavDirections?

    abstract val upgradeOfferNavigation: NavDirections?

    val _mainViewModel: MainViewModel by sharedViewModel()
    val billingViewModel: BillingViewModel by sharedViewModel()

    /**
     * Assigned in onCreateView and read by every init method, so it must not be touched before the
     * view is created.
     */
    lateinit var binding: FragmentMainIapsPromoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false because the fragment returns the root view and is
        // responsible for attaching it itself.
        binding = FragmentMainIapsPromoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden until the account status decides between showing the promo and navigating away
        view.visibility = View.INVISIBLE
        // The banners are chosen and bound before the observers run, so price updates land on
        // views that are already configured.
        initViews()
        initObservers()
        initClicks()
    }

    private fun initViews() {
        binding.promoImage.setImageResource(imageResId)
        binding.promoTitle.setText(titleResId)
        binding.promoDescription.setText(descriptionResId)
        bindOfferView(
            offerAction = {
                upgradeOfferNavigation?.let {
                    navigateTo(it)
                }
            },
            byqAction = checkBillingThenByq(),
        )
    }

    private fun initObservers() {
        billing?.proPrice()?.observe(viewLifecycleOwner) {
            binding.billingDetailsView.bindOneOffPrice(it as String)
        }
        billing?.weeklyPrice()?.observe(viewLifecycleOwner) {
            binding.billingDetailsView.bindSubscriptionPrice(it as String)
        }
        billing?.blitzYourQuitPrice()?.observe(viewLifecycleOwner) {
            (binding.promoByqPriceBanner.binding.root as MaterialButton).text =
                resources.getString(R.string.blitzyourquit_get_text, it)
        }
        // For a pro account with a null onProNavigation, nothing happens and the view stays
        // invisible.
        _mainViewModel.observeAccount().observe(viewLifecycleOwner) { account ->
            if (account?.status?.isPro == true) {
                onProNavigation?.let { navigateTo(it) }
            } else {
                view?.visibility = View.VISIBLE
            }
        }
    }

    private fun initClicks() {
        with(binding.billingDetailsView) {
            // Each purchase or navigation click first goes through checkIfBillingDisrupted, which
            // receives the action as a block.
            bindOneOffAction { checkIfBillingDisrupted { billing?.executeProBuyingFlow() } }
            bindSubscriptionAction { checkIfBillingDisrupted { billing?.executeSubscriptionPurchaseFlow() } }
            bindWhyUpgradeAction { checkIfBillingDisrupted { navigateTo(whyNavigation) } }
        }
    }

    fun checkBillingThenByq(): (() -> Unit)? {
        // The abstract property is copied into a local so the null check smart-casts it, and the
        // lambda captures that fixed non-null value.
        val byqNavigation = byqNavigation
        return if (byqNavigation != null) {
            {
                checkIfBillingDisrupted {
                    navigateTo(byqNavigation)
                }
            }
        } else {
            null
        }
    }

    fun bindOfferView(
        offerAction: () -> Unit,
        byqAction: (() -> Unit)?,
    ) {
        // The let block returns Unit, which is non-null, so the elvis branch runs only when
        // offerDetailsInApp returns null.
        billingViewModel.upgradeOfferInteractor.offerDetailsInApp()?.let {
            bindUpgradeBannerView(it, offerAction)
        } ?: bindBYQBannerView(byqAction)
    }

    fun bindBYQBannerView(byqAction: (() -> Unit)?) {
        binding.upgradeOfferBannerView.visibility = View.GONE
        val blitzYourQuitCountdown =
            billingViewModel.remoteConfig.isBlitzYourQuitPurchaseEnabled()
        // The same remote config flag decides visibility and is also passed to the banner as its
        // countdown setting.
        if (blitzYourQuitCountdown) {
            binding.promoByqPriceBanner.visibility = View.VISIBLE
            binding.promoByqPriceBanner.bindView(
                blitzYourQuitCountdown,
                byqAction,
                ::byqPurchaseFlow,
            )
        } else {
            binding.promoByqPriceBanner.visibility = View.GONE
        }
    }

    /**
     * Passed to the banner as a function reference, so the byq purchase is also gated by
     * checkIfBillingDisrupted.
     */
    fun byqPurchaseFlow() = checkIfBillingDisrupted { billing?.executeByqFlow() }

    fun bindUpgradeBannerView(
        upgradeOffer: UpgradeOfferDetails,
        offerAction: () -> Unit,
    ) {
        // Hiding the byq banner here keeps the two banners mutually exclusive, just as
        // bindBYQBannerView hides the offer banner.
        binding.promoByqPriceBanner.visibility = View.GONE
        with(binding.upgradeOfferBannerView) {
            visibility = View.VISIBLE
            bindView(upgradeOffer, offerAction)
        }
    }
}
