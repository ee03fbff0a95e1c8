/*
 * Shows the text of an incoming message as markdown in a text view that takes no clicks or
 * long-clicks.
 */
package com.garmerio.smokefree.coach.ui.viewholder

import com.garmerio.smokefree.coach.ui.model.CoachHistoryMessage
import com.garmerio.smokefree.databinding.ViewCoachMessageInBinding
import com.garmerio.smokefree.tools.extensions.setMarkdown

class InMessageViewHolder(private val binding: ViewCoachMessageInBinding) :
    AbstractCoachMessageViewHolder(binding.root) {
    override fun onBind(message: CoachHistoryMessage) {
        binding.coachInMessageText.setMarkdown(message.text)
        binding.coachInMessageText.apply {
            // These flags are set after setMarkdown, so they replace whatever values it sets.
            isClickable = false
            isLongClickable = false
        }
    }
}
