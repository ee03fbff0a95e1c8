package com.garmerio.smokefree.health.ui

import androidx.recyclerview.widget.DiffUtil
import com.garmerio.smokefree.health.model.HealthItem

/** Health rows are the same when their ids match and titles when they are equal; contents compare whole items. */
class HealthItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is HealthItem && newItem is HealthItem) oldItem.id == newItem.id else oldItem == newItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
