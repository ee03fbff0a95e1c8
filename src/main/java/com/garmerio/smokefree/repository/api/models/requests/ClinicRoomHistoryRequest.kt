/*
 * Request body for a clinic room's message history, sent as room_id, cursor and amount.
 */
package com.garmerio.smokefree.repository.api.models.requests

import com.google.gson.annotations.SerializedName

data class ClinicRoomHistoryRequest(
    @SerializedName("room_id") val roomId: String,
    val cursor: HistoryCursor?,
    val amount: Int
)
