/*
 * Holds whether an account completed a mission, plus an optional comment and rating, under
 * snake_case keys shared by Gson and Firestore. It converts itself into the MissionLocal row kept
 * on the device.
 */
package com.garmerio.smokefree.data.remote.entity.firebase

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import com.garmerio.smokefree.database.entities.MissionLocal
import java.util.UUID

/**
 * toLocal passes rating before comment, unlike the order here. Each call on an entity without a
 * documentId draws a new UUID, so two conversions give two different ids.
 */
data class MissionStatusEntity(
    @SerializedName("account_id") @set:PropertyName("account_id") @get:PropertyName("account_id") var accountId: String = "",
    @SerializedName("mission_id") @set:PropertyName("mission_id") @get:PropertyName("mission_id") var missionId: String = "",
    @SerializedName("did_complete") @set:PropertyName("did_complete") @get:PropertyName("did_complete") var isCompleted: Boolean = false,
    @SerializedName("comment") @set:PropertyName("comment") @get:PropertyName("comment") var comment: String? = null,
    @SerializedName("rating") @set:PropertyName("rating") @get:PropertyName("rating") var rating: Int? = null
) : BaseFirebaseEntity() {

    // Entities not yet stored remotely get a random local id
    fun toLocal(): MissionLocal = MissionLocal(
        documentId ?: UUID.randomUUID().toString(),
        accountId,
        missionId,
        isCompleted,
        rating,
        comment
    )
}
