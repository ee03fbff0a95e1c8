package com.garmerio.smokefree.tools.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.FileProvider
import java.io.File

fun Activity.closeKeyboard() {
    val view = currentFocus ?: View(this)
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Opens the user's email app, for example to find a sign-in or verification email.
 */
fun Activity.launchEmailClient() {
    try {
        startActivity(
            Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } catch (e: ActivityNotFoundException) {
        // No email app on the device: nothing to open.
    }
}

/**
 * Shares the image with the text through the system chooser. The image goes through the app's
 * file provider from the cache folder.
 */
fun Activity.share(bitmap: Bitmap, text: String) {
    val file = File(cacheDir, "share.png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
    val intent = Intent(Intent.ACTION_SEND)
        .setType("image/png")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .putExtra(Intent.EXTRA_TEXT, text)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(intent, null))
}

fun Activity.shareDownloadableAppLink(text: String) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(intent, null))
}

/**
 * Starts this activity afresh from its intent and closes the current instance.
 */
fun Activity.restart() {
    startActivity(intent)
    finish()
}

/**
 * Opens the main screen with no transition (named by class name, so this does not depend on it).
 */
fun Activity.displayMainActivity() {
    startActivity(
        Intent().setClassName(this, "com.garmerio.smokefree.ui.main.MainActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    )
}
