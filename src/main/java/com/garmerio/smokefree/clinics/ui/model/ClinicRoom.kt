/*
 * Represents a room with a name, id and optional description that can be written to a Parcel.
 */
package com.garmerio.smokefree.clinics.ui.model

import android.os.Parcel
import android.os.Parcelable

data class ClinicRoom(val name: String, val id: String, val description: String?) : Parcelable {

    /**
     * Writes name, id, description in that order; createFromParcel reads the same order and only
     * description may come back null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClinicRoom> {
        override fun createFromParcel(parcel: Parcel): ClinicRoom {
            return ClinicRoom(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ClinicRoom?> {
            return arrayOfNulls(size)
        }
    }
}
