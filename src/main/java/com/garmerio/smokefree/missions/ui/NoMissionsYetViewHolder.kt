/*
 * RecyclerView row for the empty-missions state: each bind copies the TotalMissionEntity's comment
 * into the placeholder's date text view, replacing the previous item's text.
 */
package com.garmerio.smokefree.missions.ui

import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.databinding.FragmentMainMissionEmptyBinding
import com.garmerio.smokefree.missions.model.TotalMissionEntity

internal class NoMissionsYetViewHolder(
    private val binding: FragmentMainMissionEmptyBinding
) : RecyclerView.ViewHolder(binding.rootView) {
    fun bind(item: TotalMissionEntity) {
        binding.noMissionAppearDate.text = item.comment
    }
}
