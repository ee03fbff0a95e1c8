/*
 * Four keyboard kinds, from none to numeric and date-time, listed in declaration order by
 * getEntries.
 */
package com.garmerio.smokefree.coach.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum KeyboardType {
    NONE,
    ALPHANUMERIC,
    NUMERIC,
    DATE_TIME;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
