/*
 * Two private key strings, key and options, for collect options.
 */
package com.garmerio.smokefree.coach.model;

public final class CollectOptionsKt {
    private static final String KEY = "key";
    private static final String OPTIONS = "options";
}
