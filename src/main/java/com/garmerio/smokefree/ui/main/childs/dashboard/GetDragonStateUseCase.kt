/*
 * Maps dragon view-model state to a dashboard view state by checking the quit date, the game flag
 * and the dragon in that order, then computing a prompt from the dragon's stage.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard

import com.garmerio.smokefree.dragon.model.DragonPrompt
import com.garmerio.smokefree.dragon.state.DragonViewModelState
import com.garmerio.smokefree.dragon.state.DragonViewState

class GetDragonStateUseCase {

    fun viewModeltoUiState(dragonViewModelState: DragonViewModelState): DragonViewState {
        // A missing quit date is checked first, so it yields PendingDragon even when there is no
        // game.
        if (dragonViewModelState.quitDate == null) { return DragonViewState.PendingDragon }

        if (!dragonViewModelState.hasGame) return DragonViewState.NoDragon


        val dragon = dragonViewModelState.dragon ?: return DragonViewState.PendingDragon

        val dragonPrompt = DragonPrompt.calculate(
            dragonViewModelState.hasGame,
            dragonViewModelState.quitDate,
            dragon.stage(),
            0,
            0
        )

        // The dashboard card shows only when a prompt was computed; the banner is always off here.
        return DragonViewState.LoadedDragon(
            shouldShowDashboardCard = dragonPrompt != null,
            shouldShowBanner = false,
            prompt = dragonPrompt
        )
    }

}
