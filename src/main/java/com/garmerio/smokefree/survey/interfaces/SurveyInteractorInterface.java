package com.garmerio.smokefree.survey.interfaces;

import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity;
import com.garmerio.smokefree.survey.model.SurveyData;

import kotlin.coroutines.Continuation;

import org.joda.time.DateTime;

public interface SurveyInteractorInterface {
    Object getSurveyData(DateTime surveyCreationDate, StatusEntity myStatus, Continuation<? super SurveyData> $completion);
    /**
     * Synchronous, unlike getSurveyData, and returns a boxed Integer, so callers should allow for
     * null.
     */
    Integer surveyMonth(DateTime surveyCreationDate, StatusEntity status);
}
