/*
 * Builds the cravings dashboard stream and passes tip edits on to the favourite-tips repository.
 * cravingTips reads the account once to decide on the NRT card and the upgrade offer, then merges
 * those fixed values with the tip list stream from fetchTips. Each tip edit starts a coroutine in
 * viewModelScope and returns at once, so callers cannot wait for the write to finish.
 */
package com.garmerio.smokefree.cravings.tips.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.cravings.tips.model.TipCategory
import com.garmerio.smokefree.cravings.tips.model.TipCategoryItem
import com.garmerio.smokefree.pro.interactor.UpgradeOfferInteractor
import com.garmerio.smokefree.repository.FavouriteTipsRepository
import com.garmerio.smokefree.ui.main.childs.cravings.CravingDashboardData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class TipsViewModel(
    private val repository: FavouriteTipsRepository,
    private val repositoryAccount: RepositoryAccount,
    val upgradeOfferInteractor: UpgradeOfferInteractor,
) : ViewModel() {

    suspend fun cravingTips(): Flow<CravingDashboardData> {
        // firstOrNull takes only the current account, so a later status change does not reach a
        // flow that was already returned.
        val account = repositoryAccount.getAccount().firstOrNull()
        val status = account?.status
        val showNrtCard = status?.hasNrtTracking ?: false
        val showNrtCardFlow = flowOf(showNrtCard)
        // Pro users are not shown the upgrade offer
        val dashBoardCardDetails = when {
            // A missing account or status falls through to the offer, the same as a non-Pro user.
            status == null -> upgradeOfferInteractor.getCravingsGmOfferDetails()
            status.isPro -> null
            else -> upgradeOfferInteractor.getCravingsGmOfferDetails()
        }

        val tipsFlow = fetchTips()

        // The NRT flow emits once, so each new tip list produces a new dashboard, and
        // postcodeOffers() is called again for each one.
        return showNrtCardFlow.combine(
            tipsFlow
        ) { shouldDisplayNRT, tips ->
            CravingDashboardData(dashBoardCardDetails, upgradeOfferInteractor.postcodeOffers(), shouldDisplayNRT, tips)
        }
    }

    suspend fun fetchTips(): Flow<List<TipCategory>> {
        val account = repositoryAccount.getAccount().firstOrNull()
        // tailoredContent is passed as the tip ordering, and an empty list is used when there is
        // no account or status.
        val orderedTips = account?.status?.tailoredContent ?: emptyList()
        return repository.getTips(orderedTips)
    }

    fun changeTipOder(tip: TipCategoryItem, newOrder: Int) {
        viewModelScope.launch {
            // The order is applied to a copy of the item, and saveTip then stores that copy.
            repository.saveTip(tip.copy(order = newOrder))
        }
    }

    fun removeTip(tip: TipCategoryItem) {
        viewModelScope.launch {
            repository.deleteTip(tip)
        }
    }

    fun saveDefaultTips() {
        viewModelScope.launch {
            repository.saveDefaultTip()
        }
    }

    fun saveTip(tip: TipCategoryItem) {
        viewModelScope.launch {
            repository.saveTip(tip)
        }
    }
}
