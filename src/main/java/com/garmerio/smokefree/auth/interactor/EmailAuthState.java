/*
 * Enumerates three email auth states and exposes them, in declaration order, through a cached
 * EnumEntries list.
 */
package com.garmerio.smokefree.auth.interactor;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum EmailAuthState {
    NEEDS_NEW_PASSWORD,
    SIGN_IN,
    REGISTER;

    /**
     * Built once from values() when the enum loads; getEntries returns this same list on every
     * call.
     */
    private static final EnumEntries<EmailAuthState> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EmailAuthState> getEntries() {
        return ENTRIES;
    }
}
