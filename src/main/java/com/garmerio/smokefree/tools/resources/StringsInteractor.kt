/*
 * Declares lookups of string resources by id: plain, formatted with one value, or pluralised by a
 * count.
 */
package com.garmerio.smokefree.tools.resources

interface StringsInteractor {
    fun getString(res: Int): String
    fun getFormattedString(res: Int, value: String): String
    fun getPlainFormattedString(res: Int, value: String): String
    fun getQuantityString(res: Int, value: Int): String
}
