/*
 * Maps each of ten branded sign-up action constants to a camel-case string returned by getPath.
 * getEntries returns the constants, in declaration order, as a Kotlin EnumEntries list built once.
 */
package com.garmerio.smokefree.auth.ui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FlutterBrandedSignUpActions {
    GET_BRANDED_SIGNUP_CONFIG("getBrandedSignupConfig"),
    GET_POSTCODE("getPostcode"),
    SUBMIT_PHONE_NUMBER("submitPhoneNumber"),
    SUBMIT_ONE_TIME_CODE("submitOneTimeCode"),
    RESEND_ONE_TIME_CODE("resendOneTimeCode"),
    SUBMIT_BRANDED_SIGNUP_DATA("submitBrandedSignupData"),
    GET_EMAIL("getEmail"),
    GO_TO_EXIT("goToExit"),
    GO_TO_FINISH("goToFinish"),
    GO_TO_LINK("goToLink");

    /**
     * This static field is initialised after all constants exist, because enum constants are set
     * up first during class initialisation, so values() here already holds all ten.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String path;

    FlutterBrandedSignUpActions(String path) {
        this.path = path;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getPath() {
        return path;
    }
}
