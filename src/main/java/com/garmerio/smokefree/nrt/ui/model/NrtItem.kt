/*
 * Describes one NRT item with a name, daily dose, pack size and price, and lets Android pass it
 * between components as a Parcel: writeToParcel flattens the fields and CREATOR rebuilds them
 * through the Parcel constructor.
 */
package com.garmerio.smokefree.nrt.ui.model

import android.os.Parcel
import android.os.Parcelable

data class NrtItem(
    val name: String,
    val dailyDose: Int,
    val packSize: Int,
    val packPrice: Float = 0F,
    val packPriceFormatted: String = "",
    val favouriteId: String? = null,
    val rawId: String,
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them; name, packPriceFormatted
     * and rawId are asserted non-null, so a null read there throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(dailyDose)
        parcel.writeInt(packSize)
        parcel.writeFloat(packPrice)
        parcel.writeString(packPriceFormatted)
        // favouriteId is the only field that may be null, which is why its read has no !!.
        parcel.writeString(favouriteId)
        parcel.writeString(rawId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NrtItem> {
        override fun createFromParcel(parcel: Parcel): NrtItem {
            return NrtItem(parcel)
        }

        override fun newArray(size: Int): Array<NrtItem?> {
            return arrayOfNulls(size)
        }
    }
}
