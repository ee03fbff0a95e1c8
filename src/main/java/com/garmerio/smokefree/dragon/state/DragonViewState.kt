/*
 * Closed set of three dragon display outcomes; only LoadedDragon carries data: two visibility
 * flags and an optional prompt.
 */
package com.garmerio.smokefree.dragon.state

import com.garmerio.smokefree.dragon.model.DragonPrompt

sealed interface DragonViewState {
    object NoDragon : DragonViewState
    object PendingDragon : DragonViewState
    data class LoadedDragon(
        val shouldShowDashboardCard: Boolean,
        val shouldShowBanner: Boolean,
        val prompt: DragonPrompt?
    ) : DragonViewState
}
