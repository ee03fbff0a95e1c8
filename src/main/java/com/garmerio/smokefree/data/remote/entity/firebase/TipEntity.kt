/*
 * Carries one tip document under snake_case field names for both Gson and Firestore, and copies it
 * into a local TipsLocal row through toLocal.
 */
package com.garmerio.smokefree.data.remote.entity.firebase

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import com.garmerio.smokefree.database.entities.TipsLocal
import java.util.UUID

/**
 * Every parameter has a default, so Kotlin generates the no-argument constructor that Firestore
 * object mapping needs. The getter and setter annotations make Firestore read and write tip_id
 * rather than tipId.
 */
data class TipEntity(
    @SerializedName("account_id")
    @get:PropertyName("account_id") @set:PropertyName("account_id")
    var accountId: String = "",
    @SerializedName("tip_id")
    @get:PropertyName("tip_id") @set:PropertyName("tip_id")
    var tipId: String? = null,
    @SerializedName("cue")
    @get:PropertyName("cue") @set:PropertyName("cue")
    var cue: String? = null,
    @SerializedName("order")
    @get:PropertyName("order") @set:PropertyName("order")
    var order: Int = 0,
    @SerializedName("text")
    @get:PropertyName("text") @set:PropertyName("text")
    var text: String? = null
) : BaseFirebaseEntity() {

    /**
     * The arguments are positional and must follow TipsLocal's constructor order. A null
     * documentId gets a new random UUID on every call.
     */
    fun toLocal() = TipsLocal(
        documentId ?: UUID.randomUUID().toString(),
        accountId,
        tipId,
        cue,
        order,
        text
    )
}
