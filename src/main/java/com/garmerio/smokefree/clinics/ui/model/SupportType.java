package com.garmerio.smokefree.clinics.ui.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SupportType {
    /**
     * Arguments are (defaultText, titleText) in that order; CLINICS and JOINABLE_EVENT share the
     * same pair.
     */
    EXPERTS(2131953162, 2131953161), CLINICS(2131953151, 2131953163), JOINABLE_EVENT(2131953151, 2131953163);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int defaultText;
    private final int titleText;

    SupportType(int defaultText, int titleText) {
        this.defaultText = defaultText;
        this.titleText = titleText;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getDefaultText() {
        return defaultText;
    }

    public final int getTitleText() {
        return titleText;
    }
}
