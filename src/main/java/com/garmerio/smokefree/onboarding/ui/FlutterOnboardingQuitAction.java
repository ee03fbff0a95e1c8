/*
 * Lists the onboarding quit actions, each tied to a fixed path string that getPath returns; for
 * example, SUBMIT_QUIT_DATE gives "submitQuitDate". getEntries returns a read-only list built once
 * from values() when the class loads.
 */
package com.garmerio.smokefree.onboarding.ui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FlutterOnboardingQuitAction {
    IS_SHOULD_ADVISOR_MANAGE_QUITS("isShouldAdvisorManageQuits"),
    SUBMIT_QUIT_DATE("submitQuitDate");

    private static final EnumEntries<FlutterOnboardingQuitAction> entries = EnumEntriesKt.enumEntries(values());

    private final String path;

    FlutterOnboardingQuitAction(String path) {
        this.path = path;
    }

    public static EnumEntries<FlutterOnboardingQuitAction> getEntries() {
        return entries;
    }

    public final String getPath() {
        return path;
    }
}
