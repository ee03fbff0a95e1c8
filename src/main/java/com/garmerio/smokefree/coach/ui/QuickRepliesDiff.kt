package com.garmerio.smokefree.coach.ui

import androidx.recyclerview.widget.DiffUtil
import com.garmerio.smokefree.coach.model.CoachQuickReply

/**
 * A quick reply is the same item when its payload is; its contents when the title matches too.
 */
class QuickRepliesDiff : DiffUtil.ItemCallback<CoachQuickReply>() {
    override fun areItemsTheSame(oldItem: CoachQuickReply, newItem: CoachQuickReply) =
        oldItem.payload == newItem.payload

    override fun areContentsTheSame(oldItem: CoachQuickReply, newItem: CoachQuickReply) =
        oldItem == newItem
}
