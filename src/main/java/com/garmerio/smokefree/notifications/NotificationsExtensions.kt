/*
 * Reports whether notifications are enabled for this app, according to NotificationManagerCompat
 * for the given context.
 */
package com.garmerio.smokefree.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

fun areSystemNotificationsEnabled(context: Context) : Boolean {
    val notificationManager = NotificationManagerCompat.from(context)
    return notificationManager.areNotificationsEnabled()
}
