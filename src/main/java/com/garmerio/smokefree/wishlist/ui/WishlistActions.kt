/*
 * Receives drag moves and swipes on the wish list by adapter position.
 */
package com.garmerio.smokefree.wishlist.ui

interface WishlistActions {
    fun onItemMoved(fromPosition: Int, toPosition: Int)
    fun onSwiped(position: Int)
}
