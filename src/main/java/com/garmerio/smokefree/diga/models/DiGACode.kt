/*
 * Holds raw input; every derived form is recomputed from code on each access.
 */
package com.garmerio.smokefree.diga.models

data class DiGACode(val code: String = "") {

    /**
     * Keeps letters and digits, caps them at 16 and uppercases, so "ab-cd" becomes "ABCD", which
     * is invalid.
     */
    val machineReadble: String get() = code.filter { it.isLetterOrDigit() }.take(length).uppercase()
    val isValid: Boolean get() = machineReadble.length == length
    val humanReadable: String get() = machineReadble.chunked(seperationChunks).joinToString(
        separator = seperationCharacter)

    companion object {
        const val length: Int = 16
        const val seperationChunks: Int = 4
        const val seperationCharacter: String = "-"
    }
}
