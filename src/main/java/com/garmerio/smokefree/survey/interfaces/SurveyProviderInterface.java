package com.garmerio.smokefree.survey.interfaces;

import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity;
import com.garmerio.smokefree.survey.model.SurveyData;
import com.garmerio.smokefree.survey.model.SurveyEntity;
import com.garmerio.smokefree.survey.model.SurveyType;
import com.garmerio.smokefree.survey.ui.model.Plan;
import com.garmerio.smokefree.tools.custom.struct.Outcome;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.joda.time.DateTime;

/**
 * Every method returning Object is suspend-style: it takes a Continuation last and may return a
 * suspension marker instead of its value.
 */
public interface SurveyProviderInterface {
    void logSurveyCompletedEvent();

    void logSurveyDashboardEvent(SurveyType surveyType);

    Object savePlanSurvey(Map<String, ? extends Object> answers, Continuation<? super Outcome<Boolean>> $completion);

    Object planData(Continuation<? super Plan> $completion);

    /**
     * Surveys are looked up by month number.
     */
    Object surveyExistsFor(int month, Continuation<? super Boolean> $completion);

    Object existingSurveyId(int month, Continuation<? super String> $completion);

    /**
     * Creating a partial survey takes both the month and a version number.
     */
    Object createPartialSurvey(int month, int version, Continuation<? super Unit> $completion);

    /**
     * Saving takes the survey id as a separate argument from the entity.
     */
    Object saveSurvey(SurveyEntity survey, String surveyId, Continuation<? super Unit> $completion);

    Object getSurveyData(DateTime surveyCreationDate, StatusEntity myStatus, Continuation<? super SurveyData> $completion);
}
