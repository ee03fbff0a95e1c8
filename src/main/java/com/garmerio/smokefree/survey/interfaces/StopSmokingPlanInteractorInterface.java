package com.garmerio.smokefree.survey.interfaces;

import com.garmerio.smokefree.survey.ui.model.Plan;
import com.garmerio.smokefree.tools.custom.struct.Outcome;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface StopSmokingPlanInteractorInterface {
    Object planData(Continuation<? super Plan> $completion);

    Object hasExistingPlanSurvey(Continuation<? super Boolean> $completion);

    /**
     * Answer values may be of any type; the boolean result comes back wrapped in an Outcome.
     */
    Object savePlanSurvey(Map<String, ? extends Object> answers, Continuation<? super Outcome<Boolean>> $completion);
}
