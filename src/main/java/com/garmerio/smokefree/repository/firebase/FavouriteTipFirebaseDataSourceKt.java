/*
 * Private string keys for favourite tips and their "order" field, visible only within this class.
 */
package com.garmerio.smokefree.repository.firebase;

import org.jetbrains.annotations.NotNull;

public final class FavouriteTipFirebaseDataSourceKt {
    @NotNull
    private static final String TIPS_FAVOURITE = "tip_favourites";
    @NotNull
    private static final String TIPS_ORDER = "order";
}
