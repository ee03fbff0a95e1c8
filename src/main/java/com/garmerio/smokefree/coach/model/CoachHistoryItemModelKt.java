/*
 * Private key strings for a history item's created, fromBot and message fields.
 */
package com.garmerio.smokefree.coach.model;

public final class CoachHistoryItemModelKt {
    private static final String CREATED = "created";
    private static final String FROM_BOT = "fromBot";
    private static final String MESSAGE = "message";
}
