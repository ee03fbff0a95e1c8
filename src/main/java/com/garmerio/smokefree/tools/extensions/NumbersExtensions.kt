/*
 * Formats floats with the locale number formatter and maps null floats to zero.
 */
package com.garmerio.smokefree.tools.extensions

import com.garmerio.smokefree.tools.utils.LocaleUtils

fun Float.format(digits: Int): String {
    val formatter = LocaleUtils.getNumberFormatter()
    formatter.maximumFractionDigits = digits
    return formatter.format(this)
}

/**
 * toInt truncates toward zero, so 2.9f gives 2.
 */
fun Float?.toSafeInt(): Int {
    return this?.toInt() ?: 0
}

fun Float?.toSafeFloat(): Float {
    return this ?: 0f
}
