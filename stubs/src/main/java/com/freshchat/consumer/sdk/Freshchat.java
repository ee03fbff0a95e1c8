// Stand-in for the Freshchat support-chat SDK (not served; no chat service is reached): keeps the config, user, properties and push token, and records the conversations it is asked to show.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

public class Freshchat {
    private static Freshchat instance;

    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private String externalId;
    private String pushRegistrationToken;
    private final Map<String, String> userProperties = new HashMap<>();
    private ConversationOptions shownConversations;

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public FreshchatConfig getConfig() {
        return config;
    }

    public FreshchatUser getUser() {
        return user;
    }

    public void setUser(FreshchatUser user) {
        this.user = user;
    }

    /** Ties the user to the app's id; a user without a restore id gets one, so later logins restore the conversations. */
    public void identifyUser(String externalId, String restoreId) {
        this.externalId = externalId;
        user.setRestoreId(restoreId != null ? restoreId : externalId);
    }

    public String getExternalId() {
        return externalId;
    }

    /** Adds to the properties already set; null adds nothing. */
    public void setUserProperties(Map<String, String> properties) {
        if (properties != null) {
            userProperties.putAll(properties);
        }
    }

    public Map<String, String> getUserProperties() {
        return userProperties;
    }

    public void setPushRegistrationToken(String token) {
        pushRegistrationToken = token;
    }

    public String getPushRegistrationToken() {
        return pushRegistrationToken;
    }

    public static void showConversations(Context context, ConversationOptions options) {
        getInstance(context).shownConversations = options;
        Log.i("Freshchat", "showConversations " + options.getTags() + " (no chat service in this build)");
    }

    public ConversationOptions getShownConversations() {
        return shownConversations;
    }

    /** A Freshchat push carries "source": "freshchat" in its data. */
    public static boolean isFreshchatNotification(RemoteMessage message) {
        return "freshchat".equals(message.getData().get("source"));
    }

    public static void handleFcmMessage(Context context, RemoteMessage message) {
        Log.i("Freshchat", "handleFcmMessage " + message.getData());
    }
}
