package com.garmerio.smokefree.missions.ui

import androidx.recyclerview.widget.DiffUtil
import com.garmerio.smokefree.missions.model.TotalMissionEntity

/** Rows are the same mission when their ids match; their contents when every field matches. */
class MissionDiffCallback : DiffUtil.ItemCallback<TotalMissionEntity>() {
    override fun areItemsTheSame(oldItem: TotalMissionEntity, newItem: TotalMissionEntity) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TotalMissionEntity, newItem: TotalMissionEntity) = oldItem == newItem
}
