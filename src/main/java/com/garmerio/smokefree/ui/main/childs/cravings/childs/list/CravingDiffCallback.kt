package com.garmerio.smokefree.ui.main.childs.cravings.childs.list

import androidx.recyclerview.widget.DiffUtil
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity

/** Rows are the same craving when their document ids match; their contents when the entities are equal. */
class CravingDiffCallback : DiffUtil.ItemCallback<CravingEntity>() {
    override fun areItemsTheSame(oldItem: CravingEntity, newItem: CravingEntity) = oldItem.documentId == newItem.documentId

    override fun areContentsTheSame(oldItem: CravingEntity, newItem: CravingEntity) = oldItem == newItem
}
