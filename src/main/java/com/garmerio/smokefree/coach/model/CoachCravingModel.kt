/*
 * Describes one craving as Gson-mapped JSON, where each @SerializedName key, not the Kotlin name,
 * sets the wire field; for example, address is sent as location_string.
 */
package com.garmerio.smokefree.coach.model

import com.google.firebase.firestore.GeoPoint
import com.google.gson.annotations.SerializedName

/**
 * Only accountId and date are required; the other fields default to zero, empty lists, null, or
 * "Android" for platform.
 */
data class CoachCravingModel(
  @SerializedName("account_id")
  val accountId: String,
  @SerializedName("date")
  val date: String,
  @SerializedName("severity")
  val severity: Float = 0f,
  @SerializedName("location")
  val location: GeoPoint? = null,
  @SerializedName("notes")
  val notes: String? = null,
  @SerializedName("location_string")
  val address: String? = null,
  @SerializedName("did_smoke")
  val didSmoke: Boolean? = null,
  @SerializedName("did_someone_smoke")
  val isSomeoneSmoking: Boolean? = null,
  @SerializedName("cigarettes_smoked")
  val smokedCount: Float = 0f,
  @SerializedName("feelings")
  val feelings: ArrayList<Int> = arrayListOf(),
  @SerializedName("occupations")
  val occupations: ArrayList<Int> = arrayListOf(),
  @SerializedName("environments")
  val environments: ArrayList<Int> = arrayListOf(),
  @SerializedName("platform")
  val platform: String = "Android"
)
