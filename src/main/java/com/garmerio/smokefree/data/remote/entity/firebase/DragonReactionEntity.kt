/*
 * Holds one reaction that a sender directs at a recipient, with each property mapped to the same
 * key for both Gson and Firestore, so both serializers read and write identical field names.
 */
package com.garmerio.smokefree.data.remote.entity.firebase

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, which gives a no-argument constructor for Firestore. The date
 * defaults to the moment of construction, so a document without a date gets the current time.
 */
data class DragonReactionEntity(
    @SerializedName("recipientID") @set:PropertyName("recipientID") @get:PropertyName("recipientID") var recipientID: String = "",
    @SerializedName("senderID") @set:PropertyName("senderID") @get:PropertyName("senderID") var senderID: String = "",
    @SerializedName("senderName") @set:PropertyName("senderName") @get:PropertyName("senderName") var senderName: String = "",
    @SerializedName("date") @set:PropertyName("date") @get:PropertyName("date") var date: Timestamp = Timestamp.now(),
    @SerializedName("type") @set:PropertyName("type") @get:PropertyName("type") var type: String = "",
    @SerializedName("value") @set:PropertyName("value") @get:PropertyName("value") var value: String = ""
) : BaseFirebaseEntity()
