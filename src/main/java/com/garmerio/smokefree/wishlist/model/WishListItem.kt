/*
 * Mutable holder for one wish-list entry that pairs a numeric price with preformatted text, an
 * order value and integer progress.
 */
package com.garmerio.smokefree.wishlist.model

data class WishListItem(
    var image: String? = "",
    var name: String = "",
    var notes: String? = "",
    var price: Float = 0f,
    var priceFormatted: String = "",
    var order: Int = 0,
    var documentId: String? = "",
    var progress: Int = 0,
    var remaining: String = "",
)
