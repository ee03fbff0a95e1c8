/*
 * Binds a left-aligned chat message, showing the date header and author name only when
 * displayMessageHeaders is set, forwarding long presses on the bubble to the listener and drawing
 * reactions via setupEmojisFor.
 */
package com.garmerio.smokefree.clinics.ui.viewholder

import android.view.View
import com.garmerio.smokefree.clinics.ui.adapter.OnChatItemSelectedListener
import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.databinding.ClinicChatMessageLeftAlignedBinding

class ExternalMessageViewHolder(
    private val binding: ClinicChatMessageLeftAlignedBinding,
    private val listener: OnChatItemSelectedListener
) : ChatMessageViewHolder(binding.rootView, listener) {

    fun bindExternalMessage(chatMessage: ChatMessage) {
        binding.messageLeftAligned.text = chatMessage.text
        // Both branches set visibility because the holder is recycled; a row bound with headers
        // would otherwise keep them when reused for a message without.
        if (chatMessage.displayMessageHeaders) {
            binding.messageLeftDateHeader.visibility = View.VISIBLE
            binding.messageName.visibility = View.VISIBLE
            binding.messageLeftDateHeader.text = chatMessage.datePublished
            binding.messageName.text = chatMessage.authorName
        } else {
            binding.messageLeftDateHeader.visibility = View.GONE
            binding.messageName.visibility = View.GONE
        }
        binding.messageLeftAligned.setOnLongClickListener {
            listener.onLongPress(chatMessage)
            true
        }
        setupEmojisFor(binding.messageLeftAlignedReactions, chatMessage, itemView.context)
    }
}
