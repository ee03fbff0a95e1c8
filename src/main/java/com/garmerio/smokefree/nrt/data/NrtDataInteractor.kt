/*
 * Wraps three Firebase callable functions: two fetch NRT order history and NRT products, and one
 * submits an advisor note built by the caller. Each fetcher suspends until its callable returns.
 * It then passes the untyped result through Gson to get a list of string-keyed maps, logging the
 * raw JSON along the way. Errors are logged and rethrown, so callers must handle failures
 * themselves.
 */
package com.garmerio.smokefree.nrt.data

import android.util.Log
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.tasks.await

class NrtDataInteractor(val functions: FirebaseFunctions) {
    val gson = Gson()

    suspend fun getNrtOrdersJson(): List<Map<String, Any>> {
        // The await sits outside the try, so a failed call propagates without the error log below.
        val response = functions.getHttpsCallable("getNRTOrderHistory").call().await()
        return try {
            // Turning the result into JSON and back gives a uniform list of maps, and Gson reads
            // untyped numbers back as Double.
            val json = gson.toJson(response.data)
            Log.v("NrtDataInteractor", "Raw NRT orders: $json")
            val type = object : TypeToken<List<Map<String, Any>>>() {}.type
            gson.fromJson(json, type)
        } catch (e: Exception) {
            Log.e("NrtDataInteractor", "Error occurred fetching NRT order history", e)
            throw e
        }
    }

    suspend fun getNrtProductsJson(): List<Map<String, Any>> {
        val response = functions.getHttpsCallable("getNRTProducts").call().await()
        return try {
            val json = gson.toJson(response.data)
            Log.v("NrtDataInteractor", "Raw NRT products: $json")
            val type = object : TypeToken<List<Map<String, Any>>>() {}.type
            gson.fromJson<List<Map<String, Any>>>(json, type).toList()
        } catch (e: Exception) {
            Log.e("NrtDataInteractor", "Error occurred fetching NRT products", e)
            throw e
        }
    }

    suspend fun submitNrtAdvisorNote(data: Map<String, Any>) {
        try {
            val result = functions.getHttpsCallable("createAdvisorNote").call(data).await()
            Log.v("NrtDataInteractor", "NRT advisor note submission result: ${result.data}")
        } catch (e: Exception) {
            Log.e("NrtDataInteractor", "Error occurred submitting NRT advisor note", e)
            throw e
        }
    }
}
