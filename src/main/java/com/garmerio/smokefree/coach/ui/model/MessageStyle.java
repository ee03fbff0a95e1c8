/*
 * Seven message styles, grouped by OUT_ and IN_ prefixes; getEntries returns a Kotlin EnumEntries
 * list built once from values().
 */
package com.garmerio.smokefree.coach.ui.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum MessageStyle {
    OUT_MESSAGE,
    OUT_EMOJI,
    IN_MESSAGE,
    IN_EMOJI,
    IN_IMAGE_VIEW,
    IN_MOTIVATION,
    IN_IMAGE_MENU;

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
