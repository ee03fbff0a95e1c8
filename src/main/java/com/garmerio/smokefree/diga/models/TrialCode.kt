/*
 * Normalizes a raw trial code like DiGACode but expects 9 characters grouped by three.
 */
package com.garmerio.smokefree.diga.models

data class TrialCode(val code: String = "") {

    val machineReadble: String get() = code.filter { it.isLetterOrDigit() }.take(length).uppercase()
    val isValid: Boolean get() = machineReadble.length == length
    /**
     * Example: "abc def ghi" gives "ABCDEFGHI", which is valid and shows as "ABC-DEF-GHI".
     */
    val humanReadable: String get() = machineReadble.chunked(separationChunks).joinToString(
        separator = separationCharacter)

    companion object {
        const val length: Int = 9
        const val separationChunks: Int = 3
        const val separationCharacter: String = "-"
    }
}
