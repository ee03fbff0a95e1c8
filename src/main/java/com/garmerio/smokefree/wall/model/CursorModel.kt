/*
 * Holds optional previous and next cursor strings, both null by default.
 */
package com.garmerio.smokefree.wall.model

class CursorModel(
    val previous: String? = null,
    val next : String? = null
)
