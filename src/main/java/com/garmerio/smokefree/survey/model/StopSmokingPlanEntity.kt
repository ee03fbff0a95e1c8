/*
 * Holds one stop-smoking plan record so it can be read from and written to Firestore and also
 * turned into JSON by Gson, with both using the same snake_case keys. Most survey answers are
 * stored as lists of Int codes. The single-value ratings and the quit-attempt count are plain
 * Ints. Check-ins are a map from String keys to Timestamps. Because every property is a nullable
 * var with a default, the class has the public no-argument constructor and setters that
 * Firestore's reflection mapper needs to fill an object field by field.
 */
package com.garmerio.smokefree.survey.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import com.garmerio.smokefree.data.remote.entity.firebase.BaseFirebaseEntity

/**
 * PropertyName sits on both the getter and the setter because Firestore reads annotations from
 * those accessor methods, not from constructor parameters. Without both, reads or writes would
 * fall back to the camelCase Kotlin names. Renaming a key means changing all three annotations on
 * that property together, or Firestore and Gson will disagree.
 */
data class StopSmokingPlanEntity(

    @get: PropertyName("account_id")
    @set: PropertyName("account_id")
    @SerializedName("account_id")
    var accountId: String? = null,

    @get: PropertyName("children_under_18")
    @set: PropertyName("children_under_18")
    @SerializedName("children_under_18")
    var childrenUnder18: List<Int>? = null,

    @get: PropertyName("completed_checkins")
    @set: PropertyName("completed_checkins")
    @SerializedName("completed_checkins")
    var completedCheckIns: Map<String, Timestamp>? = null,

    @get: PropertyName("confidence_rating")
    @set: PropertyName("confidence_rating")
    @SerializedName("confidence_rating")
    var confidenceRating: Int? = null,

    @get: PropertyName("health_conditions")
    @set: PropertyName("health_conditions")
    @SerializedName("health_conditions")
    var healthConditions: List<Int>? = null,

    @get: PropertyName("live_with_smokers")
    @set: PropertyName("live_with_smokers")
    @SerializedName("live_with_smokers")
    var liveWithSmokers: List<Int>? = null,

    @get: PropertyName("medications_used_before")
    @set: PropertyName("medications_used_before")
    @SerializedName("medications_used_before")
    var medicationsUsedBefore: List<Int>? = null,

    @get: PropertyName("motivation_rating")
    @set: PropertyName("motivation_rating")
    @SerializedName("motivation_rating")
    var motivationRating: Int? = null,

    @get: PropertyName("plan_start_date")
    @set: PropertyName("plan_start_date")
    @SerializedName("plan_start_date")
    var planStartDate: Timestamp? = null,

    @get: PropertyName("created")
    @set: PropertyName("created")
    @SerializedName("created")
    var created: Timestamp? = null,

    @get: PropertyName("plan_end_date")
    @set: PropertyName("plan_end_date")
    @SerializedName("plan_end_date")
    var planEndDate: Timestamp? = null,

    @get: PropertyName("pregnant_or_breastfeeding")
    @set: PropertyName("pregnant_or_breastfeeding")
    @SerializedName("pregnant_or_breastfeeding")
    var pregnantOrBreastFeeding: List<Int>? = null,

    @get: PropertyName("quit_attempts")
    @set: PropertyName("quit_attempts")
    @SerializedName("quit_attempts")
    var quitAttempts: Int? = null,

    @get: PropertyName("quit_reason")
    @set: PropertyName("quit_reason")
    @SerializedName("quit_reason")
    var quitReason: String? = null

) : BaseFirebaseEntity()
