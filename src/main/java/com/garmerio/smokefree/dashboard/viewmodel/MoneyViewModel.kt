/*
 * Builds the money screen's state by merging quit, account, diary and craving data from a shared
 * repository into one state object. The view model keeps that raw state in a mutable flow and
 * exposes it only after mapping it through the saved-money use case into a view state. Collection
 * starts from the constructor and lives for the view model's scope. Any error in the merged stream
 * ends it and only clears the loading flag.
 */
package com.garmerio.smokefree.dashboard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.repository.SharedDataRepository
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.utils.MathUtils
import com.garmerio.smokefree.ui.main.childs.dashboard.GetMoneySavedUseCase
import com.garmerio.smokefree.ui.main.view.model.state.MoneyViewModelState
import com.garmerio.smokefree.ui.main.view.model.state.MoneyViewState
import java.util.Currency
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MoneyViewModel(
    private val savedMoney: GetMoneySavedUseCase,
    private val sharedDataRepository: SharedDataRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Single source of truth, written only by the collector in initStateObservers.
     */
    private val moneyViewModelState = MutableStateFlow(MoneyViewModelState())

    /**
     * Shared eagerly, so the first view state is computed from the default state before any data
     * arrives.
     */
    private val moneyUiState: StateFlow<MoneyViewState> =
        moneyViewModelState
            .map { savedMoney.viewModeltoUiState(it) }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                savedMoney.viewModeltoUiState(moneyViewModelState.value)
            )

    fun getMoneyUiState(): StateFlow<MoneyViewState> = moneyUiState

    init {
        initStateObservers()
    }

    private fun initStateObservers() {
        viewModelScope.launch {
            // The loading flag is raised before collection so the first view state emitted shows
            // loading.
            moneyViewModelState.update { it.copy(isLoading = true) }
            // Each emission replaces the whole state rather than merging into it.
            observeMoney()
                .catch { moneyViewModelState.update { it.copy(isLoading = false) } }
                .collect { state -> moneyViewModelState.update { state } }
        }
    }

    suspend fun observeMoney(): Flow<MoneyViewModelState> {
        // Each source runs on the injected dispatcher, while the combine itself runs in the
        // collector's context.
        val getQuitFlow = sharedDataRepository.quitData().flowOn(dispatcher)
        val getAccountFlow = sharedDataRepository.getAccount().flowOn(dispatcher)
        val getDiariesFlow = sharedDataRepository.getDiaries().flowOn(dispatcher)
        val getCravingsFlow = sharedDataRepository.getCravings().flowOn(dispatcher)

        // Emits only after all four sources have emitted at least once, then again on any later
        // change.
        return combine(
            getQuitFlow, getAccountFlow, getDiariesFlow, getCravingsFlow
        ) { quit: QuitEntity?, account: AccountEntity?, diaries: List<DiaryEntity>, cravings: List<CravingEntity> ->

             if (quit != null && account != null) {
                val packetPrice = quit.packetCost / quit.cigarettesInPack
                // A null code gives a null currency, while an unknown code makes
                // Currency.getInstance throw and ends the flow through the catch.
                val currency = account.preferences.currencyCode?.let { Currency.getInstance(it) }
                val startDate = quit.startDate.toDateTime()
                val moneySaved = MathUtils.getTotalCigaretteMoneySpent(startDate, packetPrice, diaries, cravings)
                val moneySpent = MathUtils.getTotalNrtMoneySpent(startDate, diaries)
                // Arguments are positional, so their order must match the state class constructor.
                MoneyViewModelState(
                    false,
                    quit,
                    currency,
                    moneySaved,
                    moneySpent,
                    packetPrice,
                )
            } else MoneyViewModelState()
        }
    }
}
