/*
 * Callback contract a chat list uses to hand back a message, either with a chosen reaction or
 * after a long press.
 */
package com.garmerio.smokefree.clinics.ui.adapter;

import com.garmerio.smokefree.clinics.ui.model.ChatMessage;
import com.garmerio.smokefree.clinics.ui.model.MessageReaction;

public interface OnChatItemSelectedListener {

    void onReactionSelected(MessageReaction reaction, ChatMessage message);

    void onLongPress(ChatMessage message);
}
