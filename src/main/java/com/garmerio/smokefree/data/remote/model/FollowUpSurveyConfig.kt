/*
 * Holds an optional image URL, heading and introduction read from JSON; each defaults to null, so
 * a missing key leaves that property null.
 */
package com.garmerio.smokefree.data.remote.model

import com.google.gson.annotations.SerializedName

class FollowUpSurveyConfig(
    @SerializedName("image_url") val imageUrl: String? = null,
    val heading: String? = null,
    val introduction: String? = null
)
