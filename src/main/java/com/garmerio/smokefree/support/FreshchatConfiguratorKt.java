/*
 * Holds five private string constants: two app credentials, a conversation tag, a chat title and a
 * service name.
 */
package com.garmerio.smokefree.support;

public final class FreshchatConfiguratorKt {
    private static final java.lang.String FRESHCHAT_APP_ID = "YOUR_FRESHCHAT_APP_ID";
    private static final java.lang.String FRESHCHAT_APP_KEY = "YOUR_FRESHCHAT_APP_KEY";
    private static final java.lang.String EXPERTS_TAG = "Experts";
    private static final java.lang.String EXPERTS_CHAT_TITLE = "Quit Experts";
    private static final java.lang.String FRESHCHAT = "Freshchat";
}
