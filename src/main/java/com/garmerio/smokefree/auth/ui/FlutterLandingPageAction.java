/*
 * Maps the two landing page actions to camel-case strings through getPath. getEntries returns both
 * constants as a Kotlin EnumEntries list built once at class initialisation.
 */
package com.garmerio.smokefree.auth.ui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FlutterLandingPageAction {
    GO_TO_SIGN_IN_OPTIONS("goToSignInOptions"),
    SUBMIT_GET_STARTED("submitGetStarted");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String path;

    FlutterLandingPageAction(String path) {
        this.path = path;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getPath() {
        return path;
    }
}
