/*
 * Turns the user's export data into a JSON string with Gson, writing Firebase Timestamps through
 * TimestampSerialiser, and sends that string with the token to the export API.
 */
package com.garmerio.smokefree.repository.export

import com.google.firebase.Timestamp
import com.google.gson.GsonBuilder
import com.garmerio.smokefree.repository.api.SmokeFreeAPIProvider
import com.garmerio.smokefree.repository.export.adapters.TimestampSerialiser
import com.garmerio.smokefree.repository.export.models.UserExportData

class ExportRepository(private val api: SmokeFreeAPIProvider) {

    suspend fun getExportData(token: String?, data: UserExportData?) : DataExportResult? {
        val gson = GsonBuilder()
                .registerTypeAdapter(Timestamp::class.java, TimestampSerialiser())
                .create()
        val jsonString = gson.toJson(data)

        // A null API response gives a null result rather than a DataExportResult with success
        // false.
        return api.getUserDataExport(token, jsonString)?.let { DataExportResult(success = true, data = it) }
    }
}
