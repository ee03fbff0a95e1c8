/*
 * Private string keys for diaries and their date field in Firebase.
 */
package com.garmerio.smokefree.repository.firebase;

import org.jetbrains.annotations.NotNull;

public final class FirebaseDiaryDataSourceKt {
    @NotNull
    private static final String DIARIES = "diaries";
    @NotNull
    private static final String DATE = "date";
}
