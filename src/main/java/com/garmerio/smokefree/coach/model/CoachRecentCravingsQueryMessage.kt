/*
 * Query message carrying recent cravings as a list of string-keyed maps, with type defaulting to
 * CRAVINGS_RECENT's value.
 */
package com.garmerio.smokefree.coach.model

import com.google.gson.annotations.SerializedName

data class CoachRecentCravingsQueryMessage(
    @SerializedName("cravings")
    val cravings: List<Map<String, CoachCravingModel>>,
    @SerializedName("type")
    override val type: String? = CoachQueryMessageType.CRAVINGS_RECENT.value
): CoachQueryMessage()
