/*
 * A survey question answered with free text, whose title is a string resource id.
 */
package com.garmerio.smokefree.survey.ui.model

import androidx.annotation.StringRes

data class TextQuestion(
    val key: String,
    @StringRes val title: Int,
    val isRequired: Boolean = false,
) : SurveyQuestion()
