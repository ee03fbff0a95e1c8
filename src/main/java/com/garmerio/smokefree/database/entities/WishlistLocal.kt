/*
 * Immutable wishlist row for an account: required name, price and order, with optional image and
 * notes.
 */
package com.garmerio.smokefree.database.entities

data class WishlistLocal(
    @JvmField val id: String,
    @JvmField val accountId: String,
    @JvmField val image: String?,
    @JvmField val name: String,
    @JvmField val notes: String?,
    @JvmField val price: Float,
    @JvmField val order: Int
)
