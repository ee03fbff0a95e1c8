/*
 * Binds a right-aligned chat message: the text, plus the date header and nickname when
 * displayMessageHeaders is true, hidden otherwise.
 */
package com.garmerio.smokefree.clinics.ui.viewholder

import android.view.View
import com.garmerio.smokefree.clinics.ui.adapter.OnChatItemSelectedListener
import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.databinding.ClinicChatMessageRightAlignedBinding

class InternalMessageUserViewHolder(
    private val binding: ClinicChatMessageRightAlignedBinding,
    private val listener: OnChatItemSelectedListener
) : ChatMessageViewHolder(binding.rootView, listener) {


    fun bindInternalMessage(chatMessage: ChatMessage) {
        binding.messageRightAligned.text = chatMessage.text
        if (chatMessage.displayMessageHeaders) {
            binding.messageRightDateHeader.visibility = View.VISIBLE
            binding.messageRightDateHeader.text = chatMessage.datePublished
            binding.nickname.visibility = View.VISIBLE
            binding.nickname.text = chatMessage.authorName
        } else {
            binding.messageRightDateHeader.visibility = View.GONE
            binding.nickname.visibility = View.GONE
        }
        // Returning true consumes the long press so no click fires after it; the listener receives
        // this bound message.
        binding.messageRightAligned.setOnLongClickListener {
            listener.onLongPress(chatMessage)
            true
        }
        // setupEmojisFor clears the old chips first, so a recycled row shows only this message's
        // reactions.
        setupEmojisFor(binding.messageRightAlignedReactions, chatMessage, itemView.context)
    }
}
