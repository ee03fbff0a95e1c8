/*
 * Carries a survey month and smoking status across Parcel boundaries as two ints, written and read
 * in a fixed order.
 */
package com.garmerio.smokefree.notifications.model

import android.os.Parcel
import android.os.Parcelable

class SurveyBundle(val month: Int, val smokingStatus: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(month)
        dest.writeInt(smokingStatus)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyBundle> = object : Parcelable.Creator<SurveyBundle> {
            // Arguments are evaluated left to right, so the first int read becomes month, matching
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel): SurveyBundle {
                return SurveyBundle(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<SurveyBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
