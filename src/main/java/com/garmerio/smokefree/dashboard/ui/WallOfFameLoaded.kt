/*
 * Holds the loaded wall items and passes the list to its callback when invoked.
 */
package com.garmerio.smokefree.dashboard.ui

import com.garmerio.smokefree.wall.ui.WallItem

internal class WallOfFameLoaded(
    private val onLoaded: (List<WallItem>) -> Unit,
    private val wallOfFame: List<WallItem>,
) {
    operator fun invoke() {
        onLoaded(wallOfFame)
    }
}
