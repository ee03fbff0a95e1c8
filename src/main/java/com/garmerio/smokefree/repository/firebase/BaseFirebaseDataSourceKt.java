/*
 * Holds the public "account_id" key and a private log tag for Firebase code.
 */
package com.garmerio.smokefree.repository.firebase;

import org.jetbrains.annotations.NotNull;

public final class BaseFirebaseDataSourceKt {
    @NotNull
    public static final String ID = "account_id";
    @NotNull
    private static final String TAG = "Firebase";
}
