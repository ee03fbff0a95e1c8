/*
 * Base class for Firestore entities that carries the document id. The Exclude annotations keep the
 * id out of Firestore reads and writes, while Gson still serializes it as document_id. Parcelling
 * writes and reads only this one string.
 */
package com.garmerio.smokefree.data.remote.entity.firebase

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.Exclude
import com.google.gson.annotations.SerializedName

open class BaseFirebaseEntity(
    @SerializedName("document_id")
    @get:Exclude @set:Exclude
    var documentId: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(documentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseFirebaseEntity> {
        /**
         * Always rebuilds a plain base instance that holds only the id.
         */
        override fun createFromParcel(parcel: Parcel): BaseFirebaseEntity {
            return BaseFirebaseEntity(parcel.readString())
        }

        override fun newArray(size: Int): Array<BaseFirebaseEntity?> {
            return arrayOfNulls(size)
        }
    }
}
