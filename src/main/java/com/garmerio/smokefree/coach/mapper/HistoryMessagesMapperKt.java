/*
 * Holds three private string constants naming keyboard kinds and a quote marker.
 */
package com.garmerio.smokefree.coach.mapper;

public final class HistoryMessagesMapperKt {
    private static final String KEYBOARD_DATETIME = "datetime";
    private static final String KEYBOARD_NUMBER = "number";
    private static final String QUOTE = "quote";
}
