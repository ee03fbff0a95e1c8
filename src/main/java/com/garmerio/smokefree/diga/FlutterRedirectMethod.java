/*
 * Defines a single constant that carries a fixed string returned by getPath. getEntries returns
 * the one-element list of constants, built once when the class is initialized.
 */
package com.garmerio.smokefree.diga;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FlutterRedirectMethod {
    REFRESH_DIGA_REDIRECT_CONFIG("refreshDigaRedirectConfig");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String path;

    public static EnumEntries<FlutterRedirectMethod> getEntries() {
        return $ENTRIES;
    }

    private FlutterRedirectMethod(String path) {
        this.path = path;
    }

    public final String getPath() {
        return this.path;
    }
}
