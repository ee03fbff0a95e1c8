/*
 * Private keys for wishlist items and their order field; "order" is the same value the tips class
 * uses.
 */
package com.garmerio.smokefree.repository.firebase;

import org.jetbrains.annotations.NotNull;

public final class WishlistFirebaseDataSourceKt {
    @NotNull
    private static final String WISH_LIST_ITEMS = "wishlist_items";
    @NotNull
    private static final String WISHLIST_ORDER = "order";
}
