/*
 * Defers delivery of a loaded card Outcome: invoking the object passes the stored success or error
 * to the callback.
 */
package com.garmerio.smokefree.dashboard.ui

import com.garmerio.smokefree.dashboard.champix.ChampixCardData
import com.garmerio.smokefree.tools.custom.struct.Outcome

internal class ChampixDataLoaded(
    private val onLoaded: (Outcome<ChampixCardData>) -> Unit,
    private val data: Outcome<ChampixCardData>,
) {
    operator fun invoke() {
        onLoaded(data)
    }
}
