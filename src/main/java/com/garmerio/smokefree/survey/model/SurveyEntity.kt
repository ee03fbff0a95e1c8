/*
 * Holds one survey response as a mutable record for Firestore object mapping. Each property is
 * tied to a snake_case document field through the @get/@set PropertyName pair, so Firestore reads
 * and writes use that field name instead of the Kotlin name; for example, surveyMonth is stored as
 * "month" and prescription as "nrt_on_prescription". Only quitId also carries a Gson
 * SerializedName, so under Gson only that property is renamed.
 */
package com.garmerio.smokefree.survey.model

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import com.garmerio.smokefree.data.remote.entity.firebase.BaseFirebaseEntity

/**
 * Every parameter has a default, which gives the no-argument constructor Firestore needs for
 * deserialization. When a field is missing from a document, its default stays, so the value is "",
 * 0 or an empty list for non-null properties and null for the rest.
 */
data class SurveyEntity(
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
    var otherAids: List<String> = listOf(),
    @get:PropertyName("recommendation_rating") @set:PropertyName("recommendation_rating")
    var rating: Int? = null,
    @get:PropertyName("comment") @set:PropertyName("comment")
    var comment: String? = null,
    @get:PropertyName("version") @set:PropertyName("version")
    var version: Int? = null,
    @get:PropertyName("smoked_since_quit") @set:PropertyName("smoked_since_quit")
    var smokedSinceQuit: List<Int>? = null,
    @get:PropertyName("smoked_since_two_weeks_after_quit") @set:PropertyName("smoked_since_two_weeks_after_quit")
    var smokedSinceTwoWeeks: List<Int>? = null,
    @get:PropertyName("helpfulness_rating") @set:PropertyName("helpfulness_rating")
    var helpfulnessRating: Int? = null,
    @SerializedName("quit_id")
    @get:PropertyName("quit_id") @set:PropertyName("quit_id")
    var quitId: String? = null
): BaseFirebaseEntity()
