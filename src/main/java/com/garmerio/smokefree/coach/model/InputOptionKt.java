/*
 * Private key strings action, default and pattern for an input option.
 */
package com.garmerio.smokefree.coach.model;

public final class InputOptionKt {
    private static final String ACTION = "action";
    private static final String DEFAULT = "default";
    private static final String PATTERN = "pattern";
}
