/*
 * Builds AdvisorsViewModel from real interactors over proxies that answer by method name, then
 * checks what launching advisors writes into the Freshchat SDK. A proxied AccountManager's
 * getAccount emits one account with experts on, a document id, a group and a chat name, and the
 * features proxy reports experts as Unlocked. advisorsAccess must grant access first, because
 * launchAdvisors takes the account info from that grant. The external id, first name, user
 * properties and conversation tags are then read back from the Freshchat instance.
 */
package com.garmerio.smokefree.support

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.freshchat.consumer.sdk.Freshchat
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.model.ExpertsMode
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.clinics.analytics.ExpertsAnalyticsTracker
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.joinable.interactor.JoinableEventInteractor
import com.garmerio.smokefree.joinable.model.EventParticipantEntity
import com.garmerio.smokefree.joinable.repository.EventParticipantRepository
import com.garmerio.smokefree.repository.data.DataSource
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.support.viewmodel.AdvisorsViewModel
import com.garmerio.smokefree.survey.interfaces.StopSmokingPlanInteractorInterface
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ExpertsTest {

    /**
     * proxy builds a JDK dynamic proxy for interface T whose methods return answer(method name),
     * with arguments ignored. Overloads share one answer, and a null answer for a primitive return
     * type would throw on unboxing.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun anAccountWithExpertsAndANicknameOpensTheExpertsConversation() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The default FirebaseApp must exist before FirebaseMessaging.getInstance is called below.
        FirebaseApp.initializeApp(context)
        val account = AccountEntity(status = StatusEntity(hasExperts = true)).apply {
            documentId = "account-1"; groupId = "group-1"; preferences.chatName = "Sam"
        }
        val repository = RepositoryAccount(proxy<AccountManager> { if (it == "getAccount") flowOf(account) else null })
        // Every method other than expertsMode answers false, so all Boolean feature checks are off
        // while experts mode is Unlocked.
        val features = proxy<FeatureAccessManager> { if (it == "expertsMode") ExpertsMode.Unlocked else false }
        val viewModel = AdvisorsViewModel(
            proxy<PreferencesManager> { null }, ExpertsAnalyticsTracker(proxy<AnalyticsProvider> { null }),
            FreshchatConfigurator(context, FirebaseMessaging.getInstance()),
            AdvisorsInteractor(repository, proxy<StopSmokingPlanInteractorInterface> { null }, proxy<AccountStatusManager> { null }, features),
            JoinableEventInteractor(repository, EventParticipantRepository(proxy<DataSource<EventParticipantEntity>> { null })), Dispatchers.Unconfined
        )

        // The cast fails the test if access is anything other than GrantAccess.
        val access = viewModel.advisorsAccess() as AdvisorsAccess.GrantAccess
        viewModel.launchAdvisors(access.accountInfo, "Sam")

        val freshchat = Freshchat.getInstance(context)
        assertEquals("account-1", freshchat.externalId)
        assertEquals("Sam", freshchat.user.firstName)
        // The user properties must hold only the group under "group", and the conversations shown
        // must be limited to the "Experts" tag.
        assertEquals(mapOf("group" to "group-1"), freshchat.userProperties)
        assertEquals(listOf("Experts"), freshchat.shownConversations.tags)
    }
}
