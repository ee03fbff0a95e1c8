/*
 * Shows the first quick reply of a message as a tappable menu row with an image and a title, and
 * hands that reply to the callback when the row is tapped.
 */
package com.garmerio.smokefree.coach.ui.viewholder

import android.view.View
import com.garmerio.smokefree.coach.model.CoachQuickReply
import com.garmerio.smokefree.coach.ui.model.CoachHistoryMessage
import com.garmerio.smokefree.databinding.ViewCoachMessageInMenuBinding

class InImageMenuViewHolder(
    private val binding: ViewCoachMessageInMenuBinding,
    private val _replyCallback: (quickReply: CoachQuickReply) -> Unit
) :
    AbstractCoachMessageViewHolder(binding.root) {
    override fun onBind(message: CoachHistoryMessage) {
        // Nothing is bound when quickReplies is null or empty.
        message.quickReplies?.firstOrNull()?.apply {
            imageUrl?.let {
                // The image name is used as a drawable name without its extension, so "smile.png"
                // is looked up as the drawable "smile".
                val drawableId = it.replace(".png", "")
                try {
                    val resourceId = itemView.resources.getIdentifier(
                        drawableId, "drawable", itemView.context.packageName
                    )
                    binding.coachInMessageMenuImage.setImageResource(resourceId)
                } catch (e: Exception) {
                    // The image is hidden only when the lookup or setImageResource throws.
                    binding.coachInMessageMenuImage.visibility = View.GONE
                }
            }
            binding.coachInMessageMenuTitle.text = title
            message.label?.let { itemView.contentDescription = it }
            // The listener is set on each bind, so it reports the quick reply this row shows now.
            itemView.setOnClickListener {
                _replyCallback(this)
            }
        }
    }
}
