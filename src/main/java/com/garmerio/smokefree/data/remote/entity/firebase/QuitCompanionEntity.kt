/*
 * Holds a user's quit-companion settings: whether the first check-in is done and which content
 * topics to include. Each property is bound to one shared constant for Firestore, through the
 * getter and setter PropertyName annotations, and for Gson, through SerializedName. Renaming a
 * constant therefore changes the stored key in both places at once. For passing between Android
 * components, writeToParcel flattens the five nullable Booleans into ints, and CREATOR rebuilds an
 * instance by reading them back in the same sequence.
 */
package com.garmerio.smokefree.data.remote.entity.firebase

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

/**
 * The defaults are false for the check-in flag and true for every topic. Because every parameter
 * has a default, Kotlin also generates a no-argument constructor.
 */
data class QuitCompanionEntity(
    @get:PropertyName(DID_COMPLETE_FIRST_CHECK_IN)
    @set:PropertyName(DID_COMPLETE_FIRST_CHECK_IN)
    @SerializedName(DID_COMPLETE_FIRST_CHECK_IN) var didCompleteFirstCheckIn: Boolean? = false,

    @get:PropertyName(INCLUDE_CONTENT_VAPING)
    @set:PropertyName(INCLUDE_CONTENT_VAPING)
    @SerializedName(INCLUDE_CONTENT_VAPING) var includeContentVaping: Boolean? = true,

    @get:PropertyName(INCLUDE_CONTENT_EXERCISE)
    @set:PropertyName(INCLUDE_CONTENT_EXERCISE)
    @SerializedName(INCLUDE_CONTENT_EXERCISE) var includeContentExercise: Boolean? = true,

    @get:PropertyName(INCLUDE_CONTENT_MINDFULNESS)
    @set:PropertyName(INCLUDE_CONTENT_MINDFULNESS)
    @SerializedName(INCLUDE_CONTENT_MINDFULNESS) var includeContentMindfulness: Boolean? = true,

    @get:PropertyName(INCLUDE_CONTENT_SOCIAL_MEDIA)
    @set:PropertyName(INCLUDE_CONTENT_SOCIAL_MEDIA)
    @SerializedName(INCLUDE_CONTENT_SOCIAL_MEDIA) var includeContentSocialMedia: Boolean? = true
) : BaseFirebaseEntity(), Parcelable {

    /**
     * Only these five properties are written, in declaration order. createFromParcel reads them in
     * that same order, so adding or reordering a field means changing both. For example, null
     * writes a single 0, true writes 1 then 1, and false writes 1 then 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (didCompleteFirstCheckIn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is reached only after the null check just above, within the same call.
            dest.writeInt(if (didCompleteFirstCheckIn!!) 1 else 0)
        }
        if (includeContentVaping == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (includeContentVaping!!) 1 else 0)
        }
        if (includeContentExercise == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (includeContentExercise!!) 1 else 0)
        }
        if (includeContentMindfulness == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (includeContentMindfulness!!) 1 else 0)
        }
        if (includeContentSocialMedia == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (includeContentSocialMedia!!) 1 else 0)
        }
    }

    /**
     * The parcel carries only plain ints, so there are no special contents to flag.
     */
    override fun describeContents(): Int = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<QuitCompanionEntity> = object : Parcelable.Creator<QuitCompanionEntity> {
            // Each value is a presence flag followed by the boolean itself when present
            override fun createFromParcel(parcel: Parcel): QuitCompanionEntity = QuitCompanionEntity(
                didCompleteFirstCheckIn = parcel.readInt().let {
                    // A zero flag uses up just one int and yields null. A nonzero flag triggers a
                    // second read, so the next property starts right after whichever ints were
                    // consumed.
                    if (it != 0) parcel.readInt() != 0 else null
                },
                includeContentVaping = parcel.readInt().let {
                    if (it != 0) parcel.readInt() != 0 else null
                },
                includeContentExercise = parcel.readInt().let {
                    if (it != 0) parcel.readInt() != 0 else null
                },
                includeContentMindfulness = parcel.readInt().let {
                    if (it != 0) parcel.readInt() != 0 else null
                },
                includeContentSocialMedia = parcel.readInt().let {
                    if (it != 0) parcel.readInt() != 0 else null
                }
            )

            // The array starts filled with nulls for the caller to populate.
            override fun newArray(size: Int): Array<QuitCompanionEntity?> = arrayOfNulls(size)
        }

        const val QUIT_COMPANION = "quit_companion"
        /**
         * These strings are the stored key names, shared by Firestore and Gson.
         */
        const val DID_COMPLETE_FIRST_CHECK_IN = "did_complete_first_checkin"
        const val INCLUDE_CONTENT_VAPING = "include_content_vaping"
        const val INCLUDE_CONTENT_EXERCISE = "include_content_exercise"
        const val INCLUDE_CONTENT_MINDFULNESS = "include_content_mindfulness"
        const val INCLUDE_CONTENT_SOCIAL_MEDIA = "include_content_social_media"
    }
}
