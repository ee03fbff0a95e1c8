/*
 * Parses the history response JSON into UI chat items and passes each message to
 * HistoryMessagesMapper. mapBody decodes the body as an array of CoachHistoryItemModel, reverses
 * it and maps each entry. Any exception along the way becomes the generic error Outcome.
 */
package com.garmerio.smokefree.coach.mapper

import android.util.Log
import com.garmerio.smokefree.R
import com.google.gson.Gson
import com.garmerio.smokefree.coach.model.CoachHistoryItemModel
import com.garmerio.smokefree.coach.ui.model.CoachHistoryItem
import com.garmerio.smokefree.tools.custom.struct.Outcome

class HistoryItemMapper(private val messagesMapper: HistoryMessagesMapper) {

    private val gson = Gson()

    private fun genericError() = Outcome.Error(R.string.error_generic)

    private fun mapItem(model: CoachHistoryItemModel) = CoachHistoryItem(
        messagesMapper.mapMessage(model.message, model.fromBot),
        model.fromBot,
        model.created
    )

    /**
     * Reversal puts the last element of the response first, so [a, b, c] maps to [c', b', a'].
     */
    fun mapItems(list: List<CoachHistoryItemModel>): List<CoachHistoryItem> =
        list.reversed().map { mapItem(it) }

    fun mapBody(bodyString: String?): Outcome<List<CoachHistoryItem>> {
        return try {
           val historyItems = gson.fromJson(
                bodyString, Array<CoachHistoryItemModel>::class.java).toList()
            val mappedItem = mapItems(historyItems)
            Outcome.Success(mappedItem)
        } catch (e: Exception) {
            Log.e("QuitCoachHistory", "Problem with parsing message")
            genericError()
        }
    }
}
