/*
 * Base view holder for chat message rows that fills a ChipGroup with one Chip per reaction on a
 * message. Subclasses bind their own text and headers and then call setupEmojisFor. Each chip,
 * when tapped, reports its reaction and message to the shared OnChatItemSelectedListener.
 * Reactions the current user posted are inflated from a separate chip layout.
 */
package com.garmerio.smokefree.clinics.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.garmerio.smokefree.R
import com.garmerio.smokefree.clinics.ui.adapter.OnChatItemSelectedListener
import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.clinics.ui.model.MessageReaction

abstract class ChatMessageViewHolder(
    itemView: View,
    private val listener: OnChatItemSelectedListener
) : RecyclerView.ViewHolder(itemView) {

    private fun addEmojisToView(message: ChatMessage, context: Context, chipGroup: ChipGroup) {
        for (reaction in message.reactions) {
            val chip: Chip = if (reaction.publishedByCurrentUser) {
                (LayoutInflater.from(context).inflate(
                    R.layout.clinic_message_reaction_user,
                    null,
                    false
                ) as Chip).apply {
                    text = formattedEmojiText(reaction)
                    setOnClickListener { onEmojiClick(reaction, message, it) }
                    isCheckable = false
                }
            } else {
                (LayoutInflater.from(context)
                    .inflate(R.layout.clinic_message_reaction, null, false) as Chip).apply {
                    text = formattedEmojiText(reaction)
                    setOnClickListener { onEmojiClick(reaction, message, it) }
                    isCheckable = false
                }
            }
            chipGroup.addView(chip)
        }
    }

    private fun onEmojiClick(reaction: MessageReaction, message: ChatMessage, view: View) {
        listener.onReactionSelected(reaction, message)
    }

    private fun formattedEmojiText(reaction: MessageReaction): String {
        // A count above zero is appended after two spaces, so label "like" with count 3 shows
        // "like  3"; a count of 0 or below shows the label alone.
        return if (reaction.reactionCount > 0) "${reaction.label}  ${reaction.reactionCount}" else reaction.label
    }

    fun setupEmojisFor(chipGroup: ChipGroup, message: ChatMessage, context: Context) {
        // Rows are recycled, so chips from the previously bound message are cleared first; without
        // this they would pile up across binds. An empty reaction list hides the group entirely.
        chipGroup.removeAllViews()
        if (message.reactions.isNotEmpty()) {
            chipGroup.visibility = View.VISIBLE
            addEmojisToView(message, context, chipGroup)
        } else {
            chipGroup.visibility = View.GONE
        }

    }
}
