/*
 * Shows a dashboard card with three badge slots built from the user's account and badge list, plus
 * share and explore buttons. Two LiveData observers store the account and the earned badges, and
 * each calls setup. setup redraws only once an account has arrived, so the observers may fire in
 * either order. setup pads the queue to three entries and passes each one to addBadge, which picks
 * a badge view by type and adds it to the container.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.badges.ui.CravingsBadgeView
import com.garmerio.smokefree.badges.ui.DiaryBadgeView
import com.garmerio.smokefree.badges.ui.EventBadgeView
import com.garmerio.smokefree.badges.ui.GeneralBadgeView
import com.garmerio.smokefree.badges.ui.MissionsBadgeView
import com.garmerio.smokefree.badges.ui.MoneySavedBadgeView
import com.garmerio.smokefree.badges.ui.QuitDateBadgeView
import com.garmerio.smokefree.dashboard.ui.DashboardFragmentDirections.badges
import com.garmerio.smokefree.dashboard.viewmodel.DashboardViewModel
import com.garmerio.smokefree.data.local.entity.BadgeEntity
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.databinding.FragmentMainDashboardAchievementsBinding
import com.garmerio.smokefree.tools.accessibility.contentDescription
import com.garmerio.smokefree.tools.custom.struct.SizedQueue
import com.garmerio.smokefree.tools.extensions.changeVisibility
import com.garmerio.smokefree.tools.locale.CurrencyHelper
import com.garmerio.smokefree.ui.main.MainActivityInterface
import com.garmerio.smokefree.ui.main.view.model.BadgeViewModel

class DashboardBadgeViewHolder(
    private val binding: FragmentMainDashboardAchievementsBinding,
    badgeViewModel: BadgeViewModel,
    dashboardViewModel: DashboardViewModel,
    lifecycleOwner: LifecycleOwner,
    main: MainActivityInterface,
    private val currencyHelper: CurrencyHelper
) : RecyclerView.ViewHolder(
    binding.rootView
) {
    /**
     * The badge observer fills this with earned badges, and setup tops it up with placeholders
     * before reading exactly three entries from it.
     */
    private val _lastThreeBadges: SizedQueue<BadgeEntity> = SizedQueue(3)
    /**
     * Stays null until the first non-null account arrives; setup does nothing while it is null.
     */
    private var _account: AccountEntity? = null

    init {
        with(binding.dashboardBadgeShare) {
            contentDescription(R.string.accesibility_badge_share, R.string.accessibility_badges)
            setOnClickListener {
                // The branding is shown and both buttons are hidden before the card goes to
                // sharePanel, so the shared panel carries branding and no controls; the callback
                // reverses all three changes.
                binding.dashboardBadgeBranding.changeVisibility(true)

                binding.dashboardBadgeShare.changeVisibility(false)
                binding.dashboardBadgeExplore.changeVisibility(false)

                main.sharePanel(binding.dashboardBadgeCard) {
                    binding.dashboardBadgeBranding.changeVisibility(false)

                    binding.dashboardBadgeShare.changeVisibility(true)
                    binding.dashboardBadgeExplore.changeVisibility(true)
                }
            }
        }

        dashboardViewModel.observeAccount().observe(lifecycleOwner) { account: AccountEntity? ->
            if (account != null) {
                _account = account
                setup()
            }
        }

        badgeViewModel.badges.observe(lifecycleOwner) { badges: List<BadgeEntity> ->
            val sortedBadges: MutableList<BadgeEntity> = badges.toMutableList()
            if (sortedBadges.size > 1) {
                // A null timestamp maps to Long.MIN_VALUE and sorts first; for example, timestamps
                // null, 5 and 2 give the order null, 2, 5, so earned badges enter the queue oldest
                // first.
                sortedBadges.sortBy { it.timestamp?.millis ?: Long.MIN_VALUE }
            }
            // The queue is cleared before refilling so that each emission rebuilds it from the
            // full list; an empty list leaves it empty, and setup then fills all three slots with
            // placeholders.
            _lastThreeBadges.clear()

            sortedBadges.forEach {
                if (it.isEarned) {
                    _lastThreeBadges.add(it)
                }
            }
            setup()
        }

        with(binding.dashboardBadgeExplore) {
            contentDescription(R.string.accesibility_badge_explore, R.string.accessibility_badges)
            setOnClickListener { navigateToBadges(this) }
        }
    }

    private fun setup() {
        val account = _account ?: return
        // Empty slots are filled with placeholder badges
        while (_lastThreeBadges.getSize() < 3) {
            _lastThreeBadges.add(
                BadgeEntity(8, 0, 0, R.string.badge_locked, 0, 0, R.drawable.bg_badge_empty)
            )
        }
        // The padding loop above guarantees at least three entries, so indices 0 to 2 below are in
        // range.
        val array = _lastThreeBadges.getArray()
        val isPro = account.status.isPro
        // Falls back to an empty symbol when the account has no currency code.
        val currencySymbol = account.preferences.currencyCode?.let { currencyHelper.symbol(it) } ?: ""

        with(binding.dashboardBadgesContainer) {
            // Each setup call rebuilds the row; without clearing, every observer emission would
            // append three more badges.
            removeAllViews()

            addBadge(array[0], isPro, currencySymbol)
            addBadge(array[1], isPro, currencySymbol)
            addBadge(array[2], isPro, currencySymbol)
        }
    }

    private fun addBadge(
        badge: BadgeEntity,
        isPro: Boolean,
        currencySymbol: String
    ) {
        val context = itemView.context
        with(
            // Badge type codes select the matching badge view
            when (badge.type) {
                3 -> CravingsBadgeView(context)
                7 -> DiaryBadgeView(context)
                10 -> EventBadgeView(context)
                6 -> MissionsBadgeView(context)
                5 -> MoneySavedBadgeView(context)
                0 -> QuitDateBadgeView(context)
                else -> GeneralBadgeView(context)
            }
        ) {
            bindView(badge, isPro, currencySymbol)
            // Zero width with weight 1 makes the three badges split the container width equally.
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            contentDescription(R.string.accesibility_badge_explore, R.string.accessibility_badges)
            // Tapping any badge opens the same badges screen as the explore button.
            setOnClickListener { navigateToBadges(it) }

            binding.dashboardBadgesContainer.addView(this)
        }
    }

    private fun navigateToBadges(view: View) {
        view.findNavController().navigate(badges())
    }
}
