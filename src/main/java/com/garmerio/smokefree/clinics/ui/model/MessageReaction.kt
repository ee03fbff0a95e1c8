/*
 * Holds one reaction shown under a chat message and writes it to a Parcel by hand so it can be
 * passed between Android components.
 */
package com.garmerio.smokefree.clinics.ui.model

import android.os.Parcel
import android.os.Parcelable

data class MessageReaction(
    val label: String,
    val reactionCount: Int,
    val timeToken: Long = 0L,
    val publishedByCurrentUser: Boolean,
    val id: String? = null
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel exactly; the boolean goes
     * out as 1 or 0 and comes back true for any non-zero value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeInt(reactionCount)
        parcel.writeLong(timeToken)
        parcel.writeInt(if (publishedByCurrentUser) 1 else 0)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageReaction> {
        override fun createFromParcel(parcel: Parcel): MessageReaction {
            return MessageReaction(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MessageReaction?> {
            return arrayOfNulls(size)
        }
    }

}
