/*
 * Private string key "accounts" used by the Firebase preferences code.
 */
package com.garmerio.smokefree.repository.firebase;

import org.jetbrains.annotations.NotNull;

public final class FirebasePreferencesManagerKt {
    @NotNull
    private static final String ACCOUNTS = "accounts";
}
