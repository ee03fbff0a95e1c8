/*
 * Six coach states, from ONLINE and CLOSED through disconnecting, a new-message signal and two
 * error kinds, listed in declaration order by getEntries.
 */
package com.garmerio.smokefree.coach.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CoachState {
    ONLINE,
    CLOSED,
    OFFLINE_ERROR,
    DISCONNECTING,
    NEW_MESSAGE,
    DECODE_ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
