/*
 * Private keys for dragons; "accountID" is spelled differently from the shared "account_id" key.
 */
package com.garmerio.smokefree.repository.firebase;

import org.jetbrains.annotations.NotNull;

public final class FirebaseDragonDataSourceKt {
    @NotNull
    private static final String DRAGONS = "dragons";
    @NotNull
    private static final String ACCOUNT_ID = "accountID";
}
