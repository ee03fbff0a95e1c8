/*
 * Holds one account's NRT plan record, with each property mapped to the same snake_case key for
 * both Gson and Firestore. The defaults give Kotlin a no-arg constructor, which Firestore needs to
 * build the record, and NRTPlanStatus.stateFor reads lastOrdered and hasEnded.
 */
package com.garmerio.smokefree.nrt.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

data class NRTPlan(
    @SerializedName("account_id")
    @set:PropertyName("account_id")
    @get:PropertyName("account_id")
    var accountId: String = "",

    @SerializedName("last_ordered")
    @set:PropertyName("last_ordered")
    @get:PropertyName("last_ordered")
    var lastOrdered: Timestamp? = null,

    @SerializedName("total_orders")
    @set:PropertyName("total_orders")
    @get:PropertyName("total_orders")
    var totalOrders: Int? = 0,

    @SerializedName("has_ended")
    @set:PropertyName("has_ended")
    @get:PropertyName("has_ended")
    var hasEnded: Boolean? = false
)
