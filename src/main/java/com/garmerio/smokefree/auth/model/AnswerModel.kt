/*
 * Holds one answer choice; printing it yields only its text, never the identifier.
 */
package com.garmerio.smokefree.auth.model

data class AnswerModel(val identifier: String, val text: String) {
    override fun toString() = text
}
