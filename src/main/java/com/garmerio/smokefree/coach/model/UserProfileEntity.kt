/*
 * Holds a user profile whose properties Gson maps to JSON keys, some snake_case and some
 * camelCase.
 */
package com.garmerio.smokefree.coach.model

import com.google.gson.annotations.SerializedName

/**
 * Some names differ from their keys, as cravingsResisted reads cravingsResistedRecently; platform
 * defaults to android, and counts, money and date stay strings.
 */
data class UserProfileEntity(
  @SerializedName("id") val id: String,
  @SerializedName("timezone_offset") val timezoneOffset: Int,
  @SerializedName("platform") val platform: String = "android",
  @SerializedName("cravingsResistedRecently") val cravingsResisted: String,
  @SerializedName("badgesEarned") val badgesEarned: String,
  @SerializedName("notSmoked") val notSmoked: String,
  @SerializedName("moneySaved") val moneySaved: String,
  @SerializedName("nickname") val nickname: String,
  @SerializedName("language_code") val languageCode: String,
  @SerializedName("quit_start_date") val quitStartDate: String
)
