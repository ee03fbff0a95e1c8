/*
 * Private string key for motivations in Firebase, scoped to this class.
 */
package com.garmerio.smokefree.repository.firebase;

import org.jetbrains.annotations.NotNull;

public final class FirebaseMotivationDataSourceKt {
    @NotNull
    private static final String MOTIVATIONS = "motivations";
}
