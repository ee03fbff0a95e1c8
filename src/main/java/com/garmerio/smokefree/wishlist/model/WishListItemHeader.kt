/*
 * Mutable header values: an Achieved state, NONE by default, plus daily and total text.
 */
package com.garmerio.smokefree.wishlist.model

data class WishListItemHeader(
    var achieved: Achieved = Achieved.NONE,
    var daily: String = "",
    var total: String = "",
)
