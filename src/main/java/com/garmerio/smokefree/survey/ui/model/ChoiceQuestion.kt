/*
 * A survey question answered by picking from answers, where multiChoice allows several picks.
 */
package com.garmerio.smokefree.survey.ui.model

data class ChoiceQuestion(
    val key: String,
    val title: String,
    val answers: List<SurveyAnswer>,
    val multiChoice: Boolean = false,
    val isRequired: Boolean = false
) : SurveyQuestion()
