/*
 * Maps a stress-level record between its remote form and the local database row. Gson and
 * Firestore both use the snake_case names, and toLocal builds StressLevelLocal from these fields.
 */
package com.garmerio.smokefree.data.remote.entity.firebase

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import com.garmerio.smokefree.database.entities.StressLevelLocal
import java.util.UUID

data class StressLevelEntity(
    @SerializedName("account_id")
    @get:PropertyName("account_id") @set:PropertyName("account_id")
    var accountId: String = "",
    @SerializedName("date")
    @get:PropertyName("date") @set:PropertyName("date")
    var date: Timestamp = Timestamp.now(),
    @SerializedName("scale")
    @get:PropertyName("scale") @set:PropertyName("scale")
    var scale: Int? = null
) : BaseFirebaseEntity() {

    /**
     * A null documentId is replaced by a new random UUID on each call, and a null scale becomes 0.
     */
    fun toLocal() = StressLevelLocal(
        documentId ?: UUID.randomUUID().toString(),
        accountId, date, scale ?: 0
    )
}
