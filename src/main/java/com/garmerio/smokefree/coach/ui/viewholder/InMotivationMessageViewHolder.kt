/*
 * Shows an incoming motivation message, with the text as a markdown title and the author as a
 * markdown line below it.
 */
package com.garmerio.smokefree.coach.ui.viewholder

import com.garmerio.smokefree.coach.ui.model.CoachHistoryMessage
import com.garmerio.smokefree.databinding.ViewCoachMessageInMotivationBinding
import com.garmerio.smokefree.tools.extensions.changeVisibility
import com.garmerio.smokefree.tools.extensions.setMarkdown

class InMotivationMessageViewHolder(private val binding: ViewCoachMessageInMotivationBinding) :
    AbstractCoachMessageViewHolder(binding.root) {
    override fun onBind(message: CoachHistoryMessage) {
        binding.coachInMessageMotivationTitle.setMarkdown(message.text)
        binding.coachInMessageMotivationDescription.apply {
            // The author line is visible only when the author is not null and not blank, but
            // setMarkdown still runs either way.
            changeVisibility(message.author.isNullOrBlank().not())
            setMarkdown(message.author)
        }
    }
}
