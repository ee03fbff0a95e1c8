/*
 * Shows the coach chat history in a RecyclerView, with the newest message at position 0. Each
 * item's message style picks a view-type id, and that id picks the binding and holder to inflate.
 * submitList replaces the whole list, addNewMessage adds items at the top and removeMenuItems
 * takes image menus out, and each sends its own change notice. Quick-reply taps come back through
 * the constructor callback.
 */
package com.garmerio.smokefree.coach.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.coach.model.CoachQuickReply
import com.garmerio.smokefree.coach.ui.model.CoachHistoryItem
import com.garmerio.smokefree.coach.ui.model.CoachHistoryMessage
import com.garmerio.smokefree.coach.ui.model.MessageStyle
import com.garmerio.smokefree.coach.ui.viewholder.AbstractCoachMessageViewHolder
import com.garmerio.smokefree.coach.ui.viewholder.InEmojiMessageViewHolder
import com.garmerio.smokefree.coach.ui.viewholder.InImageMenuViewHolder
import com.garmerio.smokefree.coach.ui.viewholder.InImageMessageViewHolder
import com.garmerio.smokefree.coach.ui.viewholder.InMessageViewHolder
import com.garmerio.smokefree.coach.ui.viewholder.InMotivationMessageViewHolder
import com.garmerio.smokefree.coach.ui.viewholder.OutEmojiMessageViewHolder
import com.garmerio.smokefree.coach.ui.viewholder.OutMessageViewHolder
import com.garmerio.smokefree.databinding.ViewCoachMessageInBinding
import com.garmerio.smokefree.databinding.ViewCoachMessageInEmojiBinding
import com.garmerio.smokefree.databinding.ViewCoachMessageInImageBinding
import com.garmerio.smokefree.databinding.ViewCoachMessageInMenuBinding
import com.garmerio.smokefree.databinding.ViewCoachMessageInMotivationBinding
import com.garmerio.smokefree.databinding.ViewCoachMessageOutBinding
import com.garmerio.smokefree.databinding.ViewCoachMessageOutEmojiBinding
import java.util.concurrent.CopyOnWriteArrayList

class CoachAdapter(
    private val quickReplyCallback: (CoachQuickReply) -> Unit
): RecyclerView.Adapter<AbstractCoachMessageViewHolder>() {
    /**
     * Kept newest first; submitList and removeMenuItems assign a new list to this field rather
     * than changing it in place.
     */
    private var _messageList: MutableList<CoachHistoryItem> = mutableListOf()
    /**
     * Builds a new snapshot on every read, so callers cannot change the adapter's data through it.
     */
    val currentList: List<CoachHistoryItem>
        get() = _messageList.toList()

    // Skips messages without text and repeats of the newest message
    fun addNewMessage(newMessage: CoachHistoryItem) {
        // Only the current first item is compared, so a repeat of an older message is still added.
        if (!newMessage.message.text.isNullOrBlank() && newMessage != _messageList.firstOrNull()) {
            _messageList.add(0, newMessage)
            notifyItemInserted(0)
        }
    }

    override fun getItemCount(): Int = _messageList.size

    /**
     * Any style not listed here falls back to the plain incoming view type.
     */
    override fun getItemViewType(position: Int): Int =
        when(currentList[position].message.style) {
            MessageStyle.OUT_MESSAGE -> OUT_MESSAGE_VIEW_TYPE
            MessageStyle.OUT_EMOJI -> OUT_EMOJI_VIEW_TYPE
            MessageStyle.IN_MESSAGE -> IN_MESSAGE_VIEW_TYPE
            MessageStyle.IN_EMOJI -> IN_EMOJI_VIEW_TYPE
            MessageStyle.IN_IMAGE_VIEW -> IN_IMAGE_VIEW_TYPE
            MessageStyle.IN_MOTIVATION -> IN_MOTIVATION_VIEW_TYPE
            MessageStyle.IN_IMAGE_MENU -> IN_IMAGE_MENU_VIEW_TYPE
            else -> { IN_MESSAGE_VIEW_TYPE }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractCoachMessageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            OUT_MESSAGE_VIEW_TYPE -> {
                OutMessageViewHolder(ViewCoachMessageOutBinding.inflate(inflater, parent, false))
            }
            OUT_EMOJI_VIEW_TYPE -> {
                OutEmojiMessageViewHolder(ViewCoachMessageOutEmojiBinding.inflate(inflater, parent, false))
            }
            IN_MESSAGE_VIEW_TYPE -> {
                InMessageViewHolder(ViewCoachMessageInBinding.inflate(inflater, parent, false))
            }
            IN_EMOJI_VIEW_TYPE -> {
                InEmojiMessageViewHolder(ViewCoachMessageInEmojiBinding.inflate(inflater, parent, false))
            }
            IN_IMAGE_VIEW_TYPE -> {
                InImageMessageViewHolder(ViewCoachMessageInImageBinding.inflate(inflater, parent, false))
            }
            IN_MOTIVATION_VIEW_TYPE -> {
                InMotivationMessageViewHolder(
                    ViewCoachMessageInMotivationBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            // Only this holder receives quickReplyCallback, so quick replies can come only from
            // image-menu items.
            IN_IMAGE_MENU_VIEW_TYPE -> {
                InImageMenuViewHolder(
                    ViewCoachMessageInMenuBinding.inflate(
                        inflater,
                        parent,
                        false
                    ),
                    quickReplyCallback
                )
            }
            else -> { object : AbstractCoachMessageViewHolder(View(parent.context)) {
                /**
                 * Fallback for an unknown view type: an empty View that binds nothing, though
                 * getItemViewType never returns such a type.
                 */
                override fun onBind(message: CoachHistoryMessage) {

                }
            } }
        }
    }

    override fun onBindViewHolder(holder: AbstractCoachMessageViewHolder, position: Int) {
        holder.onBind(currentList[position].message)
    }

    fun removeMenuItems() {
        // CopyOnWriteArrayList iterates over a snapshot, so removing items inside forEach does not
        // throw ConcurrentModificationException.
        val copy = CopyOnWriteArrayList<CoachHistoryItem>(_messageList.toTypedArray())
        copy.forEach {
            // Menus are matched by the message's type string, not by its style.
            if (it.message.type == "image_menu") {
                // indexOf runs on the copy after earlier removals, so positions match the
                // adapter's shifted list: for [A, M1, B, M2], M1 is removed at 1, then M2 at 2,
                // not 3.
                notifyItemRemoved(copy.indexOf(it))
                copy.remove(it)
            }
        }
        _messageList = copy
    }

    // Drops items that have neither text nor an image
    fun submitList(list: List<CoachHistoryItem>) {
        // Unlike addNewMessage, this keeps an item that has only an image.
        _messageList = list.filter {
            !it.message.text.isNullOrBlank()
                    || !it.message.imageUrl.isNullOrEmpty()
        }.toMutableList()
        // The whole list is replaced, so a full refresh is sent in place of item-level changes.
        notifyDataSetChanged()
    }

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder; they must stay
     * distinct.
     */
    companion object {
        private const val OUT_MESSAGE_VIEW_TYPE = 0
        private const val OUT_EMOJI_VIEW_TYPE = 1
        private const val IN_MESSAGE_VIEW_TYPE = 2
        private const val IN_EMOJI_VIEW_TYPE = 3
        private const val IN_IMAGE_VIEW_TYPE = 4
        private const val IN_MOTIVATION_VIEW_TYPE = 5
        private const val IN_IMAGE_MENU_VIEW_TYPE = 6
    }
}
