/*
 * Carries one mission's display state and passes it between Android components as a Parcelable.
 * writeToParcel writes every field in a fixed order. Creator.createFromParcel reads them back in
 * that same order, straight into the constructor's positional parameters, so the two sequences
 * must always change together. Booleans travel as 1 or 0 ints, and the nullable rating is preceded
 * by a presence marker. infoHTML turns the info text into a Spanned for display.
 */
package com.garmerio.smokefree.missions.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import com.garmerio.smokefree.tools.extensions.fromHtml

@SuppressLint("ParcelCreator")
data class TotalMissionEntity(
    var id: String = "",
    var startDay: Int = 0,
    var endDay: Int = 0,
    var title: String? = null,
    var info: String? = null,
    var gifName: String? = null,
    var accoladeText: String? = null,
    var isComplete: Boolean = false,
    var viewType: Int = 0,
    var locked: Boolean = false,
    var comment: String? = null,
    var rating: Int? = null,
    val whyDoThisText: String? = null,
    val isPreQuit: Boolean = false,
    val isPremiumMission: Boolean = false,
    val isFutureMission: Boolean = false
) : Parcelable {

    /**
     * Returns null when info is null. Otherwise each newline becomes a <br/> tag before fromHtml
     * is applied, so the line breaks survive as markup.
     */
    fun infoHTML(): Spanned? {
        return if (info != null) {
            info!!.replace("\n", "<br/>").fromHtml()
        } else null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeInt(startDay)
            writeInt(endDay)
            writeString(title)
            writeString(info)
            writeString(gifName)
            writeString(accoladeText)
            // Each boolean is written as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (isComplete) 1 else 0)
            writeInt(viewType)
            writeInt(if (locked) 1 else 0)
            writeString(comment)
            // A null rating is written as a single 0 marker; otherwise a 1 marker followed by the value
            val rating = rating
            if (rating == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(rating)
            }
            writeString(whyDoThisText)
            writeInt(if (isPreQuit) 1 else 0)
            writeInt(if (isPremiumMission) 1 else 0)
            writeInt(if (isFutureMission) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<TotalMissionEntity> {
        override fun createFromParcel(parcel: Parcel): TotalMissionEntity {
            return TotalMissionEntity(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TotalMissionEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the platform looks for the
         * Parcelable creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TotalMissionEntity> = Creator()
    }
}
