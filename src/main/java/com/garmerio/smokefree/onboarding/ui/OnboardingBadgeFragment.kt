/*
 * Shows the onboarding screen with the user's quit-date badge, lets them share a screenshot of it,
 * and then leaves for the splash screen. When the view is created it logs two analytics events.
 * While the view is at least started, it collects account and quit data from MainViewModel, gets
 * the matching badge from BadgeViewModel and binds it. The continue action stores a seen flag
 * before it navigates.
 */
package com.garmerio.smokefree.onboarding.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.local.entity.BadgeEntity
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.databinding.FragmentOnboardingBadgeBinding
import com.garmerio.smokefree.plus.OnBoardingAnalyticsTracker
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.extensions.getScreenshot
import com.garmerio.smokefree.tools.extensions.share
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.locale.CurrencyHelper
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.view.model.BadgeViewModel
import com.garmerio.smokefree.ui.main.view.model.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnboardingBadgeFragment : MainFragment(R.layout.fragment_onboarding_badge) {

    private val binding by viewBinding<FragmentOnboardingBadgeBinding>()
    private val mainViewModel: MainViewModel by sharedViewModel()
    private val sharedPreferences: RepositorySharedPreferences by inject()
    private val badgeViewModel: BadgeViewModel by sharedViewModel()

    private val currencyHelper: CurrencyHelper by inject()

    private val onBoardingAnalyticsTracker: OnBoardingAnalyticsTracker by inject()
    private val screenViewAnalyticsTracker: ScreenViewAnalyticsTracker by inject()


    /**
     * When the account has no currency code, the symbol falls back to an empty string. A null
     * badge leaves the badge view as it was.
     */
    private fun setupQuitDateBadge(account: AccountEntity, badge: BadgeEntity?) {
        val currencySymbol = account.preferences.currencyCode?.let { currencyHelper.symbol(it) }
            ?: ""
        badge?.let {
            binding.badgeQuitDate.bindView(
                it,
                false,
                currencySymbol
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doSilently { screenViewAnalyticsTracker.analytics.logScreenViewEvent("onboarding_badge") }
        onBoardingAnalyticsTracker.logOnBoardingBadgeEvent()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view stops and starts again on the next start.
            // collectLatest cancels work on an older emission as soon as a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.accountAndQuit().collectLatest { holder ->
                    val account = holder.accountEntity
                    val quit = holder.quitInfo
                    // An emission missing either the account or the quit info is ignored, so the
                    // last bound badge stays on screen.
                    if (quit != null && account != null) {
                        val startDate = quit.startDate.toDateTime()
                        val badge = badgeViewModel.getQuitDateBadge(startDate)
                        setupQuitDateBadge(account, badge)
                    }
                }
            }
        }
        binding.shareWithFriendsAction.setOnClickListener {
            // If no screenshot is produced, nothing is recorded and no share sheet opens.
            // saveShared runs only once an image exists.
            binding.badgeQuitDate.getScreenshot()?.let {
                mainViewModel.saveShared()
                requireActivity().share(
                    it,
                    getString(R.string.share_app_title) + "\n" + getString(R.string.share_app_body)
                )
            }
        }
        binding.continueAction.setOnClickListener {
            // The coroutine is tied to the view lifecycle, so it is cancelled if the view is
            // destroyed first. The flag is saved before navigateTo is reached.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                sharedPreferences.saveImmediately("has_seen_onboard_badge", true)
                navigateTo(OnboardingInviteFragmentDirections.splashFragment())
            }
        }
    }
}
