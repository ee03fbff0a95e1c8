/*
 * Private string key for quits in Firebase, scoped to this class.
 */
package com.garmerio.smokefree.repository.firebase;

import org.jetbrains.annotations.NotNull;

public final class FirebaseQuitDataSourceKt {
    @NotNull
    private static final String QUITS = "quits";
}
