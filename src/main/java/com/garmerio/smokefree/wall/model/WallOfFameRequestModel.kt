/*
 * Carries accountId (sent as account_id), an amount and a nullable cursor for Gson serialization.
 */
package com.garmerio.smokefree.wall.model

import com.google.gson.annotations.SerializedName

class WallOfFameRequestModel(
    @SerializedName("account_id")
    val accountId : String,
    val amount : Int,
    val cursor : CursorModel?
)
