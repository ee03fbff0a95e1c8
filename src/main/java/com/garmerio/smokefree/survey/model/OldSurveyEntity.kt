/*
 * Maps one stored survey answer document in Firestore. Each property is bound to a snake_case
 * field name through PropertyName on both its getter and setter, so reads and writes use the same
 * key. Every property has a default, which gives the class the no-argument constructor that
 * Firestore deserialization needs. Answers that may be absent are nullable, while the past-week
 * and past-month smoking answers default to empty strings, surveyMonth defaults to 0 and version
 * defaults to 2.
 */
package com.garmerio.smokefree.survey.model

import com.google.firebase.firestore.PropertyName
import com.garmerio.smokefree.data.remote.entity.firebase.BaseFirebaseEntity

data class OldSurveyEntity(
    @get:PropertyName("account_id") @set:PropertyName("account_id")
    var accountId: String = "",
    @get:PropertyName("smoked_past_week") @set:PropertyName("smoked_past_week")
    var smokedPastWeek: String = "",
    @get:PropertyName("smoked_past_month") @set:PropertyName("smoked_past_month")
    var smokedPastMonth: String = "",
    @get:PropertyName("month") @set:PropertyName("month")
    var surveyMonth: Int = 0,
    @get:PropertyName("nrt_on_prescription") @set:PropertyName("nrt_on_prescription")
    var prescription: String? = null,
    @get:PropertyName("other_aids") @set:PropertyName("other_aids")
    var otherAids: List<String> = emptyList(),
    @get:PropertyName("recommendation_rating") @set:PropertyName("recommendation_rating")
    var rating: Int? = null,
    @get:PropertyName("comment") @set:PropertyName("comment")
    var comment: String? = null,
    @get:PropertyName("version") @set:PropertyName("version")
    var version: Int = 2,
    @get:PropertyName("smoked_since_quit") @set:PropertyName("smoked_since_quit")
    var smokedSinceQuit: Int? = null,
    @get:PropertyName("smoked_since_two_weeks_after_quit") @set:PropertyName("smoked_since_two_weeks_after_quit")
    var smokedSinceTwoWeeks: Int? = null,
    @get:PropertyName("helpfulness_rating") @set:PropertyName("helpfulness_rating")
    var helpfulnessRating: Int? = null
) : BaseFirebaseEntity()
