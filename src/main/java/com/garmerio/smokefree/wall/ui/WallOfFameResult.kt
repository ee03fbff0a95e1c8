/*
 * Holds a list of WallItem with optional previous and next strings, which default to null.
 */
package com.garmerio.smokefree.wall.ui

class WallOfFameResult(
    val previous: String? = null,
    val next: String? = null,
    val items: List<WallItem>
)
