/*
 * Decodes the image behind a content URI into a bitmap with ImageDecoder, reading the URI through
 * this resolver.
 */
package com.garmerio.smokefree.tools.extensions

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri

fun ContentResolver.getBitmap(uri: Uri): Bitmap =
    ImageDecoder.decodeBitmap(
        ImageDecoder.createSource(this, uri),
    )
