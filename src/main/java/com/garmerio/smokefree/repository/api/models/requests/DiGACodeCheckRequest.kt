/*
 * Request body where code keeps its own name and languageCode becomes language_code.
 */
package com.garmerio.smokefree.repository.api.models.requests

import com.google.gson.annotations.SerializedName

data class DiGACodeCheckRequest(
    val code: String,
    @SerializedName("language_code")
    val languageCode: String
)
