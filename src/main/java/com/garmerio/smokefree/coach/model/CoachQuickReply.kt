/*
 * Gson model of one quick-reply choice, mapping snake_case JSON keys to properties; imageUrl is
 * optional and defaults to null.
 */
package com.garmerio.smokefree.coach.model

import com.google.gson.annotations.SerializedName

data class CoachQuickReply(
    @SerializedName("content_type")
    var contentType: String,
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("payload")
    var payload: String,
    @SerializedName("title")
    var title: String
)
