/*
 * Declares the wall data contract; callers through this type get a null cursor and 50 items per
 * page unless they pass others.
 */
package com.garmerio.smokefree.wall.interactor

import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.wall.model.CursorModel
import com.garmerio.smokefree.wall.ui.WallOfFameResult

interface WallOfFameInteractorInterface {
    suspend fun loadItemsFromFunction(cursor: CursorModel? = null, amount: Int = 50): WallOfFameResult
    suspend fun loadSnippet(): Outcome<WallOfFameResult>
    fun trackPageLoaded(cursor: CursorModel?)
}
