/*
 * Shows the pro purchase screen: prices from the billing object fill the details view, and each of
 * its two buttons logs an analytics event and then starts a purchase. The binding is inflated in
 * onCreateView and stored for onViewCreated to use. Both purchase actions are wrapped in
 * checkIfBillingDisrupted, and every billing call is skipped when getBilling() returns null.
 */
package com.garmerio.smokefree.pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentProPaymentBinding
import com.garmerio.smokefree.ui.main.BillingFragment

import org.koin.android.ext.android.inject

class ProPaymentFragment : BillingFragment(R.layout.fragment_pro_payment) {

    private val quitForGoodAnalytics: QuitForGoodAnalyticsTracker by inject()
    /**
     * Assigned in onCreateView, so reading it before that throws.
     */
    private lateinit var binding: FragmentProPaymentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = FragmentProPaymentBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties price updates to the view's lifecycle rather than
        // the fragment's, matching the lifetime of the binding.
        getBilling()?.weeklyPrice()?.observe(viewLifecycleOwner) { price ->
            binding.billingDetailsView.bindSubscriptionPrice(price)
        }

        getBilling()?.proPrice()?.observe(viewLifecycleOwner) { price ->
            binding.billingDetailsView.bindOneOffPrice(price)
        }

        binding.billingDetailsView.bindOneOffAction {
            // The event is logged inside the checkIfBillingDisrupted block, so it is recorded only
            // when that block runs.
            checkIfBillingDisrupted {
                quitForGoodAnalytics.logSelectOneOff()
                getBilling()?.executeProBuyingFlow()
            }
        }

        binding.billingDetailsView.bindSubscriptionAction {
            checkIfBillingDisrupted {
                quitForGoodAnalytics.logSelectBuyNow()
                getBilling()?.executeSubscriptionPurchaseFlow()
            }
        }
    }
}
