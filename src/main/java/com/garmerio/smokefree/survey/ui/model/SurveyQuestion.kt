/*
 * Sealed base for survey question kinds, so a when over them needs no else branch.
 */
package com.garmerio.smokefree.survey.ui.model

sealed class SurveyQuestion
