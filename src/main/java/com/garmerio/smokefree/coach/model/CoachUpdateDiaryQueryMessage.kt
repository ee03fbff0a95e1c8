/*
 * Query message carrying diary entries as a list of string-keyed maps, with type defaulting to
 * DIARY_UPDATE's value.
 */
package com.garmerio.smokefree.coach.model

import com.google.gson.annotations.SerializedName

data class CoachUpdateDiaryQueryMessage(
    @SerializedName("diaries")
    val diaries: List<Map<String, CoachDiaryModel>>,
    @SerializedName("type")
    override val type: String? = CoachQueryMessageType.DIARY_UPDATE.value,
): CoachQueryMessage()
