/*
 * One wall entry read by Gson; the JSON account_id fills accountId, and timestamp is nullable.
 */
package com.garmerio.smokefree.wall.model

import com.google.gson.annotations.SerializedName

class WallOfFameItemModel(
    val country: String,
    @SerializedName("account_id")
    val accountId: String,
    val month: Int,
    val name : String,
    val timestamp : String? = null
)
