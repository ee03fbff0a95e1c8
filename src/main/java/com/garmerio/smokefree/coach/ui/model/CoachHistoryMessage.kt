/*
 * Holds the content of one coach chat message, which the view holders in this package read to fill
 * their rows, such as text, quick replies, image, author, style and diary or craving data.
 */
package com.garmerio.smokefree.coach.ui.model

import com.garmerio.smokefree.coach.model.CoachCravingModel
import com.garmerio.smokefree.coach.model.CoachDiaryModel
import com.garmerio.smokefree.coach.model.CoachQuickReply
import com.garmerio.smokefree.coach.model.KeyboardType

/**
 * Only text must be given; every other field has a default, with keyboardType defaulting to
 * KeyboardType.NONE.
 */
class CoachHistoryMessage(
    val type: String? = null,
    val name: String? = null,
    val text: String?,
    val quickReplies: List<CoachQuickReply>? = null,
    val imageUrl: String? = null,
    val author: String? = null,
    val keyboardType: KeyboardType = KeyboardType.NONE,
    val style: MessageStyle? = null,
    // label to use for menu accessibility
    val label: String? = null,
    val diaries: List<Map<String, CoachDiaryModel>>? = null,
    val cravings: List<Map<String, CoachCravingModel>>? = null
)
