/*
 * Private string key "cravings" for Firebase data, scoped to this class.
 */
package com.garmerio.smokefree.repository.firebase;

import org.jetbrains.annotations.NotNull;

public final class FirebaseCravingsDataSourceKt {
    @NotNull
    private static final String CRAVINGS = "cravings";
}
