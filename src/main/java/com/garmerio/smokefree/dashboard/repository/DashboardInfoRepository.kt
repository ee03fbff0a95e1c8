/*
 * Loads a wall-of-fame snippet once and reuses it while it is non-empty, while eligibility checks
 * pass straight to the quit-for-good interactor.
 */
package com.garmerio.smokefree.dashboard.repository

import com.garmerio.smokefree.pro.interactor.QuitForGoodInteractorInterface
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.wall.interactor.WallOfFameInteractorInterface
import com.garmerio.smokefree.wall.ui.WallItem

class DashboardInfoRepository(
        private val quitForGoodInteractor: QuitForGoodInteractorInterface,
        private val wallOfFameInteractor: WallOfFameInteractorInterface
) {

    private var wallOfFameItems = listOf<WallItem>()

    suspend fun checkEligibility() {
        quitForGoodInteractor.checkEligibility()
    }

    suspend fun fetchWallOfFameSnippet(): List<WallItem> {
        // Empty results, including errors, are not reused, so the next call loads again.
        if (wallOfFameItems.isNotEmpty()) {
            return wallOfFameItems
        }
        // An error yields an empty list, so callers see a failure as an empty wall.
        return when (val outcome = wallOfFameInteractor.loadSnippet()) {
            is Outcome.Success -> outcome.data.items
            is Outcome.Error -> emptyList()
        }.also {
            wallOfFameItems = it
        }
    }
}
