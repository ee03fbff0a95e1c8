/*
 * Shows the text of an outgoing message as markdown in a text view that takes no clicks or
 * long-clicks.
 */
package com.garmerio.smokefree.coach.ui.viewholder

import com.garmerio.smokefree.coach.ui.model.CoachHistoryMessage
import com.garmerio.smokefree.databinding.ViewCoachMessageOutBinding
import com.garmerio.smokefree.tools.extensions.setMarkdown

class OutMessageViewHolder(private val binding: ViewCoachMessageOutBinding) :
    AbstractCoachMessageViewHolder(binding.root) {
    override fun onBind(message: CoachHistoryMessage) {
        binding.coachOutMessageText.setMarkdown(message.text)
        binding.coachOutMessageText.apply {
            // These flags are set after setMarkdown, so they replace whatever values it sets.
            isClickable = false
            isLongClickable = false
        }
    }
}
