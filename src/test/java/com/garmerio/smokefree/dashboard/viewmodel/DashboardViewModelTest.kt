/*
 * Starts the German install's Koin modules under Robolectric, stores an account and a quit through
 * them, and checks what DashboardViewModel derives from them: the account status and the ordered
 * card names. The Koin context each test starts is stopped afterwards, so the next test can start
 * its own.
 */
package com.garmerio.smokefree.dashboard.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.repository.data.holder.QuitsAccountDataHolder
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.tools.modules.features.GermanInstallModules
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The dashboard's status and card list, from the account and quit the local install stores. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() { org.koin.core.context.stopKoin() }

    /**
     * Polls for up to 100 rounds of about 20 ms each. Draining the main looper lets posted
     * LiveData updates land, and the loop returns only once both the latest quit and the account
     * entity are present. Otherwise it fails with "no dashboard data".
     */
    private fun DashboardViewModel.awaitData(): QuitsAccountDataHolder {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            dashboardData.value?.takeIf { it.latestQuit != null && it.accountEntity != null }?.let { return it }
            Thread.sleep(20)
        }
        error("no dashboard data")
    }

    @Test
    fun cardsAreBuiltFromTheStoredQuit() {
        val koin = GermanInstallModules.start(app)
        val quitStart = DateTime.now().minusDays(10)
        runBlocking {
            // A prescription running for two more months.
            val status = StatusEntity(subscriptionEndDate = DateTime.now().plusMonths(2).toTimestamp())
            // Both writes finish inside runBlocking before the view model is fetched from Koin
            // below.
            koin.get<AccountManager>().importAccountWithAllFields(true, true, AccountEntity(status = status), "acc-1", null, false, false)
            koin.get<QuitRepository>().setQuit(QuitEntity(startDate = quitStart.toTimestamp(), cigarettesSmoked = 20f, cigarettesInPack = 20f, packetCost = 10f))
        }
        val viewModel = koin.get<DashboardViewModel>()
        val data = viewModel.awaitData()
        val account = data.accountEntity!!
        // The trailing !! fails the test with a NullPointerException if no status is produced for
        // this account, quit and mission data.
        val status = runBlocking { viewModel.setDashboardAccountStatus(account, data.latestQuit!!, account.status, data.missionData!!) }!!
        assertEquals("acc-1", status.currentUserAccount.accountId)
        assertEquals(data.latestQuit, status.currentQuit)

        // Day 10 of a prescription holder: the default order with the mission, under the DiGA
        // prompt and prescription cards.
        val cards = viewModel.getCards(account, quitStart, false, viewModel.shouldDisplayMission())
        assertEquals(listOf("diga_trial_prompt", "time_smoke_free", "diga_prescription", "health", "money_saved", "todays_mission", "stress_levels",
            "badges", "cravings", "progress", "save_up", "motivation"), cards)
        // A quit date more than a week ahead has no mission card yet.
        assertEquals(cards - "todays_mission", viewModel.getCards(account, DateTime.now().plusDays(10), false, true))
    }
}
