/*
 * Shows an incoming message as markdown text with an optional image loaded through Glide, animated
 * when the URL ends in gif.
 */
package com.garmerio.smokefree.coach.ui.viewholder

import com.bumptech.glide.Glide
import com.garmerio.smokefree.coach.ui.model.CoachHistoryMessage
import com.garmerio.smokefree.databinding.ViewCoachMessageInImageBinding
import com.garmerio.smokefree.tools.extensions.setMarkdown

class InImageMessageViewHolder(
    private val binding: ViewCoachMessageInImageBinding
) : AbstractCoachMessageViewHolder(binding.root) {
    override fun onBind(message: CoachHistoryMessage) {
        // Click and long-click are turned off after the markdown is applied, so these flag values
        // are the last ones set on the text view.
        binding.coachInMessageImageText.setMarkdown(message.text)
        binding.coachInMessageImageText.apply {
            isClickable = false
            isLongClickable = false
        }
        // Clears any earlier Glide load first, so a recycled row shows no image from its previous
        // message.
        Glide.with(itemView.context).clear(binding.coachInMessageImage)
        message.imageUrl?.let {
            // URLs containing "1x1" or "transparent" are not loaded, and the image stays cleared.
            if (!(it.contains("1x1") || it.contains("transparent"))) {
                // The match ignores case, so ".GIF" is also loaded as an animated GIF.
                if (it.endsWith("gif", true)) {
                    Glide.with(itemView.context).asGif()
                        .load(it)
                        .into(binding.coachInMessageImage)
                } else {
                    Glide.with(itemView.context).load(it).into(binding.coachInMessageImage)
                }
            }
        }
    }
}
