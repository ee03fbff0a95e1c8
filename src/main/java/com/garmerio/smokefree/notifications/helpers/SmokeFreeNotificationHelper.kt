/*
 * Registers a fixed set of notification channels as soon as the helper is constructed, and then
 * posts notifications through the system NotificationManager. The init block gets the manager
 * through the lazy property and creates each channel with default importance, a light colour and
 * public lock-screen visibility. Callers then pass an id and a Notification.Builder to notify.
 * Create the helper before posting anything that relies on these channels.
 */
package com.garmerio.smokefree.notifications.helpers

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color

/**
 * Extends ContextWrapper so that getSystemService is answered by the wrapped context passed in.
 */
class SmokeFreeNotificationHelper(ctx: Context) : ContextWrapper(ctx) {
    /**
     * Resolved once, on first access inside init, and reused by every later notify call.
     */
    val _manager by lazy { getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    init {
        // The channel id and its visible name are the same string. One variable is reassigned and
        // registered for each channel in turn. Creating a channel whose id already exists does not
        // reset its importance.
        var blueChannel = NotificationChannel("Badges", "Badges", NotificationManager.IMPORTANCE_DEFAULT)
        blueChannel.lightColor = Color.GREEN
        blueChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        _manager.createNotificationChannel(blueChannel)

        blueChannel = NotificationChannel("Missions", "Missions", NotificationManager.IMPORTANCE_DEFAULT)
        blueChannel.lightColor = Color.BLUE
        blueChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        _manager.createNotificationChannel(blueChannel)

        blueChannel = NotificationChannel("Diary", "Diary", NotificationManager.IMPORTANCE_DEFAULT)
        blueChannel.lightColor = Color.YELLOW
        blueChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        _manager.createNotificationChannel(blueChannel)

        blueChannel = NotificationChannel("Coach", "Coach", NotificationManager.IMPORTANCE_DEFAULT)
        blueChannel.lightColor = Color.CYAN
        blueChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        _manager.createNotificationChannel(blueChannel)

        blueChannel = NotificationChannel("Survey", "Survey", NotificationManager.IMPORTANCE_DEFAULT)
        blueChannel.lightColor = Color.MAGENTA
        blueChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        _manager.createNotificationChannel(blueChannel)

        blueChannel = NotificationChannel("Clinics", "Clinics", NotificationManager.IMPORTANCE_DEFAULT)
        blueChannel.lightColor = Color.CYAN
        blueChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        _manager.createNotificationChannel(blueChannel)

        blueChannel = NotificationChannel("Stress", "Stress", NotificationManager.IMPORTANCE_DEFAULT)
        blueChannel.lightColor = Color.CYAN
        blueChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        _manager.createNotificationChannel(blueChannel)

        blueChannel = NotificationChannel("Migration", "Migration", NotificationManager.IMPORTANCE_DEFAULT)
        blueChannel.lightColor = Color.CYAN
        blueChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        _manager.createNotificationChannel(blueChannel)

        blueChannel = NotificationChannel("Jitai", "Jitai", NotificationManager.IMPORTANCE_DEFAULT)
        blueChannel.lightColor = Color.CYAN
        blueChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        _manager.createNotificationChannel(blueChannel)
    }

    /**
     * Posting again with the same id replaces the notification already shown under that id.
     */
    fun notify(i: Int, builder: Notification.Builder) {
        _manager.notify(i, builder.build())
    }

}
