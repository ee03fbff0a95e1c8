/*
 * Shows a list of TotalMissionEntity rows as five kinds of row, picked by each entity's own
 * viewType. ListAdapter works out list changes with MissionDiffCallback. getItemViewType feeds
 * onCreateViewHolder, which inflates the matching layout, and onBindViewHolder then casts the
 * holder back to that type and binds it. Only mission-card rows receive the shared MissionActions.
 */
package com.garmerio.smokefree.missions.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentMainMissionEmptyBinding
import com.garmerio.smokefree.databinding.FragmentMainMissionsHeaderBinding
import com.garmerio.smokefree.databinding.FragmentMainMissionsItemBinding
import com.garmerio.smokefree.databinding.FragmentMainMissionsPromoBinding
import com.garmerio.smokefree.missions.model.TotalMissionEntity

class MissionAdapter(
    val actions: MissionActions
) : ListAdapter<TotalMissionEntity, RecyclerView.ViewHolder>(
    MissionDiffCallback()
) {
/**
 * The view type comes straight from the entity, so a value outside the constants below makes both
 * create and bind throw.
 */
override fun getItemViewType(position: Int) = getItem(position).viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on RecyclerView having created this holder for the same view type, so
        // every branch here must pair with the matching branch in onCreateViewHolder.
        when (getItemViewType(position)) {
            ITEM_VIEW_TYPE -> (holder as ItemViewHolder).bind(getItem(position), actions)
            HEADER_VIEW_TYPE -> (holder as HeaderViewHolder).bind(getItem(position))
            PROMO_VIEW_TYPE -> (holder as PromoViewHolder).bind()
            ALL_DONE_VIEW_TYPE -> (holder as AllDoneViewHolder).bind()
            NO_MISSIONS_YET_TYPE -> (holder as NoMissionsYetViewHolder).bind(getItem(position))
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ITEM_VIEW_TYPE -> ItemViewHolder(
                FragmentMainMissionsItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            HEADER_VIEW_TYPE -> HeaderViewHolder(
                FragmentMainMissionsHeaderBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            PROMO_VIEW_TYPE -> PromoViewHolder(
                FragmentMainMissionsPromoBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            // The all-done row is inflated directly without a binding class, since its holder
            // binds nothing.
            ALL_DONE_VIEW_TYPE -> AllDoneViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.fragment_main_missions_header_complete, parent, false)
            )
            NO_MISSIONS_YET_TYPE -> NoMissionsYetViewHolder(
                FragmentMainMissionEmptyBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            else -> throw IllegalStateException("Unknown view type")
        }

    /**
     * These values must match what entities put in viewType; 4 has no constant, so an entity
     * carrying 4 reaches the throwing else branches.
     */
    companion object {
        const val ITEM_VIEW_TYPE = 0
        const val HEADER_VIEW_TYPE = 1
        const val PROMO_VIEW_TYPE = 2
        const val ALL_DONE_VIEW_TYPE = 3
        const val NO_MISSIONS_YET_TYPE = 5
    }
}
