/*
 * Enumerates quit-date contexts, each paired with a string value; the single constant maps to
 * "pregnancy". getEntries returns a read-only list built once from values() when the class loads.
 */
package com.garmerio.smokefree.onboarding.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum QuitDateContext {

    PREGNANCY("pregnancy");

    private static final EnumEntries<QuitDateContext> entries = EnumEntriesKt.enumEntries(values());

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
