/*
 * Carries a user's motivation entry between Firestore or Gson documents and Kotlin, and makes it
 * Parcelable so it can pass between Android components. writeToParcel and Creator must handle the
 * fields in matching order.
 */
package com.garmerio.smokefree.data.remote.entity.firebase

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

data class MotivationEntity(
    @SerializedName("account_id") @set:PropertyName("account_id") @get:PropertyName("account_id") var accountId: String = "",
    @SerializedName("image_name") @set:PropertyName("image_name") @get:PropertyName("image_name") var imageName: String? = "motivation_goal",
    @SerializedName("image") @set:PropertyName("image") @get:PropertyName("image") var image: String? = null,
    @SerializedName("message") @set:PropertyName("message") @get:PropertyName("message") var message: String? = ""
) : BaseFirebaseEntity(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order here must match createFromParcel: accountId, imageName, image, message. Swapping
     * two lines silently swaps their values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(accountId)
            writeString(imageName)
            writeString(image)
            writeString(message)
        }
    }

    class Creator : Parcelable.Creator<MotivationEntity> {
        /**
         * The first read is asserted non-null because accountId is non-nullable and is always
         * written as a string.
         */
        override fun createFromParcel(parcel: Parcel) = MotivationEntity(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<MotivationEntity>(size)
    }

    companion object {
        /**
         * Android finds the Creator through this static field.
         */
        @JvmField val CREATOR: Parcelable.Creator<MotivationEntity> = Creator()
    }
}
