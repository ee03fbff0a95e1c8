package com.garmerio.smokefree.account.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * The DeviceMode enum defines if the app is running in
 * [Local] or [Online] mode.
 */
public enum DeviceMode {
    Local,
    Online;

    /**
     * Built once from values(), so getEntries returns the same instance on every call.
     */
    private static final EnumEntries<DeviceMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DeviceMode> getEntries() {
        return ENTRIES;
    }
}
