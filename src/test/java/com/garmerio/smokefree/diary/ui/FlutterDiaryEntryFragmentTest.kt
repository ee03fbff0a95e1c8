/*
 * Hosts FlutterDiaryEntryFragment in a bare AppCompatActivity with a hand-built Koin module, over
 * an in-memory Room database, an in-memory quit store and dynamic proxies. Calls go in through the
 * fragment's Flutter engine on the "flutter" channel, as the Dart side sends them. The repository
 * is read directly to see what was stored.
 */
package com.garmerio.smokefree.diary.ui

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import androidx.room.Room
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.quit.QuitEditInteractorTest.MemoryQuits
import com.garmerio.smokefree.account.quit.QuitPreferences
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.database.AppDatabase
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.diary.viewmodel.DiaryFlutterViewModel
import com.garmerio.smokefree.diary.viewmodel.EditDiaryViewModel
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.NoAnalytics
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.Reply
import com.garmerio.smokefree.repository.local.LocalDiaryDataSource
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The Flutter diary entry: today's entry is offered, a submitted one is stored, a second one for the same date is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlutterDiaryEntryFragmentTest {
    /**
     * Builds a dynamic proxy of interface T whose every method answers with answer(method name),
     * ignoring the arguments.
     */
    private inline fun <reified T> stand(crossinline answer: (String) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun aSubmittedEntryIsStoredAndASecondForTheSameDateIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        // allowMainThreadQueries lets Room run queries on the test's own thread, which Room
        // otherwise refuses.
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        // getAccountId answers a fixed id and getAccount a flow of one empty AccountEntity; every
        // other method answers null.
        val account = RepositoryAccount(stand<AccountManager> {
            when (it) { "getAccountId" -> "account-1"; "getAccount" -> flowOf(AccountEntity()); else -> null }
        })
        val prefs = app.getSharedPreferences("diary", 0)
        // Seeds one quit for account-1 started 30 days ago, before anything reads it.
        val quits = MemoryQuits().apply { runBlocking { saveItem(QuitEntity("account-1", DateTime.now().minusDays(30).toTimestamp())) } }
        val diary = DiaryRepository(LocalDiaryDataSource(db.diaryDao(), account))
        // Koin is started before the fragment is added, so the view models and the screen tracker
        // have definitions when they are asked for.
        startKoin { modules(module {
            viewModel { DiaryFlutterViewModel(account, QuitRepository(quits, RepositorySharedPreferences(prefs), QuitPreferences(prefs)),
                diary, Dispatchers.IO, stand<FeatureAccessManager> { null }, NoAnalytics) }
            viewModel { EditDiaryViewModel(diary) }
            single { ScreenViewAnalyticsTracker(NoAnalytics) }
        }) }
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = FlutterDiaryEntryFragment().apply { arguments = Bundle() }
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fun call(method: String, args: Any?) = Reply().also {
            fragment.getFlutterEngine()!!.dartExecutor.binaryMessenger.invokeFromDart("flutter", method, args, it)
            // Drains the main looper up to 300 times with 10 ms pauses, leaving as soon as the
            // Reply loses its "no reply" value. The return@also exits the enclosing also block,
            // which the inline repeat allows.
            repeat(300) { _ -> shadowOf(Looper.getMainLooper()).idle(); if (it.value != "no reply") return@also; Thread.sleep(10) }
        }.value

        @Suppress("UNCHECKED_CAST")
        val today = call("getDiaryEntry", null) as Map<String, Any?>
        assertEquals("account-1", today["account_id"])
        // As the Dart side sends it back: whole numbers as Int, the others as Double.
        val entry = today.filterKeys { it in setOf("id", "account_id", "date") } +
            mapOf("did_smoke" to false, "cravings" to 3, "severity" to 6.0, "nrt_spend" to 0.0, "smoked_today" to 0, "notes" to "calm day")
        // A successful submit replies null, and the entry is then read back from the Room
        // database.
        assertEquals(null, call("submitDiaryEntry", entry))
        val stored = runBlocking { diary.getItems().first() }.single()
        // The Int 3 and Double 6.0 sent as from Dart are stored in the Float fields cravings and
        // severity.
        assertEquals(listOf(false, 3f, 6f, "calm day"), listOf(stored.didSmoke, stored.cravings, stored.severity, stored.notes))

        call("getDiaryEntry", null) // a new entry screen loads the stored entries for the check
        val again = Reply()
        // Same date with a different id, so this is a new entry on a day already taken. The reply
        // is caught by hand rather than through call, because it arrives only after the dialog is
        // dismissed.
        fragment.getFlutterEngine()!!.dartExecutor.binaryMessenger.invokeFromDart("flutter", "submitDiaryEntry", entry + ("id" to "other"), again)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Pressing the dialog's positive button lets the channel reply. The reply must be an
        // error, and the database must still hold one entry.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(again.value.toString().startsWith("error"))
        assertEquals(1, runBlocking { diary.getItems().first() }.size)
        db.close()
    }
}
