/*
 * Three clinic screen kinds; getEntries returns an EnumEntries list built once from values() when
 * the enum initializes.
 */
package com.garmerio.smokefree.clinics.ui.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ClinicScreenType {
    SCHEDULE_SCREEN,
    DASHBOARD_SCREEN,
    SUPPORT_SCREEN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
