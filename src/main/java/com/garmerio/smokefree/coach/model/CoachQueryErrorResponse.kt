/*
 * Wraps a query error, with the overridden type defaulting to the literal query.
 */
package com.garmerio.smokefree.coach.model

import com.google.gson.annotations.SerializedName

data class CoachQueryErrorResponse(
    @SerializedName("error")
    val error: QueryError,
    @SerializedName("type")
    override val type: String = "query",
) : CoachQueryMessage()
