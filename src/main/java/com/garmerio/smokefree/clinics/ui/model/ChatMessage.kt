/*
 * Holds one chat message for display and packs it into an Android Parcel; writeToParcel and
 * CREATOR.createFromParcel must agree field by field, with reactions stored as a count followed by
 * each reaction's own parcel data.
 */
package com.garmerio.smokefree.clinics.ui.model

import android.os.Parcel
import android.os.Parcelable

data class ChatMessage(
    val text: String,
    val authorName: String,
    val userId: String,
    val isExpert: Boolean,
    val isCurrentUser: Boolean,
    val timePublished: Long,
    val datePublished: String,
    val displayMessageHeaders: Boolean,
    val reactions: List<MessageReaction> = emptyList(),
    val id: String? = null
) : Parcelable {

    /**
     * Write order is the format: createFromParcel reads in exactly this sequence, so changing one
     * side alone misaligns every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(authorName)
        parcel.writeString(userId)
        // Booleans go in as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (isExpert) 1 else 0)
        parcel.writeInt(if (isCurrentUser) 1 else 0)
        parcel.writeLong(timePublished)
        parcel.writeString(datePublished)
        parcel.writeInt(if (displayMessageHeaders) 1 else 0)
        // Count first so the reader's repeat knows how many reactions follow, e.g. 2 means two
        // MessageReaction records before the id.
        parcel.writeInt(reactions.size)
        reactions.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatMessage> {
        override fun createFromParcel(parcel: Parcel): ChatMessage {
            return ChatMessage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                mutableListOf<MessageReaction>().apply {
                    repeat(parcel.readInt()) {
                        add(MessageReaction.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChatMessage?> {
            return arrayOfNulls(size)
        }
    }
}
