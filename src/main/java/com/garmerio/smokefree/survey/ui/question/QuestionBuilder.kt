/*
 * Builds the stop-plan survey as a list of question models for the question views to render.
 * Choice questions get their titles resolved here through the strings interactor, while rating and
 * text questions carry raw string resource ids that their views resolve. The returned list holds,
 * in order, a motivation rating, a confidence rating and a free-text quit reason, each under a
 * string key that the views pair with the user's answer in getResult. Each SurveyAnswer's second
 * argument is the id that QuestionChoiceView gives the matching button.
 */
package com.garmerio.smokefree.survey.ui.question

import com.garmerio.smokefree.R
import com.garmerio.smokefree.survey.ui.model.ChoiceQuestion
import com.garmerio.smokefree.survey.ui.model.RatingQuestion
import com.garmerio.smokefree.survey.ui.model.SurveyAnswer
import com.garmerio.smokefree.survey.ui.model.SurveyQuestion
import com.garmerio.smokefree.survey.ui.model.TextQuestion
import com.garmerio.smokefree.tools.resources.RealStringsInteractor

/**
 * Needs an interactor that can resolve string resources, and asString is called only while
 * building the choice questions.
 */
class QuestionBuilder(private val interactor: RealStringsInteractor) {
    private fun asString(stringRes: Int): String {
        return interactor.getString(stringRes)
    }

    fun stopPlanSurveyQuestions(): List<SurveyQuestion> {
        // Shared by all three yes/no questions, with yes as id 1 and no as id 0, so a
        // single-choice view reports [1] for yes.
        val yesNoAnswers = listOf(
            SurveyAnswer(R.string.yes, 1),
            SurveyAnswer(R.string.no, 0)
        )
        val pregnantOrBreastfeeding = ChoiceQuestion(
            "pregnant_or_breastfeeding",
            asString(R.string.survey_question_pregnant_or_breastfeeding),
            yesNoAnswers
        )
        val healthConditions = ChoiceQuestion(
            "health_conditions",
            asString(R.string.survey_question_health_conditions),
            listOf(
                SurveyAnswer(R.string.condition_heart_disease, 0),
                SurveyAnswer(R.string.condition_stroke, 1),
                SurveyAnswer(R.string.condition_lung_health, 2),
                SurveyAnswer(R.string.condition_peripherial_vascular, 3),
                SurveyAnswer(R.string.condition_hypertension, 4),
                SurveyAnswer(R.string.condition_diabetes, 5),
                SurveyAnswer(R.string.condition_depression, 6),
                SurveyAnswer(R.string.condition_severe_mental_illness, 7),
                SurveyAnswer(R.string.condition_asthma, 8),
                SurveyAnswer(R.string.condition_none, 9)
            ),
            true
        )
        val liveWithSmokers = ChoiceQuestion(
            "live_with_smokers",
            asString(R.string.survey_question_smokers_in_home),
            yesNoAnswers
        )
        val childrenUnder18 = ChoiceQuestion(
            "children_under_18",
            asString(R.string.survey_question_children_under_18),
            yesNoAnswers
        )
        // Rating questions take the title as a resource id, and the three labels go to the left,
        // middle and end text views in QuestionRatingView.
        val quitAttempts = RatingQuestion(
            "quit_attempts",
            R.string.survey_question_previous_quit_attempts,
            labels = listOf(R.string.no_attempt, R.string.more_than_once, R.string.once_only),
        )
        // Answer ids do not follow list order, since none is 2 and gum plus patches is 3, so
        // consumers must match answers by id rather than by position.
        val medicationsUsedBefore = ChoiceQuestion(
            "medications_used_before",
            asString(R.string.survey_question_previously_used_medications),
            listOf(
                SurveyAnswer(R.string.only_nicotine_gum, 0),
                SurveyAnswer(R.string.only_nicotine_patches, 1),
                SurveyAnswer(R.string.nicotine_gum_and_patches, 3),
                SurveyAnswer(R.string.none, 2),
            ),
            multiChoice = true
        )
        // One label set serves both ratings, so high appears under the left label and low under
        // the end label of each seek bar.
        val ratingLabels = listOf(R.string.high, R.string.moderate, R.string.low)
        // Only the rating and text questions are part of the returned survey
        return listOf(
            RatingQuestion(
                "motivation_rating",
                R.string.survey_question_motivation_rating,
                labels = ratingLabels
            ),
            RatingQuestion(
                "confidence_rating",
                R.string.survey_question_confidence_rating,
                labels = ratingLabels
            ),
            TextQuestion(
                "quit_reason",
                R.string.survey_question_reason_for_quitting
            )
        )
    }
}
