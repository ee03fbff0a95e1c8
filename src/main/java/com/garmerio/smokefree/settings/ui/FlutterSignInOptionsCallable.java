/*
 * Holds a single callable constant paired with a path string through getPath. getEntries returns
 * the one-element list.
 */
package com.garmerio.smokefree.settings.ui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FlutterSignInOptionsCallable {
    REFRESH_MANAGE_ACCOUNT_CONFIG("refreshManageAccountConfig");

    /**
     * Created once from values() after the constant exists, so the list holds exactly
     * REFRESH_MANAGE_ACCOUNT_CONFIG.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    FlutterSignInOptionsCallable(java.lang.String path) {
        this.path = path;
    }
    
    private final java.lang.String path;
    
    public final java.lang.String getPath() {
        return path;
    }
    
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
