/*
 * Seven menu script kinds, from today and main menus to feedback, error and debug, listed in
 * declaration order by getEntries.
 */
package com.garmerio.smokefree.coach.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum MenuScriptType {
    TODAY_MENU,
    MOTIVATE_MAIN,
    MENU,
    INTRO_MENU,
    FEEDBACK,
    ERROR,
    DEBUG;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
