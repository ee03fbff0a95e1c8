/*
 * Bundles diary entries into a query message whose type defaults to the diary-create value.
 */
package com.garmerio.smokefree.coach.model

import com.google.gson.annotations.SerializedName

data class CoachCreateDiaryQueryMessage(
    @SerializedName("diaries")
    val diaries: List<Map<String, CoachDiaryModel>>,
    @SerializedName("type")
    override val type: String? = CoachQueryMessageType.DIARY_CREATE.value
) : CoachQueryMessage()
