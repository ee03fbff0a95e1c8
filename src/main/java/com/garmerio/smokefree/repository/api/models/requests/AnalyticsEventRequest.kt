/*
 * Request body for one analytics event, serialised with Gson: SerializedName sends
 * serverTimestamp, eventName, parameters, userId and appLanguage under snake_case keys, while
 * variant and platform keep their property names.
 */
package com.garmerio.smokefree.repository.api.models.requests

import com.google.gson.annotations.SerializedName

data class AnalyticsEventRequest(
    @SerializedName("event_timestamp") val serverTimestamp: String,
    @SerializedName("event_name") val eventName: String,
    @SerializedName("event_parameters") val parameters: Map<String, Any>? = null,
    val variant: String? = null,
    val platform: String,
    @SerializedName("anonymised_user_id") val userId: String?,
    @SerializedName("language_code") val appLanguage: String
)
