/*
 * Holds one coach chat history entry as Gson reads it from JSON, with each property bound to its
 * snake_case key through SerializedName. Every property is nullable and defaults to null, so a key
 * missing from the payload leaves that property null.
 */
package com.garmerio.smokefree.coach.model

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin adds a no-argument constructor; diaries and cravings
 * are lists of string-keyed maps.
 */
data class CoachHistoryMessageModel(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("displayed_text")
    var displayText: String? = null,
    @SerializedName("collect")
    var collectOptions: CollectOptions? = null,
    @SerializedName("quick_replies")
    var quickReplies: List<CoachQuickReply>? = null,
    @SerializedName("files")
    var files: ArrayList<File>? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("author")
    var author: String? = null,
    @SerializedName("input_type")
    var inputType: String? = null,
    @SerializedName("enable_input")
    var enableInput: Boolean? = null,
    @SerializedName("diaries")
    var diaries: List<Map<String, CoachDiaryModel>>? = null,
    @SerializedName("cravings")
    var cravings: List<Map<String, CoachCravingModel>>? = null
)
