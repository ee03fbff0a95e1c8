/*
 * Shows one quick reply as a chip and passes it to the callback when tapped.
 */
package com.garmerio.smokefree.coach.ui.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.garmerio.smokefree.coach.model.CoachQuickReply
import com.garmerio.smokefree.databinding.FragmentMainSupportCoachQuickReplyBinding

class QuickRepliesViewHolder(private val binding: FragmentMainSupportCoachQuickReplyBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: CoachQuickReply, replyCallback: (quickReply: CoachQuickReply) -> Unit) {
        binding.quickRepliesChip.setText(item.title)
        // The listener is replaced on each bind, so a recycled holder reports the item it shows
        // now.
        itemView.setOnClickListener {
            replyCallback(item)
        }
    }
}
