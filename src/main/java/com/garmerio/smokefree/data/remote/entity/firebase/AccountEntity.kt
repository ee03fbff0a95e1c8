/*
 * Models a user account that Firestore and Gson both map using the same snake_case keys, and
 * derives trial and feature state from it. The trial check reads the subscription name and end
 * date from status, and the quit-companion check builds on it. toMap turns the object into JSON
 * with Gson and parses it back as a map.
 */
package com.garmerio.smokefree.data.remote.entity.firebase

import com.google.firebase.firestore.PropertyName
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import org.joda.time.DateTime

/**
 * Every parameter has a default, so Kotlin also generates the no-argument constructor Firestore
 * needs to build objects.
 */
data class AccountEntity(
    @get:PropertyName("user_id") @set:PropertyName("user_id")
    @SerializedName("user_id")
    var userId: String? = "",
    @get:PropertyName("secret") @set:PropertyName("secret")
    @SerializedName("secret")
    var secret: String? = null,
    @get:PropertyName("group_id") @set:PropertyName("group_id")
    @SerializedName("group_id")
    var groupId: String? = null,
    @get:PropertyName("preferences") @set:PropertyName("preferences")
    @SerializedName("preferences")
    var preferences: PreferenceEntity = PreferenceEntity(),
    @get:PropertyName("status") @set:PropertyName("status")
    @SerializedName("status")
    var status: StatusEntity = StatusEntity()
) : BaseFirebaseEntity() {

    /**
     * True only for the name ucl_jitai_trial, in any case, with either no end date or an end date
     * later than now; a null name gives false.
     */
    fun isOnActiveJitaiTrial(): Boolean {
        val trialName = status.subscriptionName
        val trialEndDate = status.subscriptionEndDate
        return trialName.equals("ucl_jitai_trial", ignoreCase = true) &&
                (trialEndDate == null || trialEndDate.toDateTime() > DateTime.now())
    }

    /** The account as the Flutter side reads it: the snake_case keys and values of its Gson form. */
    @Suppress("UNCHECKED_CAST")
    fun toMap(): Map<String, Any?> = Gson().let { it.fromJson(it.toJson(this), Map::class.java) as Map<String, Any?> }

    /**
     * Needs both an active trial and a non-null quitCompanion preference.
     */
    fun isQuitCompanionEnabled(): Boolean {
        return isOnActiveJitaiTrial() && preferences.quitCompanion != null
    }
}
