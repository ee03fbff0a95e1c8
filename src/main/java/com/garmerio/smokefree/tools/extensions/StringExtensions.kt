/*
 * Extension helpers on String that render HTML into a Spanned, decode Base64 text into a Bitmap,
 * capitalize each space-separated word, and check whether a string holds no letters or digits.
 */
package com.garmerio.smokefree.tools.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Html
import android.text.Spanned
import android.util.Base64

fun String.fromHtml(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
}

fun String.asBase64toBitmap(): Bitmap {
    val decodedString: ByteArray = Base64.decode(this, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
}

fun String.capitalizeWords(): String = split(" ").map { it.capitalize() }.joinToString(" ")

/**
 * Returns true when no character is a letter or digit, so an empty string also gives true.
 */
fun String.isOnlyEmoji(): Boolean {
    for (i in this.indices) {
        if (Character.isLetterOrDigit(this[i])) {
            return false
        }
    }
    return true
}
