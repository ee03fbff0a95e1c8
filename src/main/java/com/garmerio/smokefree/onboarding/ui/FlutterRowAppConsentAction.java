/*
 * Lists the three app-consent actions with their path strings. SUBMIT_CONSENT maps to
 * "submitAppConsent", which does not follow from the constant's name, so getPath rather than
 * name() yields the path. getEntries returns a read-only list cached when the class loads.
 */
package com.garmerio.smokefree.onboarding.ui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FlutterRowAppConsentAction {
    GO_TO_TERMS("goToTerms"),
    GO_TO_PRIVACY("goToPrivacy"),
    SUBMIT_CONSENT("submitAppConsent");

    private static final EnumEntries<FlutterRowAppConsentAction> entries = EnumEntriesKt.enumEntries(values());

    private final String path;

    FlutterRowAppConsentAction(String path) {
        this.path = path;
    }

    public static EnumEntries<FlutterRowAppConsentAction> getEntries() {
        return entries;
    }

    public final String getPath() {
        return path;
    }
}
