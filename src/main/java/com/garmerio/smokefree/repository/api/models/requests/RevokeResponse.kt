/*
 * Gson model whose fields are all nullable, so any key missing from the JSON leaves that property
 * null.
 */
package com.garmerio.smokefree.repository.api.models.requests

import com.google.gson.annotations.SerializedName

data class RevokeResponse(
    @SerializedName("should_update")
    val shouldUpdate: Boolean?,
    @SerializedName("group_id")
    val groupId: String?,
    @SerializedName("subscription_end_date")
    val subscriptionEndDate: String?
)
