/*
 * Two private key strings, cravings and diaries, for coach query messages.
 */
package com.garmerio.smokefree.coach.model;

public final class CoachQueryMessagesKt {
    private static final String CRAVINGS = "cravings";
    private static final String DIARIES = "diaries";
}
