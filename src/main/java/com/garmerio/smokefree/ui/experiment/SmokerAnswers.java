/*
 * Holds one finished set of questionnaire answers: a quit count as an Amount plus nine Integer
 * answers, from quit delay through optimism level. Values are set only through the full
 * constructor and read through getters. SmokerQuestionsActivity.finishQuestions passes an instance
 * to ParseUtils.saveExperimentQuestionsData.
 */
package com.garmerio.smokefree.ui.experiment;

public class SmokerAnswers {

    private Amount quitTimes;
    private Integer quitDelayType;
    private Integer happy;
    private Integer angry;
    private Integer anxious;
    private Integer hopeful;
    private Integer sad;
    private Integer strengthsLevel;
    private Integer valuesLevel;
    private Integer optimisticLevel;

    /**
     * Leaves every field null, since they are object types with no defaults, so any reader must
     * allow for null getters.
     */
    public SmokerAnswers() {
    }

    /**
     * Arguments map to fields in the order listed; nine of them share the Integer type, so
     * swapping two of them still compiles.
     */
    public SmokerAnswers(Amount quitTimes, Integer quitDelayType, Integer happy, Integer angry,
            Integer anxious, Integer hopeful, Integer sad, Integer strengthsLevel,
            Integer valuesLevel, Integer optimisticLevel) {
        this.quitTimes = quitTimes;
        this.quitDelayType = quitDelayType;
        this.happy = happy;
        this.angry = angry;
        this.anxious = anxious;
        this.hopeful = hopeful;
        this.sad = sad;
        this.strengthsLevel = strengthsLevel;
        this.valuesLevel = valuesLevel;
        this.optimisticLevel = optimisticLevel;
    }

    public Amount getQuitTimes() {
        return quitTimes;
    }

    public Integer getQuitDelayType() {
        return quitDelayType;
    }

    public Integer getHappy() {
        return happy;
    }

    public Integer getAngry() {
        return angry;
    }

    public Integer getAnxious() {
        return anxious;
    }

    public Integer getHopeful() {
        return hopeful;
    }

    public Integer getSad() {
        return sad;
    }

    public Integer getStrengthsLevel() {
        return strengthsLevel;
    }

    public Integer getValuesLevel() {
        return valuesLevel;
    }

    public Integer getOptimisticLevel() {
        return optimisticLevel;
    }
}
