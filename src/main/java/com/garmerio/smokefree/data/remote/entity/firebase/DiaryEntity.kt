/*
 * Holds one diary entry in the shape stored in Firestore and sent through Gson, and turns it into
 * the local DiaryLocal record via toLocal. Each property carries matching Gson and Firestore key
 * names, so both paths read and write the same snake_case fields.
 */
package com.garmerio.smokefree.data.remote.entity.firebase

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import com.garmerio.smokefree.database.entities.DiaryLocal
import java.util.UUID

/**
 * All parameters have defaults, which gives the class the no-argument constructor Firestore uses
 * before it fills fields. A field missing from a document keeps its default, so an absent date
 * becomes the moment the object was built.
 */
data class DiaryEntity(
    @SerializedName("account_id")
    @get:PropertyName("account_id") @set:PropertyName("account_id")
    var accountId: String = "",
    
    @SerializedName("date")
    @get:PropertyName("date") @set:PropertyName("date")
    var date: Timestamp = Timestamp.now(),
    
    @SerializedName("severity")
    @get:PropertyName("severity") @set:PropertyName("severity")
    var severity: Float = 5f,
    
    @SerializedName("cravings")
    @get:PropertyName("cravings") @set:PropertyName("cravings")
    var cravings: Float? = null,
    
    @SerializedName("nrt_spend")
    @get:PropertyName("nrt_spend") @set:PropertyName("nrt_spend")
    var spendNrt: Float? = 0f,
    
    @SerializedName("smoked_today")
    @get:PropertyName("smoked_today") @set:PropertyName("smoked_today")
    var smokedCount: Float? = 0f,
    
    @SerializedName("did_smoke")
    @get:PropertyName("did_smoke") @set:PropertyName("did_smoke")
    var didSmoke: Boolean? = null,
    
    @SerializedName("notes")
    @get:PropertyName("notes") @set:PropertyName("notes")
    var notes: String? = null
) : BaseFirebaseEntity() {
    /**
     * The nullable spend and smoked counts become 0f, so nrt_spend null gives spendNrt 0f, while
     * cravings, didSmoke and notes stay null.
     */
    fun toLocal(): DiaryLocal {
        return DiaryLocal(
            // Entries without a document id get a fresh random id
            id = this.documentId ?: UUID.randomUUID().toString(),
            accountId = this.accountId,
            date = this.date,
            severity = this.severity,
            cravings = this.cravings,
            spendNrt = this.spendNrt ?: 0f,
            smokedCount = this.smokedCount ?: 0f,
            didSmoke = this.didSmoke,
            notes = this.notes
        )
    }
}
