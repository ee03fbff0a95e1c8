/*
 * A RecyclerView view holder for the dashboard missions card. It binds once, at construction, from
 * the view model's dashboardAccountStatus mission data, and binds nothing if that data is null.
 * The card is hidden when the mission list is null or empty, restyled as finished when all
 * missions are complete, and otherwise shows today's mission or hides itself if there is none. The
 * explore button opens the mission detail with a shared-element transition for pro users, or the
 * missions list for everyone else.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.ui.DashboardFragmentDirections
import com.garmerio.smokefree.dashboard.viewmodel.DashboardViewModel
import com.garmerio.smokefree.databinding.FragmentMainDashboardMissionsBinding
import com.garmerio.smokefree.missions.model.TotalMissionEntity
import com.garmerio.smokefree.missions.ui.MissionDashboardData
import com.garmerio.smokefree.tools.extensions.getString
import com.garmerio.smokefree.tools.extensions.navigateTo

class DashboardMissionViewHolder(
    private val binding: FragmentMainDashboardMissionsBinding,
    private val dashboardViewModel: DashboardViewModel,
) : RecyclerView.ViewHolder(binding.rootView) {

    init {
        // The data is read only here; the holder does not observe later changes.
        dashboardViewModel.dashboardAccountStatus?.missionDashboardData?.let { dashboardData ->
            initView(dashboardData)
        }
    }

    private fun initView(dashboardData: MissionDashboardData) = with(binding) {
        // Comparing with true treats a null mission list like an empty one.
        if (dashboardData.missions?.isNotEmpty() == true) {
            dashboardMissionsCard.isVisible = true
        } else {
            dashboardMissionsCard.isGone = true
            return@with
        }

        val missionForToday = dashboardData.missionForToday

        // Completion is checked before today's mission, so the finished view wins even when a
        // mission for today exists.
        if (dashboardData.areComplete) {
            setAllCompleteView(missionForToday)
            return@with
        }

        if (missionForToday != null) {
            dashboardMissionsTitle.text = itemView.getString(R.string.mission_today)
            dashboardMissionsDay.text = missionForToday.title
            dashboardMissionsDescription.text = missionForToday.infoHTML()
            dashboardMissionsImage.isVisible = true

            dashboardMissionsExplore.run {
                isVisible = true
                setOnClickListener { openMission(missionForToday) }
            }
        } else {
            // Missions may exist with none set for today; the card is hidden in that case.
            dashboardMissionsCard.isGone = true
        }
    }

    private fun setAllCompleteView(missionForToday: TotalMissionEntity?) {
        with(binding) {
            // Colours are resolved against a new theme from resources.newTheme(), not the
            // activity's theme.
            val secondaryLight =
                itemView.resources.getColor(R.color.brand_secondary_light, itemView.resources.newTheme())

            dashboardMissionsCard.setBackgroundColor(secondaryLight)
            dashboardMissionsCard.minimumHeight =
                itemView.resources.getDimensionPixelSize(R.dimen.mission_complete_height)
            dashboardMissionsDay.text = ""
            val secondaryDark = itemView.resources.getColor(R.color.brand_secondary_dark, itemView.resources.newTheme())
            dashboardMissionsTitle.run {
                setText(R.string.mission_all_complete)
                setTextColor(secondaryDark)
                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }
            dashboardMissionsDay.run {
                setText(R.string.mission_view_all)
                setTextColor(secondaryDark)
            }
            missionCompleteImage.isVisible = true
            dashboardMissionsImage.isGone = true

            // Explore opens the full missions list, and its listener is attached only when a
            // mission for today exists.
            if (missionForToday != null) {
                val view = itemView
                dashboardMissionsExplore.setOnClickListener {
                    view.navigateTo(DashboardFragmentDirections.missionsFragment())
                }
            }
        }
        // Redraws the card after its background and text colours change.
        itemView.invalidate()
    }

    private fun openMission(mission: TotalMissionEntity) {
        // The name says context, but this is the item View, used as the receiver for navigateTo.
        val context = itemView

        // The card's transition name uses the same string as the extras mapping, so the shared
        // element matches on the destination.
        binding.dashboardMissionsCard.transitionName = itemView.getString(R.string.cross_fade_missions)

        val extras = FragmentNavigatorExtras(
            binding.dashboardMissionsCard to itemView.getString(R.string.cross_fade_missions)
        )
        // A null account status or current account counts as not pro.
        val isPro =
            dashboardViewModel.dashboardAccountStatus?.let { userAccountStatus -> userAccountStatus.currentUserAccount?.isPro }
                ?: false

        // Pro users get the mission detail with the mission and its title (null becomes ""), plus
        // transition extras; others go to the missions list without them.
        if (isPro) {
            val directions =
                DashboardFragmentDirections.missionDetailFragment(mission, mission.title.orEmpty())
            context.navigateTo(directions, extras)
        } else {
            context.navigateTo(DashboardFragmentDirections.missionsFragment())
        }
    }
}
