/*
 * Sends a support message by launching a mail app with an ACTION_SENDTO mailto intent, so success
 * means the app opened, not that mail went out.
 */
package com.garmerio.smokefree.tools.utils.email

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Hands the message to the device's e-mail app, addressed to support. */
class OnlineEmailManager(private val context: Context) : EmailManager {
    override fun connectAndSendEmail(subject: String, from: String, message: String, listener: MessageListener) {
        // The sender is added below the message after a blank line, and NEW_TASK lets
        // startActivity run from a non-activity context.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@app.example", null))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, "$message\n\n$from")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
            listener.onSuccess()
        } catch (e: ActivityNotFoundException) {
            listener.onError()
        }
    }

    /**
     * Nothing is held open, so there is nothing to release.
     */
    override fun disconnect() = Unit
}
