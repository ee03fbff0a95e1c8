/*
 * Shows one badge passed in through navigation arguments and lets the user share a screenshot of
 * it. onViewCreated reads the badge, then observes the shared account; each non-null account
 * rebuilds the badge view with the pro flag and a currency symbol. The share menu item captures
 * the badge container as an image, records the share in the view model and hands the image and
 * text to the activity. The binding is set in onCreateView before any other method uses it, and
 * badge is assigned before the account observer is registered.
 */
package com.garmerio.smokefree.ui.main.childs.badges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.garmerio.smokefree.R
import com.garmerio.smokefree.badges.ui.CravingsBadgeView
import com.garmerio.smokefree.badges.ui.DiaryBadgeView
import com.garmerio.smokefree.badges.ui.EventBadgeView
import com.garmerio.smokefree.badges.ui.GeneralBadgeView
import com.garmerio.smokefree.badges.ui.MissionsBadgeView
import com.garmerio.smokefree.badges.ui.MoneySavedBadgeView
import com.garmerio.smokefree.badges.ui.QuitDateBadgeView
import com.garmerio.smokefree.data.local.entity.BadgeEntity
import com.garmerio.smokefree.databinding.FragmentMainBadgesShareBinding
import com.garmerio.smokefree.tools.extensions.share
import com.garmerio.smokefree.tools.extensions.getScreenshot
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.tools.locale.CurrencyHelper
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.view.model.MainViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ShareBadgeFragment : MainFragment(R.layout.fragment_main_badges_share) {
    /**
     * Obtained with sharedViewModel, so this is the activity-scoped instance shared with sibling
     * fragments.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()
    private val currencyHelper: CurrencyHelper by inject()
    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()

    private lateinit var binding: FragmentMainBadgesShareBinding
    private lateinit var badge: BadgeEntity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainBadgesShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.share, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.share -> {
                shareScreenshot()
            }
        }
        // The super result is returned even after sharing, so this method does not report the
        // share click as consumed.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this call, onCreateOptionsMenu is not invoked and the share item never appears.
        setHasOptionsMenu(true)

        doSilently {
            analyticsTracker.analytics.logScreenViewEvent("badge_detail")
        }

        // requireArguments throws if the fragment was created without arguments.
        badge = ShareBadgeFragmentArgs.fromBundle(requireArguments()).badge

        // Every non-null emission rebuilds the badge view, while a null account leaves the current
        // view in place. A null currency code gives an empty symbol.
        mainViewModel.observeAccount().observe(viewLifecycleOwner, {
            if (it != null) {
                setupBadgeViewDependentOnType(
                    badge,
                    it.status.isPro,
                    it.preferences.currencyCode?.let { code -> currencyHelper.symbol(code) } ?: ""
                )
            }
        })
        // description holds a string resource id, and 0 means none, so the layout's own text is
        // kept.
        if (badge.description != 0) {
            binding.healthBadgeText.setText(badge.description)
        }
    }

    private fun shareScreenshot() {
        val screenshot = binding.badgeContainer.getScreenshot()
        // If no screenshot is produced, nothing is recorded or shared.
        screenshot?.let {
            mainViewModel.saveShared()
            requireActivity().share(it, "${getString(R.string.share_badge_text)}\n${getString(R.string.unsupported_lang_share_text)}")
        }
    }

    private fun setupBadgeViewDependentOnType(badge: BadgeEntity, isUserPro: Boolean, currencySymbol: String) {
        // Badge type codes select the matching badge view
        val badgeView = when (badge.type) {
            // Unlisted codes, such as 1 or 4, fall through to GeneralBadgeView.
            0 -> QuitDateBadgeView(requireContext())
            3 -> CravingsBadgeView(requireContext())
            5 -> MoneySavedBadgeView(requireContext())
            6 -> MissionsBadgeView(requireContext())
            7 -> DiaryBadgeView(requireContext())
            10 -> EventBadgeView(requireContext())
            else -> GeneralBadgeView(requireContext())
        }
        badgeView.bindView(badge, isUserPro, currencySymbol)
        // The view wraps its width and fills the container's height.
        badgeView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Clearing first keeps repeated account emissions from stacking badge views in the
        // container.
        binding.badgeContainer.removeAllViews()
        binding.badgeContainer.addView(badgeView)
    }
}
