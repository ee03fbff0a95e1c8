/*
 * Private string key for mission statuses in Firebase, scoped here.
 */
package com.garmerio.smokefree.repository.firebase;

import org.jetbrains.annotations.NotNull;

public final class FirebaseMissionsDataSourceKt {
    @NotNull
    private static final String MISSION_STATUSES = "mission_statuses";
}
