/*
 * Configures the Freshchat SDK and opens its conversation screen for a user. The
 * initFreshChatService method initialises the shared Freshchat instance and then registers the
 * Firebase messaging token for push asynchronously. The launch method sets the nickname and
 * identity on that same instance before showing conversations filtered to one tag.
 */
package com.garmerio.smokefree.support

import android.content.Context
import android.util.Log

import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

class FreshchatConfigurator(private val context: Context, private val firebaseMessaging: FirebaseMessaging) : ExpertsConfig {

    private fun setupNotifications(freshchat: Freshchat) {
        firebaseMessaging.token.addOnCompleteListener { onTokenFetched(freshchat, it) }
    }

    /**
     * A failed token fetch is only logged, so push registration is skipped without an error
     * reaching the caller.
     */
    private fun onTokenFetched(freshchat: Freshchat, task: Task<String>) {
        if (task.isSuccessful) {
            freshchat.setPushRegistrationToken(task.result)
        } else {
            Log.d("Freshchat", "Fetching FCM token failed")
        }
    }

    override fun initFreshChatService() {
        val freshchatConfig = FreshchatConfig(
            "YOUR_FRESHCHAT_APP_ID",
            "YOUR_FRESHCHAT_APP_KEY"
        ).setCameraCaptureEnabled(false)
            .setGallerySelectionEnabled(true)

        val freshchat = Freshchat.getInstance(context)
        freshchat.init(freshchatConfig)
        setupNotifications(freshchat)
    }

    override fun launch(accountId: String, nickname: String, properties: Map<String, String>?) {
        val freshchat = Freshchat.getInstance(context)
        val freshchatUser = freshchat.user
        freshchatUser.firstName = nickname
        freshchat.user = freshchatUser
        // The user's current restore id is passed back together with the account id when
        // identifying.
        freshchat.identifyUser(accountId, freshchat.user.restoreId)
        freshchat.setUserProperties(properties)
        // Only conversation channels tagged Experts are listed, under the title Quit Experts.
        Freshchat.showConversations(
            context,
            ConversationOptions().filterByTags(listOf("Experts"), "Quit Experts")
        )
    }

}
