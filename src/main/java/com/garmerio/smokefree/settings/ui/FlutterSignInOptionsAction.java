/*
 * Maps five sign-in-option actions to path strings returned by getPath. getEntries exposes all
 * constants, in declaration order, as one list built once.
 */
package com.garmerio.smokefree.settings.ui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FlutterSignInOptionsAction {
    GET_MANAGE_ACCOUNT_CONFIG("getManageAccountConfig"),
    CONNECT_SIGN_IN_OPTION("connectSignInOption"),
    DISCONNECT_SIGN_IN_OPTION("disconnectSignInOption"),
    GO_TO_LOG_OUT("goToLogOut"),
    GO_TO_EXIT("goToExit");

    /**
     * Initialised after the constants, so values() already holds all five when the list is built.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    FlutterSignInOptionsAction(java.lang.String path) {
        this.path = path;
    }
    
    /**
     * Set only by the constructor and final, so each constant's path never changes.
     */
    private final java.lang.String path;
    
    public final java.lang.String getPath() {
        return path;
    }
    
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
