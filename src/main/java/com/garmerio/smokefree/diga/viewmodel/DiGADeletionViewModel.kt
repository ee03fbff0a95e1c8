/*
 * Saves the data-extension choice, then requests deletion of account data at a date derived from
 * the subscription end date. Both steps run in order inside one coroutine on the injected
 * dispatcher.
 */
package com.garmerio.smokefree.diga.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.export.DataManager
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class DiGADeletionViewModel(
    private val dataManager: DataManager,
    private val accountManager: AccountManager,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {
    suspend fun setDataExtension(shouldExtendData: Boolean) {
        // Returns once the job is launched, not when it finishes.
        viewModelScope.launch(dispatcher) {
            accountManager.setDataExtension(shouldExtendData)
            setDateDeletion(shouldExtendData)
        }
    }

    private suspend fun setDateDeletion(shouldExtendData: Boolean) {
        (accountManager.getAccount().firstOrNull() as? AccountEntity)?.status?.subscriptionEndDate?.let { date ->
            val deleteDate = dataManager.deletionDate(shouldExtendData, date.toDateTime())
            accountManager.requestDataDeletion(deleteDate)
        }
    }
}
