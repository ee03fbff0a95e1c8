/*
 * Private key strings for a hello message; HAS_OFFLINE_STORAGE maps to has_offline_store, which
 * differs from its constant name.
 */
package com.garmerio.smokefree.coach.model;

public final class HelloMessageEntityKt {
    private static final String HAS_OFFLINE_STORAGE = "has_offline_store";
    private static final String HELLO = "hello";
    private static final String SOURCE = "source";
    private static final String USER_PROFILE = "user_profile";
}
