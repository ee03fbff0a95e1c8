/*
 * Shows a one-time prompt before running a caller's action. If the user once chose "later", the
 * action runs at once. Otherwise a dialog offers to open the system notification settings. "Allow"
 * opens those settings and neither runs the action nor records anything, so the dialog appears
 * again next time. "Later" records the dismissal and then runs the action.
 */
package com.garmerio.smokefree.notifications

import android.content.Context
import android.content.Intent
import android.provider.Settings

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.RepositorySharedPreferences

class NotificationsNavigator(
    private val sharedPreferences: RepositorySharedPreferences
) {
    fun displaySystemNotificationsDialog(context: Context, onPermissionGranted: () -> Unit) {
        // Only the "later" button sets this preference.
        if (sharedPreferences._prefs.getBoolean("has_dismissed_notifications_pop_up", false)) {
            onPermissionGranted()
        } else {
            MaterialAlertDialogBuilder(context).apply {
                setTitle(context.getString(R.string.notifications_pop_up_title))
                setMessage(context.getString(R.string.notifications_pop_up_text))
                // The settings intent targets this app's package and its "Jitai" channel.
                setPositiveButton(context.getString(R.string.allow_notifications)) { _, _ ->
                    // Take the user to the settings
                    val settingsIntent =
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                            .putExtra(Settings.EXTRA_CHANNEL_ID, "Jitai")
                            .addCategory(Intent.CATEGORY_DEFAULT)
                    context.startActivity(settingsIntent)
                }

                // Recording the dismissal before the callback means that later calls skip the
                // dialog entirely.
                setNegativeButton(context.getString(R.string.later)) { _, _ ->
                    sharedPreferences.setDismissedPreNotificationDialog()
                    onPermissionGranted()
                }
            }.show()
        }
    }
}
