/*
 * Shows the user's badges in a RecyclerView laid out by a centered flexbox. When the view is
 * created, it builds the adapter with the billing-disrupted flag from remote config and a callback
 * that runs displayBillingDisrupted, then logs a "badges" screen view. It then observes the shared
 * account to push the currency symbol and pro status into the adapter, and the shared badge list
 * to submit it. Both observers use the view lifecycle, so they stop when the view is destroyed.
 */
package com.garmerio.smokefree.ui.main.childs.badges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountViewModel
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.badges.ui.adapter.BadgeItemsAdapter
import com.garmerio.smokefree.databinding.FragmentMainBadgeBinding
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.tools.locale.CurrencyHelper
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.view.model.BadgeViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BadgesFragment : MainFragment(R.layout.fragment_main_badge) {

    private val accountViewModel by sharedViewModel<AccountViewModel>()
    private val _badgeViewModel by sharedViewModel<BadgeViewModel>()
    private val featureAccessManager: FeatureAccessManager by inject()
    private val currencyHelper: CurrencyHelper by inject()
    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()
    private val remoteConfigManager: RemoteConfigManager by inject()
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMainBadgeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainBadgeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The billing flag is read once here, so a later remote config change only takes effect
        // when the view is recreated.
        val badgeItemsAdapter = BadgeItemsAdapter(remoteConfigManager.isBillingDisrupted()) {
            displayBillingDisrupted()
        }
        // Must run before the adapter is attached, since setHasStableIds throws once the adapter
        // has observers.
        badgeItemsAdapter.setHasStableIds(true)
        doSilently {
            analyticsTracker.analytics.logScreenViewEvent("badges")
        }
        accountViewModel.observeAccount().observe(viewLifecycleOwner) { account ->
            account?.let {
                // A null currency code keeps whatever symbol the adapter already had, and a null
                // account changes nothing.
                it.preferences.currencyCode?.let { currency ->
                    badgeItemsAdapter.currencySymbol =
                        currencyHelper.symbol(currency)
                }
                badgeItemsAdapter.isPro = it.status.isPro
            }
        }

        val layoutManager = FlexboxLayoutManager(requireContext())
        layoutManager.justifyContent = JustifyContent.CENTER

        binding.recycler.layoutManager = layoutManager

        binding.recycler.adapter = badgeItemsAdapter
        // Keeps up to 10 offscreen badge views ready to reuse without rebinding.
        binding.recycler.setItemViewCacheSize(10)

        val badgesLiveData = _badgeViewModel.badges
        badgesLiveData.observe(viewLifecycleOwner) {
            badgeItemsAdapter.submitList(it)
        }
    }
}
