package com.garmerio.smokefree.database.entities

/**
 * Wishlist row owned by accountId; only image and notes are nullable.
 */
data class WishlistLocal(
    val id: String,
    val accountId: String,
    val image: String?,
    val name: String,
    val notes: String?,
    val price: Float,
    val order: Int
)
