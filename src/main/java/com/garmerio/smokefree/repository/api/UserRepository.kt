/*
 * Turns an EmailSubscription into a JSON string with a default Gson instance and passes it, along
 * with the user id, to SmokeFreeAPIProvider.
 */
package com.garmerio.smokefree.repository.api

import com.google.gson.GsonBuilder
import com.garmerio.smokefree.repository.api.models.EmailSubscription
import com.garmerio.smokefree.repository.api.models.responses.SmokeFreeAPIErrorResponse

class UserRepository(
    private val api: SmokeFreeAPIProvider
) {

    /**
     * The success flag and optional error response come straight from the provider.
     */
    suspend fun subscribeEmail(userId: String, subscription: EmailSubscription): Pair<Boolean, SmokeFreeAPIErrorResponse?> {
        val json = GsonBuilder().create().toJson(subscription)
        return api.subscribeEmail(userId, json)
    }
}
