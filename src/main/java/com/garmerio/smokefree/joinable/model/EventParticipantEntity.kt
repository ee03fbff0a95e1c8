/*
 * Records an account joining an event, stored by Firestore and Gson under the same snake_case
 * keys. Defaults and var setters let Firestore build an empty instance and fill each field; joined
 * stays null until a created value is read.
 */
package com.garmerio.smokefree.joinable.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import com.garmerio.smokefree.data.remote.entity.firebase.BaseFirebaseEntity

data class EventParticipantEntity(
    @SerializedName("account_id")
    @get:PropertyName("account_id")
    @set:PropertyName("account_id")
    var accountId: String = "",

        @SerializedName(KEY_EMAIL)
    @get:PropertyName(KEY_EMAIL)
    @set:PropertyName(KEY_EMAIL)
    var email: String = "",

        @SerializedName(KEY_EVENT)
    @get:PropertyName(KEY_EVENT)
    @set:PropertyName(KEY_EVENT)
    var eventId: String = "",

        @get:PropertyName(KEY_CREATED)
    @set:PropertyName(KEY_CREATED)
    var joined: Timestamp? = null
) : BaseFirebaseEntity() {

    /**
     * Because joined has no SerializedName, Gson reads and writes it as joined while Firestore
     * uses created.
     */
    companion object {
        private const val KEY_EVENT: String = "event_id"
        private const val KEY_CREATED: String = "created"
        private const val KEY_EMAIL: String = "email"
    }
}
