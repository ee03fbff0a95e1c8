package com.garmerio.smokefree.clinics.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.clinics.ui.model.isSameAs

/**
 * The same message is the one published at the same time; its contents change with its reactions
 * and headers.
 */
class ChatMessageDiffCallback : DiffUtil.ItemCallback<ChatMessage>() {
    override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean = oldItem.isSameAs(newItem)

    override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean = oldItem == newItem
}
