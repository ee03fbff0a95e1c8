/*
 * Creates MessagingService through Robolectric and feeds it push messages and a token directly.
 * With the app's process marked as in the foreground, a message that carries a deep link posts
 * notification 2001 and stores the link's prompt_id in the smokefreeprefs preferences. A message
 * without a link posts nothing more. A new token is handed to Freshchat and clears the flag that
 * marks the push token as registered.
 */
package com.garmerio.smokefree.notifications

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Push messages: a deep link shown in the foreground becomes the EMA prompt notification; a new token goes to the chat SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagingServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = context.getSharedPreferences("smokefreeprefs", Context.MODE_PRIVATE)
    private val service = Robolectric.buildService(MessagingService::class.java).create().get()

    @Test
    fun deepLinkInTheForegroundPostsThePromptNotification() {
        // Reports this process, by its pid, as foreground importance, so the service sees the app
        // in the foreground.
        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo(context.packageName, android.os.Process.myPid(), null)
                .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }))
        service.onMessageReceived(RemoteMessage.Builder("app").addData("deep_link", "https://example.org/ema?prompt_id=42")
            .addData("title", "How are you?").addData("body", "Tap to answer").build())

        // The prompt notification is posted under id 2001.
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(2001)
        assertEquals("How are you?", shadowOf(posted).contentTitle)
        // The prompt_id query value of the deep link, 42, is stored as a string.
        assertEquals("42", prefs.getString("prompt_id", null))

        // A message with no deep_link leaves the count at the one posted above.
        service.onMessageReceived(RemoteMessage.Builder("app").addData("title", "no link").build())
        assertEquals(1, shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    @Test
    fun newTokenIsHandedToTheChatSdkAndSubmittedAgain() {
        // The flag is set to true first, so that its reset to false shows the new token will be
        // submitted again.
        prefs.edit().putBoolean("has_registered_push_token", true).commit()
        assertNull(Freshchat.getInstance(context).pushRegistrationToken)
        service.onNewToken("token-1")
        assertEquals("token-1", Freshchat.getInstance(context).pushRegistrationToken)
        assertFalse(prefs.getBoolean("has_registered_push_token", true))
    }
}
