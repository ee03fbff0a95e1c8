/*
 * Shows a paged chat as a list in which each message gets one of three row layouts: expert
 * messages, the current user's messages, and messages from others. getItemViewType maps each
 * message to a view-type constant, onCreateViewHolder inflates the matching binding and holder for
 * that constant, and onBindViewHolder checks the holder's runtime type to pick its bind method.
 * The same listener is given to every holder when it is created. ChatMessageDiffCallback compares
 * items as pages load.
 */
package com.garmerio.smokefree.clinics.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.clinics.ui.viewholder.ExpertMessageViewHolder
import com.garmerio.smokefree.clinics.ui.viewholder.ExternalMessageViewHolder
import com.garmerio.smokefree.clinics.ui.viewholder.InternalMessageUserViewHolder
import com.garmerio.smokefree.databinding.ClinicChatExpertMessageBinding
import com.garmerio.smokefree.databinding.ClinicChatMessageLeftAlignedBinding
import com.garmerio.smokefree.databinding.ClinicChatMessageRightAlignedBinding

class ClinicChatRoomAdapter(private val listener: OnChatItemSelectedListener) :
    PagingDataAdapter<ChatMessage, RecyclerView.ViewHolder>(ChatMessageDiffCallback()) {
    /**
     * These ids link getItemViewType to onCreateViewHolder, so changing a value on one side
     * without the other gives a message the wrong layout.
     */
    companion object {
        const val INTERNAL_MESSAGE_VIEW = 0
        const val EXTERNAL_MESSAGE_VIEW = 1
        const val EXPERT_MESSAGE_VIEW = 2
    }

    override fun getItemViewType(position: Int): Int {
        val message = getItem(position)
        // isExpert is checked before isCurrentUser, so a message with both flags true gets
        // EXPERT_MESSAGE_VIEW (2). The !! throws if getItem returns null for this position.
        return if (message!!.isExpert)
            EXPERT_MESSAGE_VIEW
        else if (message.isCurrentUser)
            INTERNAL_MESSAGE_VIEW
        else
            EXTERNAL_MESSAGE_VIEW
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = getItem(position)!!
        // Dispatch goes by the holder's class rather than the view type, and a holder of none of
        // these three classes is left unbound.
        if (holder is ExpertMessageViewHolder) {
            holder.bindExpertMessage(message)
        } else if (holder is ExternalMessageViewHolder) {
            holder.bindExternalMessage(message)
        } else if (holder is InternalMessageUserViewHolder) {
            holder.bindInternalMessage(message)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            INTERNAL_MESSAGE_VIEW -> {
                InternalMessageUserViewHolder(ClinicChatMessageRightAlignedBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
            }
            EXTERNAL_MESSAGE_VIEW -> {
                ExternalMessageViewHolder(ClinicChatMessageLeftAlignedBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
            }
            EXPERT_MESSAGE_VIEW -> {
                ExpertMessageViewHolder(ClinicChatExpertMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
            }
            else ->
                InternalMessageUserViewHolder(ClinicChatMessageRightAlignedBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        }
    }
}
