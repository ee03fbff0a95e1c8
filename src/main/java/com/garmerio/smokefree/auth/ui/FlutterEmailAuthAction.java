/*
 * Maps three email sign-in actions to camel-case strings returned by getPath. The string for
 * GO_TO_EXIT matches the one used by other action enums in this package.
 */
package com.garmerio.smokefree.auth.ui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FlutterEmailAuthAction {
    GET_REGION("getRegion"),
    GO_TO_EXIT("goToExit"),
    SUBMIT_SIGN_IN_DATA("submitSignInData");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String path;

    FlutterEmailAuthAction(String path) {
        this.path = path;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getPath() {
        return path;
    }
}
