/*
 * Holds two private string constants: a shared-preferences name and a widget date key.
 */
package com.garmerio.smokefree.account;

public final class QuitRepositoryKt {
    private static final String SHARED_PREFS = "smokefreeprefs";

    private static final String WIDGET_DATE = "widget_date";
}
