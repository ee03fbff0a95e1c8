/*
 * Holds one account's dragon document from Firestore, with each section kept as an untyped nested
 * map instead of typed fields. Gson and Firestore share the key names, and the account key is
 * "accountID" rather than the snake_case style used in DiaryEntity.
 */
package com.garmerio.smokefree.data.remote.entity.firebase

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

/**
 * Every section defaults to null, so a section missing from the document stays null, and callers
 * must check and cast the map values themselves.
 */
data class DragonEntity(
    @SerializedName("accountID")
    @get:PropertyName("accountID") @set:PropertyName("accountID")
    var accountId: String = "",
    
    @SerializedName("achievements")
    @get:PropertyName("achievements") @set:PropertyName("achievements")
    var achievements: Map<String, Any?>? = null,
    
    @SerializedName("status")
    @get:PropertyName("status") @set:PropertyName("status")
    var status: Map<String, Any?>? = null,
    
    @SerializedName("quit")
    @get:PropertyName("quit") @set:PropertyName("quit")
    var quit: Map<String, Any?>? = null,
    
    @SerializedName("meters")
    @get:PropertyName("meters") @set:PropertyName("meters")
    var meters: Map<String, Any?>? = null,
    
    @SerializedName("unlocks")
    @get:PropertyName("unlocks") @set:PropertyName("unlocks")
    var unlocks: Map<String, Any?>? = null,
    
    @SerializedName("appearance")
    @get:PropertyName("appearance") @set:PropertyName("appearance")
    var appearance: Map<String, Any?>? = null
) : BaseFirebaseEntity()
