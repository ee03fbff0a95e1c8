/*
 * Binds a chat message from an expert: its text and, when the message asks for headers, the date,
 * author name and expert label, which are hidden otherwise. A long press on the text goes to the
 * listener, and reactions are drawn through the base class.
 */
package com.garmerio.smokefree.clinics.ui.viewholder

import android.view.View
import com.garmerio.smokefree.clinics.ui.adapter.OnChatItemSelectedListener
import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.databinding.ClinicChatExpertMessageBinding

class ExpertMessageViewHolder(
    private val binding: ClinicChatExpertMessageBinding,
    private val listener: OnChatItemSelectedListener
) : ChatMessageViewHolder(binding.rootView, listener) {


    fun bindExpertMessage(chatMessage: ChatMessage) {
        binding.expertMsgText.text = chatMessage.text
        if (chatMessage.displayMessageHeaders) {
            binding.expertDateHeader.visibility = View.VISIBLE
            binding.expertDateHeader.text = chatMessage.datePublished
            binding.expertNameView.visibility = View.VISIBLE
            binding.expertLabelView.visibility = View.VISIBLE
            binding.expertNameView.text = chatMessage.authorName
        } else {
            binding.expertDateHeader.visibility = View.GONE
            binding.expertNameView.visibility = View.GONE
            binding.expertLabelView.visibility = View.GONE
        }
        // Returning true marks the long press as consumed, so no normal click fires after it.
        binding.expertMsgText.setOnLongClickListener {
            listener.onLongPress(chatMessage)
            true
        }

        setupEmojisFor(binding.expertMsgReactions, chatMessage, itemView.context)
    }
}
