package com.garmerio.smokefree.coach.model;

import kotlin.enums.EnumEntries;

import okhttp3.Cache$Companion;

public enum KeyboardType {
    /**
     * NONE comes first, so its ordinal is zero.
     */
    NONE,
    ALPHANUMERIC,
    NUMERIC,
    DATE_TIME;

    private static final EnumEntries $ENTRIES = Cache$Companion.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
