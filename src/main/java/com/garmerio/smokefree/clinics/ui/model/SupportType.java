/*
 * Support categories, each holding two string resource ids read through getters; JOINABLE_EVENT
 * passes the same two ids as CLINICS.
 */
package com.garmerio.smokefree.clinics.ui.model;

import com.garmerio.smokefree.R;
import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SupportType {
    EXPERTS(R.string.support_experts_title, R.string.support_experts_description), CLINICS(R.string.support_clinics_title, R.string.support_clinics_description), JOINABLE_EVENT(R.string.support_clinics_title, R.string.support_clinics_description);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int defaultText;
    private final int titleText;

    /**
     * Arguments are stored in order, so each constant's first resource becomes defaultText and its
     * second titleText, e.g. EXPERTS gets support_experts_title as defaultText and
     * support_experts_description as titleText.
     */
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
