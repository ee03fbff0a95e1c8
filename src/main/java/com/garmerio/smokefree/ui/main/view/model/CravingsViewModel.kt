/*
 * Serves the craving and diary screens. The account and the entry lists come straight from the
 * repositories, while saves and deletes run fire-and-forget on the injected dispatcher in
 * viewModelScope. The callback fields start as no-ops, so calls made before a screen assigns them
 * do nothing.
 */
package com.garmerio.smokefree.ui.main.view.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.repository.CravingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Shared by the analyse cravings tabs and the craving editor; the analyse screen sets the callbacks. */
class CravingsViewModel(
    private val cravingsRepository: CravingsRepository,
    private val diaryRepository: DiaryRepository,
    private val repositoryAccount: RepositoryAccount,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Held in the ViewModel, so the chosen tab outlives a rotation; 0 is the first tab.
     */
    var selectedTab = 0
    var editCravingCallBack: (CravingEntity?) -> Unit = {}
    var editDiaryCallback: () -> Unit = {}
    var openIapsCallback: (String) -> Unit = {}
    var openOfferCallback: (String) -> Unit = {}
    var openBYQCallback: () -> Unit = {}

    /**
     * The account flow is collected on the injected dispatcher while the LiveData has active
     * observers.
     */
    fun observeAccount(): LiveData<AccountEntity?> = repositoryAccount.getAccount().asLiveData(dispatcher)

    suspend fun fetchCravingEntries(): Flow<List<CravingEntity>> = cravingsRepository.getItems()

    suspend fun fetchDiaryEntries(): Flow<List<DiaryEntity>> = diaryRepository.getItems()

    /**
     * Returns at once with no completion signal, and the write is cancelled if the ViewModel is
     * cleared first.
     */
    fun saveCraving(craving: CravingEntity) {
        viewModelScope.launch(dispatcher) { cravingsRepository.saveItem(craving) }
    }

    /**
     * Same fire-and-forget pattern as saveCraving.
     */
    fun deleteCraving(craving: CravingEntity) {
        viewModelScope.launch(dispatcher) { cravingsRepository.deleteItem(craving) }
    }
}
