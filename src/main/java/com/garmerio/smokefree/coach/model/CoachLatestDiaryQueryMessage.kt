/*
 * Wraps the latest diary entries as a query message, with type defaulting to the DIARY_LATEST
 * value.
 */
package com.garmerio.smokefree.coach.model

import com.google.gson.annotations.SerializedName

data class CoachLatestDiaryQueryMessage(
    @SerializedName("diaries")
    val diaries: List<Map<String, CoachDiaryModel>>,
    @SerializedName("type")
    override val type: String? = CoachQueryMessageType.DIARY_LATEST.value,
) : CoachQueryMessage()
