/*
 * Builds the missions stack by hand over an in-memory Room database, without Koin, and checks what
 * SharedDataRepository.accountAndQuits reports for a quit made two days ago. Interfaces the test
 * otherwise has no use for are filled by java.lang.reflect.Proxy objects that answer by method
 * name alone. Wiring returns the shared repository and a MissionsViewModel that both hold the same
 * MissionsRepository, so a status saved through the view model reaches the shared flow. One test
 * compares a free account with a subscribed one. The other completes and rates today's mission and
 * reads it back from the flow and from the DAO.
 */
package com.garmerio.smokefree.missions

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.quit.QuitEditInteractorTest.MemoryQuits
import com.garmerio.smokefree.account.quit.QuitPreferences
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.database.AppDatabase
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.missions.data.MissionGifHelper
import com.garmerio.smokefree.missions.repository.MissionsContentRepository
import com.garmerio.smokefree.missions.repository.MissionsInfoRepository
import com.garmerio.smokefree.missions.repository.MissionsRepository
import com.garmerio.smokefree.onboarding.provider.ContextProvider
import com.garmerio.smokefree.repository.CravingsRepository
import com.garmerio.smokefree.repository.SharedDataRepository
import com.garmerio.smokefree.repository.local.LocalCravingsDataSource
import com.garmerio.smokefree.repository.local.LocalDiaryDataSource
import com.garmerio.smokefree.repository.local.LocalMissionsDataSource
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The missions of a quit date as the dashboard data joins them, and a mission completed and rated. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MissionsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit makes a new instance for each test, so each test gets its own empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    @After
    fun close() = db.close()

    /**
     * Every call on the returned object is answered from the method name only, with the arguments
     * ignored; an unmatched name returns null, which throws for a method whose return type is
     * primitive.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Both entry points sit over the same statuses repository, so writes through viewModel show in
     * shared.
     */
    private class Wiring(val shared: SharedDataRepository, val viewModel: MissionsViewModel)

    /** The account, a quit two days ago (today is day 3) and the repositories over the local sources. */
    private fun wiring(status: StatusEntity): Wiring = runBlocking {
        /**
         * Only the account id and the account flow are answered; the status passed in sets the
         * purchase and subscription flags that each test varies.
         */
        val account = RepositoryAccount(proxy<AccountManager> {
            when (it) { "getAccountId" -> "account-1"; "getAccount" -> flowOf(AccountEntity(status = status)); else -> null }
        })
        /**
         * Both wirings in one test share these preferences, and setQuit below writes the quit
         * again for each.
         */
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        val quits = QuitRepository(MemoryQuits(), RepositorySharedPreferences(prefs), QuitPreferences(prefs))
        /**
         * A start two days back is counted as day 3, as asserted below: the quit day itself is day
         * 1.
         */
        quits.setQuit(QuitEntity(startDate = DateTime.now().minusDays(2).toTimestamp()))
        /**
         * This one MissionsRepository feeds MissionsInfoRepository, the shared repository and the
         * view model alike.
         */
        val statuses = MissionsRepository(LocalMissionsDataSource(db.missionsDao(), account))
        val info = MissionsInfoRepository(MissionGifHelper(), RealStringsInteractor(context), MissionsContentRepository(context.resources), statuses)
        Wiring(
            SharedDataRepository(DiaryRepository(LocalDiaryDataSource(db.diaryDao(), account)),
                CravingsRepository(LocalCravingsDataSource(db.cravingsDao(), account)), account, quits, info,
                MissionsValidator(), statuses, ContextProvider),
            MissionsViewModel(account, info, statuses, quits, MissionsValidator(), proxy<FeatureAccessManager> { null },
                proxy<RemoteConfigManager> { null }, Dispatchers.Unconfined)
        )
    }

    @Test
    fun theMissionsOfTheQuitDateLockForAFreeAccountOnly() = runBlocking {
        // first() takes the first joined emission, which already carries the mission data of the
        // quit.
        val free = wiring(StatusEntity(shouldSeePurchase = true)).shared.accountAndQuits().first().missionData!!
        assertEquals(3, free.daysSinceQuit)
        assertEquals(50, free.missions!!.size)
        // Day 3 of the quit picks the mission with id day_3 as today's.
        assertEquals(listOf("day_3", "Day 3"), free.missionForToday!!.let { listOf(it.id, it.title) })
        assertEquals("Before quitting: day -7", free.missions!!.last().title)
        // Premium are the missions after the quit day, but the first: those a free account sees locked.
        assertEquals(42, free.missions!!.count { it.isPremiumMission })
        assertTrue(free.missionForToday!!.isPremiumMission && free.shouldSeePurchases && !free.isProUser)

        // The same purchase flag with a subscription ending in 30 days makes the account count as
        // pro.
        val pro = wiring(StatusEntity(shouldSeePurchase = true, subscriptionEndDate = DateTime.now().plusDays(30).toTimestamp()))
            .shared.accountAndQuits().first().missionData!!
        assertTrue(pro.isProUser)
    }

    @Test
    fun aCompletedAndRatedMissionIsStoredAndListedAsDone() = runBlocking {
        // An empty status has no purchase flag and no subscription.
        val wiring = wiring(StatusEntity())
        val today = wiring.shared.accountAndQuits().first().missionData!!.missionForToday!!
        assertFalse(today.isComplete)

        wiring.viewModel.saveMissionStatus(today.copy(isComplete = true, rating = 4, comment = "easy"))

        // The flow is read until an emission shows today's mission done; the 5 second cap makes a
        // lost write fail rather than hang.
        val listed = withTimeout(5000) {
            wiring.shared.accountAndQuits().first { it.missionData!!.missionForToday!!.isComplete }
        }.missionData!!
        assertEquals(listOf(4, "easy"), listed.missionForToday!!.let { listOf(it.rating, it.comment) })
        assertEquals(1, listed.missions!!.count { it.isComplete })
        // Only the mission that was saved has a row in the database.
        assertEquals(listOf("day_3"), db.missionsDao().getAll().first().map { it.missionId })
    }
}
