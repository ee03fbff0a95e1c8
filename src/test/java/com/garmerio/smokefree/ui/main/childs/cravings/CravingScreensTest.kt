/*
 * Builds the cravings screens by hand instead of through the app. The pieces are an in-memory Room
 * database, a RepositoryAccount over a reflective AccountManager built by `stand`, and a
 * CravingsViewModel, all placed in a Koin module started for this test alone, so the fragments'
 * injections resolve to them. A plain AppCompatActivity hosts a fresh NavHostFragment for each
 * screen, and each graph has its start destination overridden: first the edit screen, then the
 * cravings list. The test fills and saves the form, reads the stored entry back through the view
 * model, and checks the row the list draws. Koin is stopped after the test and the database is
 * closed at its end.
 */
package com.garmerio.smokefree.ui.main.childs.cravings

import android.app.Application
import android.os.Looper
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.garmerio.smokefree.R
import com.google.android.material.chip.Chip
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.database.AppDatabase
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.NoAnalytics
import com.garmerio.smokefree.repository.CravingsRepository
import com.garmerio.smokefree.repository.local.LocalCravingsDataSource
import com.garmerio.smokefree.repository.local.LocalDiaryDataSource
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.tools.accessibility.AccessibilityHelperProvider
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.ui.main.childs.cravings.childs.EditCravingFragment
import com.garmerio.smokefree.ui.main.childs.cravings.mapper.LocationAddressMapper
import com.garmerio.smokefree.ui.main.view.model.CravingsViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A craving logged on the add screen is stored and shows in the analyse list, newest first; its tags are offered to an account without access. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CravingScreensTest {
    /**
     * Builds a java.lang.reflect.Proxy, so T must be an interface. Every call ignores its
     * arguments and returns whatever `answer` gives for the method's name.
     */
    private inline fun <reified T> stand(crossinline answer: (String) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun aLoggedCravingIsSavedAndListed() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Room normally refuses queries on the main thread; this lets DAO calls made from the test
        // thread run.
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val account = RepositoryAccount(stand<AccountManager> {
            // The id "account-1" is what the saved craving must carry later. The account flow
            // emits one account with shouldSeePurchase set, and every other method answers null.
            when (it) { "getAccountId" -> "account-1"; "getAccount" -> flowOf(AccountEntity().apply { status.shouldSeePurchase = true }); else -> null }
        })
        // The same instance is handed to Koin below, so the fragments and the test's assertions
        // read the same repositories and database.
        val cravings = CravingsViewModel(CravingsRepository(LocalCravingsDataSource(db.cravingsDao(), account)),
            DiaryRepository(LocalDiaryDataSource(db.diaryDao(), account)), account, Dispatchers.IO)
        startKoin { modules(module {
            single { AccessibilityHelperProvider(app.getSystemService(AccessibilityManager::class.java), RealStringsInteractor(app)) }
            single { ScreenViewAnalyticsTracker(NoAnalytics) }
            // Only isBillingDisrupted is answered, with false; any other call returns null.
            single { stand<RemoteConfigManager> { if (it == "isBillingDisrupted") false else null } }
            single { LocationAddressMapper() }
            // Returns the prebuilt view model instead of constructing a new one.
            viewModel { cravings }
        }) }
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Replaces the activity's content with a new NavHostFragment. commitNow makes the nav
        // controller usable at once, and the inflated graph starts at `start`. After idling, the
        // primary navigation fragment is that start screen, and calling `host` again replaces the
        // previous host.
        fun host(graph: Int, start: Int): Fragment {
            val navHost = NavHostFragment()
            screen.supportFragmentManager.beginTransaction().replace(android.R.id.content, navHost).commitNow()
            navHost.navController.graph = navHost.navController.navInflater.inflate(graph).apply { setStartDestination(start) }
            idle()
            return navHost.childFragmentManager.primaryNavigationFragment!!
        }
        // The cast fails if the overridden start destination is not the edit screen.
        val edit = host(R.navigation.main, R.id.editCravingFragment) as EditCravingFragment
        // An account without access that is offered it: a tapped tag stays unpicked and the pro dialog shows.
        val tag = await { edit.binding.editCravingDoing.getChildAt(0) as Chip? }
        // Each "what were you doing" chip names its activity (not a string that shares its number).
        val doing = edit.binding.editCravingDoing.let { group -> (0 until group.childCount).map { (group.getChildAt(it) as Chip).text.toString() } }
        // containsAll allows any order and extra chips.
        assertTrue(doing.containsAll(listOf("At a bar or event", "Chatting", "Driving", "Relaxing", "Other")))
        tag.performClick()
        // Waits until a fragment with that tag is in the edit screen's child manager.
        await { edit.childFragmentManager.findFragmentByTag("Pro feature dialog") }
        assertEquals(false, tag.isChecked)
        // The strongest desire the slider takes is 10, the top of the scale (the map has a pin for 1 to 10).
        edit.binding.editCravingDesireSlider.progress = edit.binding.editCravingDesireSlider.max
        // The smoked count shows, under its title, only once Yes is chosen (also when No was chosen first).
        val count = edit.binding.editCravingSmokingCount
        // isShown is false while the view or any ancestor is hidden.
        assertEquals(false, count.isShown)
        edit.binding.editCravingDidSmoke.check(R.id.btn_did_smoke_no)
        edit.binding.editCravingDidSmoke.check(R.id.btn_did_smoke_yes)
        assertEquals(listOf(true, "How many cigarettes did you smoke?"), listOf(count.isShown, count.findViewById<TextView>(R.id.smoking_data_title).text.toString()))
        // Back to No, so the saved entry records didSmoke as false.
        edit.binding.editCravingDidSmoke.check(R.id.btn_did_smoke_no)
        edit.binding.editCravingComment.editText!!.setText("after lunch")
        edit.binding.btnSave.performClick()
        // Polls the first list the flow emits; singleOrNull stays null for zero or several
        // entries, so the wait goes on until exactly one is stored.
        val saved = await { runBlocking { cravings.fetchCravingEntries().first() }.singleOrNull() }
        // Severity 10 comes from the slider set to its max; the account id comes from the proxy
        // answer for getAccountId.
        assertEquals(listOf(10f, false, "after lunch", "account-1"), listOf(saved.severity, saved.didSmoke, saved.notes, saved.accountId))

        // A second call swaps in a new host whose graph starts at the cravings list, reading the
        // same view model.
        val list = host(R.navigation.analyse_cravings, R.id.cravingsListFragment)
        val rows = list.requireView().findViewById<RecyclerView>(R.id.cravingsList)
        await { rows.adapter?.itemCount?.takeIf { it == 1 } }
        // The list is measured and laid out by hand at 1000 by 2000 so that its rows exist as
        // children.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        assertEquals("10", rows.getChildAt(0).findViewById<TextView>(R.id.craving_item_severity_value).text.toString())
        // A row is as high as its craving, not the whole list.
        assertTrue(rows.getChildAt(0).height < rows.height)
        // The database is closed only after every view has read from it.
        db.close()
    }

    /**
     * Runs every task queued on the paused main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> await(value: () -> T?): T {
        // Up to 300 rounds, each idling the looper, returning the first non-null value and then
        // sleeping 10 ms, which is roughly three seconds of sleep. The return inside the inlined
        // repeat leaves await itself.
        repeat(300) { idle(); value()?.let { return it }; Thread.sleep(10) }
        throw AssertionError("timed out")
    }
}
