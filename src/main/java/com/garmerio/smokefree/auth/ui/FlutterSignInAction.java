/*
 * Maps two sign-in actions to strings through getPath. GO_TO_SIGN_IN_OPTION's string is singular,
 * unlike the plural goToSignInOptions in FlutterLandingPageAction.
 */
package com.garmerio.smokefree.auth.ui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FlutterSignInAction {
    GO_TO_EXIT("goToExit"),
    GO_TO_SIGN_IN_OPTION("goToSignInOption");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String path;

    FlutterSignInAction(String path) {
        this.path = path;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getPath() {
        return path;
    }
}
