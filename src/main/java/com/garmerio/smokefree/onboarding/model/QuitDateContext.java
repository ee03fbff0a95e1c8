package com.garmerio.smokefree.onboarding.model;

import kotlin.enums.EnumEntries;

import okhttp3.Cache$Companion;

public enum QuitDateContext {

    PREGNANCY("pregnancy");

    private static final EnumEntries<QuitDateContext> entries = Cache$Companion.enumEntries(values());

    /**
     * Read this through getValue rather than name(), which returns the upper-case constant name.
     */
    private final String value;

    QuitDateContext(String value) {
        this.value = value;
    }

    public static EnumEntries<QuitDateContext> getEntries() {
        return entries;
    }

    public final String getValue() {
        return value;
    }
}
