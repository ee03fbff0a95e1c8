/*
 * Coach query kinds for diaries and cravings, each paired with a lowercase snake_case string that
 * getValue returns.
 */
package com.garmerio.smokefree.coach.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CoachQueryMessageType {
    DIARY_LATEST("diary_latest"),
    DIARY_CREATE("diary_create"),
    DIARY_UPDATE("diary_update"),
    CRAVINGS_RECENT("cravings_recent"),
    CRAVING_CREATE("craving_create");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    /**
     * Stores the string unchanged, e.g. CRAVING_CREATE yields craving_create in the singular,
     * while CRAVINGS_RECENT yields cravings_recent.
     */
    CoachQueryMessageType(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
