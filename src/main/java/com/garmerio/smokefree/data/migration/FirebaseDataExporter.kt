package com.garmerio.smokefree.data.migration

import com.garmerio.smokefree.tools.custom.struct.Response
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import kotlinx.coroutines.tasks.await

/**
 * Asks the backend for all of the signed-in user's data and hands it on as JSON.
 */
class FirebaseDataExporter(
    private val functions: FirebaseFunctions,
    private val gson: Gson
) : DataExporter {
    override suspend fun exportAllData(): Response<String> {
        return try {
            val result = functions.getHttpsCallable(EXPORT_FUNCTION).call().await()
            Response.Success(gson.toJson(result.data))
        } catch (e: Exception) {
            Response.Error(e.message, e)
        }
    }

    companion object {
        private const val EXPORT_FUNCTION = "exportAllData"
    }
}
