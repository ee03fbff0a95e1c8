/*
 * Maps three eligibility actions to strings through getPath. The strings differ from the constant
 * names, for example SUBMIT_CONTINUE_FREE maps to submitContinueWithFree, so name() cannot stand
 * in for getPath.
 */
package com.garmerio.smokefree.auth.ui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FlutterEligibilityAction {
    IS_UK_PRO_ELIGIBLE("isUkProEligible"),
    SUBMIT_CONTINUE_FREE("submitContinueWithFree"),
    SUBMIT_CONTINUE_PRO("submitContinueWithPro");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String path;

    FlutterEligibilityAction(String path) {
        this.path = path;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getPath() {
        return path;
    }
}
