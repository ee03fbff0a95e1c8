/*
 * Gson model of a file URL, flagged as image by the "image" key.
 */
package com.garmerio.smokefree.coach.model

import com.google.gson.annotations.SerializedName

data class File(
    @SerializedName("url")
    var url: String,
    @SerializedName("image")
    var isImage: Boolean
)
