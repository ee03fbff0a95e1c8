package com.garmerio.smokefree.wishlist.model

/** How many of the wishes (total) the money saved already covers (count). */
data class Achieved(val count: Int, val total: Int) {
    companion object {
        val NONE = Achieved(0, 0)
    }
}
