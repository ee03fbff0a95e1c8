/*
 * Describes one quit attempt as stored in Firestore under snake_case keys, and toLocal copies it
 * into a QuitLocal row for the local database. cigarettesOnWaking holds one of four range labels.
 * The excluded index getter and the index setter translate those labels to 1–4 and back, with 0 or
 * an empty string for anything else. setPacketDays rewrites cigarettesInPack in place for rolling
 * tobacco.
 */
package com.garmerio.smokefree.data.remote.entity.firebase

import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import com.garmerio.smokefree.database.entities.QuitLocal
import java.util.UUID

/**
 * Every property has a default, so a no-argument constructor exists for mappers that need one.
 */
data class QuitEntity(
    @get:PropertyName("account_id")
    @set:PropertyName("account_id")
    @SerializedName("account_id")
    var accountId: String = "",

    @get:PropertyName("start_date")
    @set:PropertyName("start_date")
    @SerializedName("start_date")
    var startDate: Timestamp = Timestamp.now(),

    @get:PropertyName("end_date")
    @set:PropertyName("end_date")
    @SerializedName("end_date")
    var endDate: Timestamp? = null,

    @get:PropertyName("packet_cost")
    @set:PropertyName("packet_cost")
    @SerializedName("packet_cost")
    var packetCost: Float = 0.0f,

    @get:PropertyName("daily_cigarettes")
    @set:PropertyName("daily_cigarettes")
    @SerializedName("daily_cigarettes")
    var cigarettesSmoked: Float = 0.0f,

    @get:PropertyName("cigarettes_in_pack")
    @set:PropertyName("cigarettes_in_pack")
    @SerializedName("cigarettes_in_pack")
    var cigarettesInPack: Float = 0.0f,

    @get:PropertyName("cigarettes_on_waking")
    @set:PropertyName("cigarettes_on_waking")
    @SerializedName("cigarettes_on_waking")
    var cigarettesOnWaking: String = "",

    @set:PropertyName("smoking_type")
    @get:PropertyName("smoking_type")
    var smokingType: String = "cigarettes"
) : BaseFirebaseEntity() {

    /**
     * If documentId is null, each call generates a new random UUID, so two calls can return
     * different ids. cigarettesSmoked is copied into cigarettesPerDay.
     */
    fun toLocal(): QuitLocal = QuitLocal(
        id = documentId ?: UUID.randomUUID().toString(),
        accountId = accountId,
        startDate = startDate,
        endDate = endDate,
        packetCost = packetCost,
        cigarettesPerDay = cigarettesSmoked,
        cigarettesInPack = cigarettesInPack,
        cigarettesOnWaking = cigarettesOnWaking,
        smokingType = smokingType
    )

    /**
     * Exclude keeps this derived value out of Firestore. For example, "31-60" gives 2, while an
     * empty or unknown label gives 0.
     */
    @get:Exclude
    val indexFromCigarettesOnWaking: Int
        get() = when (cigarettesOnWaking) {
            "> 60" -> 1
            "31-60" -> 2
            "6-30" -> 3
            "<= 5" -> 4
            else -> 0
        }

    @Exclude
    fun setCigarettesOnWakingByIndex(index: Int) {
        // This is the inverse of the getter: 3 becomes "6-30", and any index outside 1–4 clears
        // the value to "", which reads back as 0.
        this.cigarettesOnWaking = when(index) {
            1 -> "> 60"
            2 -> "31-60"
            3 -> "6-30"
            4 -> "<= 5"
            else -> ""
        }
    }

    /**
     * The multiplication overwrites the stored value, so repeated calls compound it. For example,
     * 10 per day with 20 in the pack gives 200 after one call and 2000 after two. Other smoking
     * types are left unchanged.
     */
    fun setPacketDays() {
        // For rolling tobacco the pack value is scaled by the daily amount
        if (smokingType == "rolling_tobacco") {
            val scaled: Float = cigarettesSmoked * cigarettesInPack
            cigarettesInPack = scaled
        }
    }
}
