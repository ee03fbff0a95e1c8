/*
 * Enumerates two sign-up implementations, FLUTTER and NATIVE, with a cached EnumEntries list
 * returned by getEntries.
 */
package com.garmerio.smokefree.auth.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BrandedSignupType {
    FLUTTER,
    NATIVE;

    private static final EnumEntries<BrandedSignupType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BrandedSignupType> getEntries() {
        return ENTRIES;
    }
}
