/*
 * Receives Firebase Cloud Messaging traffic for the app. Chat messages recognised by Freshchat go
 * straight to that SDK. Any other message is shown here only if it carries a "deep_link" data
 * entry and the app process is in the foreground. In that case the prompt id from the link is
 * saved to shared preferences, and a notification on the "Jitai" channel is posted that opens
 * MainActivity at the splash screen. When the push token changes, the new token is given to
 * Freshchat, and the registration flag is cleared so that PushInteractor sends the token to the
 * backend again.
 */
package com.garmerio.smokefree.notifications

import android.app.ActivityManager
import android.app.Notification
import android.net.Uri

import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder

import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.notifications.helpers.SmokeFreeNotificationHelper
import com.garmerio.smokefree.ui.main.MainActivity

class MessagingService : FirebaseMessagingService() {
    /**
     * Lazy, so the preferences are built from applicationContext only after the service has been
     * attached and the context exists.
     */
    private val sharedPreferences: RepositorySharedPreferences by lazy {
        RepositorySharedPreferences(applicationContext)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        if (Freshchat.isFreshchatNotification(message)) {
            // If the notification is from Freshchat
            // you can handleFcmMessage since the notification contains a Freshchat messageId
            Freshchat.handleFcmMessage(this, message)
        } else {
            // Messages without a "deep_link" entry are ignored here, and so are foreground
            // messages that lack one.
            if (message.data.containsKey("deep_link")) {
                try {
                    val deeplinkUrl = message.data["deep_link"]
                    // getMyMemoryState fills this empty info object with the importance of the
                    // current process. Outside the foreground, this method posts nothing.
                    val appProcessInfo = ActivityManager.RunningAppProcessInfo()
                    ActivityManager.getMyMemoryState(appProcessInfo)
                    // Only show the notification ourselves while the app is in the foreground
                    if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                        // The notification payload comes first, then the data map. For example,
                        // with no notification block and data title "Check in", the title is
                        // "Check in". If neither is present, the result is an empty string.
                        val title = message.notification?.title ?: message.data["title"] ?: ""
                        val body = message.notification?.body ?: message.data["body"] ?: ""
                        // A deep link ending in "?prompt_id=7" yields "7". A link with no such
                        // parameter yields null.
                        val promptId = if (deeplinkUrl != null) {
                            val uri = Uri.parse(deeplinkUrl)
                            uri.getQueryParameter("prompt_id")
                        } else null

                        // A null prompt id removes the stored key, so a stale id is not kept.
                        // apply() writes asynchronously.
                        with(sharedPreferences._prefs.edit()) {
                            putString("prompt_id", promptId)
                            apply()
                        }
                        // The prompt id does not travel in the intent. Only the openJitaiEma flag
                        // goes as an argument, so the destination has to read the id back from
                        // preferences.
                        val pendingIntent = NavDeepLinkBuilder(applicationContext)
                            .setGraph(R.navigation.main)
                            .setDestination(R.id.splashFragment)
                            .setComponentName(MainActivity::class.java)
                            .setArguments(
                                bundleOf(
                                    "openJitaiEma" to true
                                )
                            )
                            .createPendingIntent()

                        val notificationHelper = SmokeFreeNotificationHelper(applicationContext)
                        // The "Jitai" channel is the same channel that NotificationsNavigator
                        // opens in the system settings.
                        val builder =
                            Notification.Builder(notificationHelper.applicationContext, "Jitai")
                                .setContentTitle(title)
                                .setContentText(body)
                                .setSmallIcon(R.drawable.ic_logo_whiteandgrey)
                                .setAutoCancel(true)
                                .setContentIntent(pendingIntent)

                        // Call each notification with a unique integer id so that
                        // they can be updated if necessary.
                        val jitaiNotificationId = 2001
                        // The id is constant, so each new deep-link notification replaces the
                        // previous one instead of stacking.
                        notificationHelper.notify(
                            jitaiNotificationId,
                            builder
                        )
                    }
                } catch (err: Exception) {
                    // Any failure, such as from URI parsing or from building the notification, is
                    // printed, and the message is dropped.
                    err.printStackTrace()
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        try {
            val freshchat = Freshchat.getInstance(this)
            freshchat.setPushRegistrationToken(token)
        } catch (err: Exception) {
            err.printStackTrace()
        }

        // The flag is cleared even if the Freshchat step failed. registerPushToken will then
        // submit the new token on its next call.
        sharedPreferences.saveImmediately("has_registered_push_token", false)
    }
}
