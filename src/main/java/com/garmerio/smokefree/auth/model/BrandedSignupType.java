package com.garmerio.smokefree.auth.model;

import kotlin.enums.EnumEntries;

import okhttp3.Cache$Companion;

/**
 * getEntries returns the two constants in declaration order, with FLUTTER first.
 */
public enum BrandedSignupType {
    FLUTTER,
    NATIVE;

    private static final EnumEntries<BrandedSignupType> ENTRIES = Cache$Companion.enumEntries(values());

    public static EnumEntries<BrandedSignupType> getEntries() {
        return ENTRIES;
    }
}
