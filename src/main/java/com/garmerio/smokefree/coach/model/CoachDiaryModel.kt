/*
 * Describes one daily diary entry as Gson-mapped JSON, with each @SerializedName value as its key.
 */
package com.garmerio.smokefree.coach.model

import com.google.gson.annotations.SerializedName

/**
 * Not a data class, so it has no generated equals or copy; severity defaults to 5.
 */
class CoachDiaryModel(
  @SerializedName("account_id")
  val accountId: String,
  @SerializedName("date")
  val date: String,
  @SerializedName("severity")
  val severity: Float = 5f,
  @SerializedName("cravings")
  val cravings: Float? = null,
  @SerializedName("nrt_spend")
  val spendNrt: Float = 0f,
  @SerializedName("smoked_today")
  val smokedCount: Float = 0f,
  @SerializedName("did_smoke")
  val didSmoke: Boolean? = null,
  @SerializedName("notes")
  val notes: String? = null
)
