/*
 * Shows the text of an incoming emoji message as plain text, with no markdown.
 */
package com.garmerio.smokefree.coach.ui.viewholder

import com.garmerio.smokefree.coach.ui.model.CoachHistoryMessage
import com.garmerio.smokefree.databinding.ViewCoachMessageInEmojiBinding

class InEmojiMessageViewHolder(private val binding: ViewCoachMessageInEmojiBinding) :
    AbstractCoachMessageViewHolder(binding.root) {
    override fun onBind(message: CoachHistoryMessage) {
        // A null text leaves the view empty.
        binding.coachInMessageEmojiText.text = message.text
    }
}
