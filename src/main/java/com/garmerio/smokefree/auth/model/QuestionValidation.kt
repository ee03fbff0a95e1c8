/*
 * Holds a validation pattern and its paired error message, read from error_message.
 */
package com.garmerio.smokefree.auth.model

import com.google.gson.annotations.SerializedName

data class QuestionValidation(
    val pattern: String,
    @SerializedName("error_message") val errorMessage: String
)
