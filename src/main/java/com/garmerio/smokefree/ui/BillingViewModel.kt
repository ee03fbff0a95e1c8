/*
 * Turns billing results into account changes. Each public method launches a coroutine in
 * viewModelScope that asks AccountStatusManager to grant a plan or subscription. Meanwhile init
 * mirrors the account's pro flag into proLiveData. Subscription end dates come from a Purchase's
 * purchase time, stepped forward in whole weeks. Restoring a plan purchase is first checked
 * against the survey plan.
 */
package com.garmerio.smokefree.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.pro.interactor.UpgradeOfferInteractor
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.survey.interfaces.SurveyProviderInterface
import com.garmerio.smokefree.survey.ui.model.Plan
import com.garmerio.smokefree.tools.extensions.date.getSeconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class BillingViewModel(
    val remoteConfig: RemoteConfigManager,
    private val accountStatusManager: AccountStatusManager,
    private val accountRepository: RepositoryAccount,
    private val surveyRepositoryInterface: SurveyProviderInterface,
    val upgradeOfferInteractor: UpgradeOfferInteractor,
    private val dispatcher: CoroutineDispatcher
    ) : ViewModel() {

    /**
     * Holds the latest isPro value; it stays unset until the account emits a non-null status.
     */
    val proLiveData = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch {
            // collectLatest drops work on an older emission when a newer one arrives; a null
            // account or status is skipped, so the last posted value remains.
            accountRepository.getAccount().collectLatest {
                it?.status?.let { status ->
                    proLiveData.postValue(status.isPro)
                }
            }
        }
    }

    fun restoreByqPurchase(purchaseDate: DateTime) {
        viewModelScope.launch {
            // "now" is read inside the coroutine, just before the plan data is fetched.
            val now = DateTime.now()
            val planData = surveyRepositoryInterface.planData()
            if (shouldRestoreByqPurchase(now, purchaseDate, planData)) {
                accountStatusManager.upgradeUserToBlitzYourQuitPlan()
            }
        }
    }

    /** A purchase is restored when no plan was bought yet, or when it was made after the current experts period ended. */
    private fun shouldRestoreByqPurchase(currentDate: DateTime, purchaseDate: DateTime, currentPlan: Plan): Boolean {
        // A purchase date later than the current time is never restored.
        if (currentDate.isBefore(purchaseDate)) {
            return false
        }
        // NotAvailable and Purchase return true straight from inside the when, while Survey and
        // NotStarted yield null, which makes the final check false. For example, if the experts
        // period ends on day 10, a purchase on day 12 is restored and one on day 5 is not.
        val expertsEndDate = when (currentPlan) {
            is Plan.NotAvailable, is Plan.Purchase -> return true
            is Plan.Survey, is Plan.NotStarted -> null
            is Plan.InProgress -> currentPlan.expertsEndDate
            is Plan.CheckInDue -> currentPlan.expertsEndDate
            is Plan.Complete -> currentPlan.expertsEndDate
        }
        // A purchase at exactly the experts end instant is not after it, so it is not restored.
        return expertsEndDate != null && purchaseDate.isAfter(expertsEndDate)
    }

    /**
     * Takes the end date directly instead of deriving it from a Purchase, and passes no purchase
     * on.
     */
    fun setExpertsSubscriptionTest(endDate: DateTime) {
        viewModelScope.launch {
            accountStatusManager.upgradeToAdvisorsSubscription(
                endDate.getSeconds()
            )
        }
    }

    fun setSubscriptionTest(endDate: DateTime) {
        viewModelScope.launch {
            accountStatusManager.upgradeToWeeklySubWithHistoricFeatures(
                endDate.getSeconds()
            )
        }
    }

    /**
     * The end date is the first weekly step from the purchase time that is not in the past.
     */
    fun upgradeToAdvisorsSubscription(purchase: Purchase) {
        viewModelScope.launch {
            accountStatusManager.upgradeToAdvisorsSubscription(
                subscriptionEndDateFrom(purchase).getSeconds(),
                purchase
            )
        }
    }

    fun upgradeToByqPlan() {
        viewModelScope.launch {
            accountStatusManager.upgradeUserToBlitzYourQuitPlan()
        }
    }

    fun upgradeToSmokeFreeProWithHistoricFeatures(
        purchase: Purchase,
    ) {
        viewModelScope.launch {
            accountStatusManager.upgradeToProWithHistoricalFeatures(true, purchase)
        }
    }

    fun upgradeToSmokeFreeProWithOnlyAutoFeatures() {
        viewModelScope.launch {
            accountStatusManager.upgradeUserToProWithOnlyAutoFeatures(true)
        }
    }

    fun upgradeToWeeklySubWithHistoricFeatures(purchase: Purchase) {
        viewModelScope.launch {
            accountStatusManager.upgradeToWeeklySubWithHistoricFeatures(
                subscriptionEndDateFrom(purchase).getSeconds(),
                purchase
            )
        }
    }

    fun upgradeToWeeklySubWithOnlyAutoFeatures(purchase: Purchase) {
        viewModelScope.launch {
            // Unlike the historic-features variant, only the end date is passed on, not the
            // purchase.
            accountStatusManager.upgradeToWeeklySubWithOnlyAutoFeatures(
                subscriptionEndDateFrom(purchase).getSeconds()
            )
        }
    }

    /** Moves the purchase time forward week by week until it is no longer in the past. */
    private fun subscriptionEndDateFrom(purchase: Purchase): DateTime {
        // Example: a purchase made 10 days ago steps to 3 days ago, then to 4 days ahead, which is
        // returned. A purchase time that is not in the past comes back unchanged.
        var time = DateTime(purchase.purchaseTime)
        while (time.isBeforeNow) {
            time = time.plusWeeks(1)
        }
        return time
    }
}
