/*
 * Exposes two public string keys, is_required and should_verify, readable from other classes.
 */
package com.garmerio.smokefree.auth.model;

public final class QuestionModelKt {
    public static final String IS_REQUIRED = "is_required";

    public static final String SHOULD_VERIFY = "should_verify";
}
