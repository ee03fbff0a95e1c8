/*
 * Checks which support features the dashboard view model lists for an account status. Each check
 * builds a view model over a proxied AccountManager whose getAccount emits one account, or null.
 * With the coach, experts, game, community and NRT flags set, the list is chatbot, experts,
 * dragon, community, nrt in that order. An active "uea_pregnancy_trial" drops the first three and
 * adds pregnancyArticles, and no account gives an empty list.
 */
package com.garmerio.smokefree.support

import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.onboarding.provider.ContextProvider
import com.garmerio.smokefree.support.viewmodel.FlutterSupportDashboardViewModel
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.google.firebase.Timestamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class SupportFeaturesTest {

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * features builds a fresh repository and view model on every call, so later changes to the
     * same StatusEntity are seen. A null status makes getAccount emit null instead of an account
     * without a status.
     */
    private fun features(status: StatusEntity?) = runBlocking {
        val account = RepositoryAccount(proxy<AccountManager> {
            if (it == "getAccount") flowOf(status?.let { s -> AccountEntity(status = s) }) else null
        })
        FlutterSupportDashboardViewModel(account, Dispatchers.Unconfined, proxy<FeatureAccessManager> { null },
            proxy<AnalyticsProvider> { null }, ContextProvider).getAvailableFeatures()
    }

    @Test
    fun theAccountsStatusGivesItsSupportFeaturesAndAPregnancyTrialHidesTheCoachExpertsAndDragon() {
        val status = StatusEntity(hasCoach = true, hasExperts = true, hasGame = true, hasCommunity = true,
            didHaveNrtRecommender = true)
        assertEquals(listOf("chatbot", "experts", "dragon", "community", "nrt"), features(status))

        status.subscriptionName = "uea_pregnancy_trial"
        // The end is set one hour after now, so the trial has not ended when the list is built.
        status.subscriptionEndDate = Timestamp(Timestamp.now().seconds + 3600, 0)
        status.showPregnancyArticles = true
        assertEquals(listOf("community", "nrt", "pregnancyArticles"), features(status))
        assertEquals(emptyList<String>(), features(null))
    }
}
