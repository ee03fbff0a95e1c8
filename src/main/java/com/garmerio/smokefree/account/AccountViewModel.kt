/*
 * Exposes account data and two actions to the UI: observeAccount turns the repository's account
 * Flow into LiveData, acknowledgeClinicMessage marks warnings as seen through the status manager,
 * and appLink forwards to the share interactor.
 */
package com.garmerio.smokefree.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.share.ShareAppLinkInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountViewModel(private val account: RepositoryAccount,
                       private val statusManager: AccountStatusManager,
                       private val shareAppLinkInteractor: ShareAppLinkInteractor,
                       private val dispatcher: CoroutineDispatcher) : ViewModel() {

    fun observeAccount(): LiveData<AccountEntity?> {
        // The builder runs on the injected dispatcher, starts when an observer becomes active and
        // is cancelled some time after all observers leave.
        return liveData(dispatcher) {
            try {
                account.getAccount().collect{
                    emit(it)
                }
            }catch (e: Exception){
                emit(null)
            }
        }
    }

    fun acknowledgeClinicMessage() {
        // Tied to viewModelScope, so the call is cancelled if the ViewModel is cleared; the caller
        // gets no result or error back.
        viewModelScope.launch(Dispatchers.IO) {
            statusManager.setWarningsAsSeen()
        }
    }

    suspend fun appLink() = shareAppLinkInteractor.appLink()
}
