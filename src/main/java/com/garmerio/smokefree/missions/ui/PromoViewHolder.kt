/*
 * Promo row of the missions list: binding sets a click handler that navigates through the global
 * iapsFragmentGlobal action with the argument "Missions".
 */
package com.garmerio.smokefree.missions.ui

import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.databinding.FragmentMainMissionsPromoBinding
import com.garmerio.smokefree.tools.extensions.navigateTo

internal class PromoViewHolder(
    private val binding: FragmentMainMissionsPromoBinding
) : RecyclerView.ViewHolder(binding.rootView) {
    fun bind() {
        // Rebinding replaces the listener rather than adding a second one.
        binding.missionPromoExplore.setOnClickListener {
            val directions = MissionsDashboardFragmentDirections.iapsFragmentGlobal("Missions")
            itemView.navigateTo(directions)
        }
    }
}
