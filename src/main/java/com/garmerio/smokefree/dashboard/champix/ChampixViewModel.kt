/*
 * Thin layer between the dashboard UI and the interactor and feature access manager. Reads are
 * suspend calls that the caller must run in a coroutine, while updates start their own background
 * work.
 */
package com.garmerio.smokefree.dashboard.champix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.tools.custom.struct.Outcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class ChampixViewModel(
    private val champixInteractor: ChampixInteractorInterface,
    private val featuresAccessManager: FeatureAccessManager
) : ViewModel() {
    suspend fun getChampixData(): Outcome<ChampixCardData> {
        return champixInteractor.champixData()
    }

    fun qualifiesForChampix(accountEntity: AccountEntity, quitDate: DateTime): Boolean {
        return featuresAccessManager.qualifiesForChampix(accountEntity, quitDate)
    }

    fun updateLogs(hasTakenMorningDose: Boolean, hasTakenEveningDose: Boolean) {
        // This runs in viewModelScope on the IO dispatcher, so the write is cancelled when the
        // view model is cleared, and the caller gets no result.
        viewModelScope.launch(Dispatchers.IO) {
            champixInteractor.updateLogs(hasTakenMorningDose, hasTakenEveningDose)
        }
    }
}
