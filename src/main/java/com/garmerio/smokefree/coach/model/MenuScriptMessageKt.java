/*
 * Private key strings script, thread and trigger for a menu script message.
 */
package com.garmerio.smokefree.coach.model;

public final class MenuScriptMessageKt {
    private static final String SCRIPT = "script";
    private static final String THREAD = "thread";
    private static final String TRIGGER = "trigger";
}
