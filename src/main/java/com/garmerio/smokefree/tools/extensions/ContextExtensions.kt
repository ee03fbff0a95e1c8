/*
 * Context helpers for alert dialogs, opening external links by intent, reading raw resources,
 * rendering drawables to Base64 PNG and applying the app's chosen locale. Both link helpers use
 * the link's deep link when it has one and its URL otherwise.
 */
package com.garmerio.smokefree.tools.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Base64
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.links.ExternalLink
import com.garmerio.smokefree.tools.utils.LocaleHelper
import java.io.ByteArrayOutputStream

fun Context.getDrawableFrom(id: Int): Drawable? =
    ContextCompat.getDrawable(this, id)

fun Context.displayMessage(message: String) {
    // setCancelable(false) blocks back presses and outside taps, so the positive button, whose
    // null listener just closes the dialog, is the only way out.
    val messageDialog = MaterialAlertDialogBuilder(this)
        .setTitle(getString(R.string.alertDefaultTitle))
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(getString(R.string.alertPositiveMessage), null)
    messageDialog.show()
}

fun Context.openExternalLinkWithWarning(
    link: ExternalLink,
    doOnPositiveButtonClicked: () -> Unit = {},
) {
    val dialog = MaterialAlertDialogBuilder(this)
        .setTitle(getString(R.string.leave_this_app_title))
        .setMessage(getString(R.string.leave_this_app_description))
        .setPositiveButton(getString(R.string.alertContinue)) { _, _ ->
            try {
                // The callback runs before the launch, and only once, even when the first launch
                // fails and the URL retry follows.
                doOnPositiveButtonClicked()
                startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        val uri =
                            link.deepLink
                                ?: link.url
                        data = Uri.parse(uri)
                    },
                )
            } catch (e: ActivityNotFoundException) {
                // No app handles the deep link, fall back to the plain URL
                startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        // When deepLink is null, the first attempt already used this URL, so the
                        // retry repeats it. This launch sits outside the try, so an
                        // ActivityNotFoundException here leaves the click handler.
                        data = Uri.parse(link.url)
                    },
                )
            }
        }
        .setNegativeButton(getString(R.string.alertCancel)) { dialogInterface, _ -> dialogInterface.dismiss() }
    dialog.show()
}

/**
 * Opens the link at once with no fallback, so if no app handles the chosen URI the
 * ActivityNotFoundException reaches the caller.
 */
fun Context.openExternalLinkWithNoWarning(
    link: ExternalLink,
) {
    val url = link.deepLink ?: link.url
    startActivity(
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        },
    )
}

fun Context.getDataFromRawFile(resourceFile: Int): String {
    // Kotlin's bufferedReader decodes as UTF-8, and use closes the reader even if reading throws.
    return resources.openRawResource(resourceFile).bufferedReader().use { it.readText() }
}

/**
 * Returns null when the resource is missing or lacks a positive intrinsic size.
 */
fun Context.drawableResToBase64(@DrawableRes drawableRes: Int): String? {
    val drawable = ContextCompat.getDrawable(this, drawableRes) ?: return null
    val width = drawable.intrinsicWidth
    val height = drawable.intrinsicHeight

    // Drawables such as plain colors report -1 for intrinsic sizes, and a bitmap cannot have zero
    // or negative dimensions.
    if (width > 0 && height > 0) {
        val bitmap = createBitmap(width, height)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        val base64 = Base64.encodeToString(byteArray, Base64.NO_WRAP)
        // The bitmap never leaves this method, so it is freed as soon as its PNG bytes are
        // encoded.
        bitmap.recycle()
        return base64
    }

    return null
}

fun Context.getLocalizedContext(): Context {
    // Without a locale from LocaleHelper, the receiver is returned unchanged.
    val locale = LocaleHelper.initLocalisation(this) ?: return this
    val configuration = resources.configuration
    configuration.setLocale(locale)
    return this.createConfigurationContext(configuration)
}
