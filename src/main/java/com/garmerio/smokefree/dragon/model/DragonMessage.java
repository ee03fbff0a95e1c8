/*
 * Names six message kinds, each paired with a fixed lowercase string that getValue returns.
 * getEntries gives the constants in declaration order, as a list created once when the class is
 * initialized.
 */
package com.garmerio.smokefree.dragon.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DragonMessage {
    START("start"),
    DRAGON("dragon"),
    EVENT("event"),
    QUIT("quit"),
    ACHIEVEMENTS("achievements"),
    ACTIVITY("activity");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    public static EnumEntries<DragonMessage> getEntries() {
        return $ENTRIES;
    }

    private DragonMessage(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
