/*
 * Implements the wall of fame interactor so it yields nothing: the snippet and any page load give
 * an empty result, whatever cursor or size is requested.
 */
package com.garmerio.smokefree.wall.interactor

import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.wall.model.CursorModel
import com.garmerio.smokefree.wall.ui.WallOfFameResult

class DisabledWallOfFameInteractor : WallOfFameInteractorInterface {
    override suspend fun loadSnippet(): Outcome<WallOfFameResult> {
        return Outcome.Success(emptyResult())
    }

    override suspend fun loadItemsFromFunction(
        model: CursorModel?,
        requestedSize: Int,
    ): WallOfFameResult = emptyResult()

    override fun trackPageLoaded(model: CursorModel?) {
        // Nothing to track while disabled.
    }

    /**
     * Builds the empty result: two null fields and an empty item list.
     */
    private fun emptyResult(): WallOfFameResult =
        WallOfFameResult(
            null,
            null,
            emptyList(),
        )
}
