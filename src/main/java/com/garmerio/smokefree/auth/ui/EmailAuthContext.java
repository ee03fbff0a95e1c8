/*
 * Ties each of the three email sign-in contexts to a fixed lowercase string returned by getPath.
 * getEntries exposes the constants as a Kotlin EnumEntries list built once from values().
 */
package com.garmerio.smokefree.auth.ui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum EmailAuthContext {
    CREATE_ACCOUNT("create_account"),
    SIGN_IN("sign_in"),
    LINK_ACCOUNT("link_account");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String path;

    EmailAuthContext(String path) {
        this.path = path;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getPath() {
        return path;
    }
}
