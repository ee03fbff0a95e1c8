/*
 * A survey question rated on an integer range, by default 0..10 with both ends inclusive, whose
 * title is a string resource id.
 */
package com.garmerio.smokefree.survey.ui.model

import androidx.annotation.StringRes

data class RatingQuestion(
    val key: String,
    @StringRes val title: Int,
    val range: IntRange = 0..10,
    val labels: List<Int>,
    val isRequired: Boolean = false
) : SurveyQuestion()
