/*
 * Describes one signup question read from JSON, with its answers, optional validation and flags,
 * and maps the raw type string to a BrandedQuestionType.
 */
package com.garmerio.smokefree.auth.model

import com.google.gson.annotations.SerializedName

data class QuestionModel(
    val type: String,
    val identifier: String,
    val text: String,
    val validation: QuestionValidation?,
    val answers: List<AnswerModel>,
    @SerializedName("is_required") val isRequired: Boolean,
    @SerializedName("should_verify") val shouldVerify: Boolean
) {
    /**
     * Recomputed on each read by scanning every BrandedQuestionType for an equal value; null when
     * none matches.
     */
    val questionType: BrandedQuestionType?
        get() = BrandedQuestionType.values().find { it.value == type }

    /**
     * False exactly when the type string matches no known constant.
     */
    val isSupported: Boolean
        get() = questionType != null
}
