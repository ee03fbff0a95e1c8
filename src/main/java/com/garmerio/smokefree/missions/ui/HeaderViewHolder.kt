/*
 * Fills the missions list header row from one mission entity: a title with a fallback string, an
 * HTML body, and one of two buttons chosen by completion. Both buttons open the mission detail
 * screen for the same entity, so the state changes only which button is shown.
 */
package com.garmerio.smokefree.missions.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentMainMissionsHeaderBinding
import com.garmerio.smokefree.missions.model.TotalMissionEntity
import com.garmerio.smokefree.tools.accessibility.contentDescription
import com.garmerio.smokefree.tools.extensions.getString
import com.garmerio.smokefree.tools.extensions.navigateTo

class HeaderViewHolder(
    private val binding: FragmentMainMissionsHeaderBinding
) : RecyclerView.ViewHolder(binding.rootView) {
    fun bind(item: TotalMissionEntity) {
        val v = itemView
        // A null title falls through the elvis to the fallback string; setText returns Unit, so a
        // non-null title never reaches the fallback.
        item.title
            ?.let(binding.missionHeaderTitle::setText)
            ?: binding.missionHeaderTitle.setText(v.getString(R.string.fragment_main_missions_last_mission_completed))

        binding.missionHeaderBody.text = item.infoHTML()

        // Holders are recycled, so each branch sets both visibilities; setting only one would
        // leave the other button visible from an earlier bind.
        if (item.isComplete) {
            binding.missionHeaderCompleted.visibility = View.VISIBLE
            binding.missionHeaderExplore.visibility = View.GONE
            binding.missionHeaderCompleted.apply {
                // The accessibility description is skipped when the title is null.
                item.title?.also { title ->
                    contentDescription(R.string.missions_fragment_started_mission_description, title)
                }

                setOnClickListener {
                    // An empty string goes in as the title argument when the entity has none.
                    val directions = MissionsDashboardFragmentDirections.missionDetailFragment(
                            item,
                            item.title ?: ""
                        )
                    navigateTo(directions)
                }
            }
        } else {
            binding.missionHeaderExplore.visibility = View.VISIBLE
            binding.missionHeaderCompleted.visibility = View.GONE
            binding.missionHeaderExplore.apply {
                item.title?.also { title ->
                    contentDescription(R.string.missions_fragment_started_mission_description, title)
                }

                setOnClickListener {
                    val directions = MissionsDashboardFragmentDirections.missionDetailFragment(
                        item,
                        item.title ?: ""
                    )
                    navigateTo(directions)
                }
            }
        }
    }
}
