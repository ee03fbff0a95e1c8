/*
 * A display-ready wall row; isCurrentUser switches the card to highlighted colors.
 */
package com.garmerio.smokefree.wall.ui

data class WallItem (
    val month : Int,
    val displayName: String,
    val country : String,
    val date : String,
    val isCurrentUser : Boolean
)
