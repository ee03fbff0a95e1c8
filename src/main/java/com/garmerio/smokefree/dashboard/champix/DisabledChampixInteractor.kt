/*
 * Stands in for Champix: the data call always succeeds with card data built from false, and log
 * updates do nothing.
 */
package com.garmerio.smokefree.dashboard.champix

import com.garmerio.smokefree.tools.custom.struct.Outcome

class DisabledChampixInteractor: ChampixInteractorInterface {
    override suspend fun champixData(): Outcome<ChampixCardData> {
        return Outcome.Success(ChampixCardData(false))
    }

    override suspend fun updateLogs(updateDailyLogs: Boolean, removeCravings: Boolean) {
        return
    }

}
