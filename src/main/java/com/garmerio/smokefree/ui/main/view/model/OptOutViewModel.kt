/*
 * Clears local repository data and then deletes or resets the account, and also stores the
 * analysis opt-out flag. Both the delete and the reset suspend, so the caller picks the coroutine
 * and receives the account manager's success flag and optional message.
 */
package com.garmerio.smokefree.ui.main.view.model

import androidx.lifecycle.viewModelScope
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.dashboard.viewmodel.NewAbstractViewModel
import com.garmerio.smokefree.export.DataManager
import com.garmerio.smokefree.repository.SharedDataRepository
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class OptOutViewModel(
    private val preferencesManager: PreferencesManager,
    private val accountManager: AccountManager,
    sharedDataRepository: SharedDataRepository,
    private val dataManager: DataManager,
    dispatcher: CoroutineDispatcher
) : NewAbstractViewModel(sharedDataRepository, dispatcher) {

    /**
     * Local data is wiped before the account call, so it is already gone even when the returned
     * pair reports failure.
     */
    suspend fun deleteUserData(): Pair<Boolean, String?> {
        dataManager.deleteAllRepositoryData()
        return accountManager.deleteAccountData()
    }

    /** Same order for a reset: local data first, then the account's own reset. */
    suspend fun resetUserData(): Pair<Boolean, String?> {
        dataManager.deleteAllRepositoryData()
        return accountManager.resetData()
    }

    /**
     * Runs on viewModelScope without the injected dispatcher. onSuccess runs only after the flag
     * write returns normally.
     */
    fun saveAnalysisExempt(isAnalysisExempt: Boolean, onSuccess: () -> Unit) = viewModelScope.launch {
        preferencesManager.setOptOutAnalysisFlag(isAnalysisExempt)
        onSuccess()
    }
}
