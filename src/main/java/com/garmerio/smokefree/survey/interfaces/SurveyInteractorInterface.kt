/*
 * Gives the survey data and the survey month for a status, measured from the survey creation date;
 * either result may be null.
 */
package com.garmerio.smokefree.survey.interfaces

import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.survey.model.SurveyData

import org.joda.time.DateTime

interface SurveyInteractorInterface {
    suspend fun getSurveyData(surveyCreationDate: DateTime, myStatus: StatusEntity): SurveyData?
    fun surveyMonth(surveyCreationDate: DateTime, status: StatusEntity): Int?
}
