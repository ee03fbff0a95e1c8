/*
 * One selectable answer, made of a string resource label plus its numeric id.
 */
package com.garmerio.smokefree.survey.ui.model

import androidx.annotation.StringRes

data class SurveyAnswer(@StringRes val label: Int, val id: Int)
