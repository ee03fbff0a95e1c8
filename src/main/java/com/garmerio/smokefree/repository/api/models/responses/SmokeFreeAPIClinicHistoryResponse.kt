/*
 * One page of clinic chat history: a ClinicChatMessage list and a HistoryCursor, the same cursor
 * type that ClinicRoomHistoryRequest sends.
 */
package com.garmerio.smokefree.repository.api.models.responses

import com.garmerio.smokefree.clinics.chat.model.ClinicChatMessage
import com.garmerio.smokefree.repository.api.models.requests.HistoryCursor

data class SmokeFreeAPIClinicHistoryResponse(
    val cursor: HistoryCursor,
    val messages: List<ClinicChatMessage>
)
