/*
 * Plain answer: question identifier plus its selected values.
 */
package com.garmerio.smokefree.auth.ui.model

data class ValueAnswer(
    override val questionIdentifier: String,
    override val value: List<String>
) : BaseAnswer(
    questionIdentifier = questionIdentifier,
    value = value
)
