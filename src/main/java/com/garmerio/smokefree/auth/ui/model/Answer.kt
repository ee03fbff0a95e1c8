/*
 * Answer to a question, carrying its text, type and whether it can be skipped.
 */
package com.garmerio.smokefree.auth.ui.model

data class Answer(
    override val questionIdentifier: String,
    override val value: List<String>,
    val canBeSkipped: Boolean = false,
    val questionText: String,
    val questionType: String
) : BaseAnswer(questionIdentifier = questionIdentifier, value = value)
