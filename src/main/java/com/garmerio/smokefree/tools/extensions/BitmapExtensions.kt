/*
 * Compresses the bitmap to JPEG at quality 70 and returns those bytes as Base64 text.
 */
package com.garmerio.smokefree.tools.extensions

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

fun Bitmap.toBase64(): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream)
    val byteArray = byteArrayOutputStream.toByteArray()
    // NO_WRAP keeps the whole encoded string on one line.
    return Base64.encodeToString(byteArray, Base64.NO_WRAP)
}
