package com.garmerio.smokefree.coach.model;

import kotlin.enums.EnumEntries;

import okhttp3.Cache$Companion;

public enum CoachState {
    /**
     * Constant order fixes ordinal(); reordering changes ordinal() and compareTo results.
     */
    ONLINE,
    CLOSED,
    OFFLINE_ERROR,
    DISCONNECTING,
    NEW_MESSAGE,
    DECODE_ERROR;

    private static final EnumEntries $ENTRIES = Cache$Companion.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
