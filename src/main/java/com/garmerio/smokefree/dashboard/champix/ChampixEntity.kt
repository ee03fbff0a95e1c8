/*
 * Maps one account's dose-taken flag for a date to a Firestore document, with getter and setter
 * annotations tying each property to its snake_case field.
 */
package com.garmerio.smokefree.dashboard.champix

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import com.garmerio.smokefree.data.remote.entity.firebase.BaseFirebaseEntity

/**
 * Default values give a no-argument constructor, which Firestore needs when it builds objects from
 * documents.
 */
data class ChampixEntity(
    @get:PropertyName("account_id")
    @set:PropertyName("account_id")
    var accountId: String = "",
    @get:PropertyName(DATE)
    @set:PropertyName(DATE)
    var date: Timestamp? = null,
    @get:PropertyName(HAS_TAKEN)
    @set:PropertyName(HAS_TAKEN)
    var hasTaken: Boolean = false
) : BaseFirebaseEntity() {
    companion object {
        private const val DATE = "date"
        private const val HAS_TAKEN = "has_taken"
    }
}
