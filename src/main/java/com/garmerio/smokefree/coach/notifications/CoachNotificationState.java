/*
 * Four quit-timeline phases in the coach notifications package, listed in declaration order by
 * getEntries.
 */
package com.garmerio.smokefree.coach.notifications;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CoachNotificationState {
    PRE_QUIT,
    WITHIN_QUIT_MONTH,
    SPECIAL_DAYS,
    POST_QUIT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
