/*
 * Binds one mission card row: title, HTML info, completion and lock indicators. A click either
 * reports a locked mission through MissionActions or opens the detail screen with a shared-element
 * transition from the tapped card.
 */
package com.garmerio.smokefree.missions.ui

import android.view.View
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentMainMissionsItemBinding
import com.garmerio.smokefree.missions.model.TotalMissionEntity
import com.garmerio.smokefree.tools.extensions.getString
import com.garmerio.smokefree.tools.extensions.navigateTo

class ItemViewHolder(
    private val binding: FragmentMainMissionsItemBinding
) : RecyclerView.ViewHolder(binding.rootView) {
    fun bind(item: TotalMissionEntity, actions: MissionActions) {
        val v = itemView

        binding.missionItemTitle.setText(item.title)
        binding.missionItemDescription.text = item.infoHTML()
        binding.missionItemImageComplete.visibility = if (item.isComplete) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the regular image's space, so the completed check image
        // takes its place without the card layout shifting.
        binding.missionItemImage.visibility = if (item.isComplete) View.INVISIBLE else View.VISIBLE
        binding.missionItemLocked.visibility = if (item.locked) View.VISIBLE else View.GONE
        binding.missionItemLockedTint.visibility = if (item.locked) View.VISIBLE else View.GONE

        binding.missionItemCard.setOnClickListener {
            // The transition name is set on the clicked card just before navigating and must equal
            // the name paired in the extras below for the shared-element transition to run.
            it.transitionName = v.getString(R.string.fragment_main_missions_detail_dest_name)
            val extras = FragmentNavigatorExtras(
                it to v.getString(R.string.fragment_main_missions_detail_dest_name)
            )
            // Extras are built for every click but used only when the mission is unlocked.
            if (item.locked) {
                actions.onItemLocked()
            } else {
                val directions = MissionsDashboardFragmentDirections.missionDetailFragment(
                    item,
                    item.title ?: ""
                )
                v.navigateTo(directions, extras)
            }
        }
    }
}
