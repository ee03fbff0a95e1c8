/*
 * Lists three activity types, each with a fixed string returned by getValue. getEntries returns
 * all constants in declaration order, built once. Being an enum makes it Serializable, which the
 * fragment argument bundling relies on.
 */
package com.garmerio.smokefree.dragon.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DragonActivityType {
    Default(""),
    Breathe("breathe"),
    MiniGames("minigames");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    public static EnumEntries<DragonActivityType> getEntries() {
        return $ENTRIES;
    }

    private DragonActivityType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
