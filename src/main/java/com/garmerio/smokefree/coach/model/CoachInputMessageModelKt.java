/*
 * Holds one private key string, message, for coach input messages.
 */
package com.garmerio.smokefree.coach.model;

public final class CoachInputMessageModelKt {
    private static final String MESSAGE = "message";
}
