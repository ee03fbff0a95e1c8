/*
 * Launches the full app with a saved account, opens the diary tab's FlutterDiaryDashboardFragment
 * and drives its "flutter" method channel from the Dart side through the engine's BinaryMessenger.
 * Calls the app sends back into Dart are recorded, and navigation is checked through the
 * NavHostFragment's controller. The second test follows a smoked entry into LapsedActivity and
 * back, delivering its result to the main activity by hand so the tab's date picker and
 * new-attempt dialog can be driven.
 */
package com.garmerio.smokefree.diary.ui

import android.widget.Button
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.lapsed.ui.LapsedActivity
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import io.flutter.plugin.common.BinaryMessenger
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.emergency.ui.EmergencyBottomSheetFragment
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.Reply
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import kotlinx.coroutines.tasks.await
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import io.flutter.plugin.common.MethodChannel
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The diary tab's Flutter dashboard, called as its Dart side calls it: the entries, a deletion, a new entry and help; a lapse's quit date change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class FlutterDiaryDashboardFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    /** Calls method on the app's side of the channel as the Dart side does, and waits for the reply. */
    private fun BinaryMessenger.call(method: String, args: Any? = null) = Reply().also {
        // Reply starts as "no reply", and idleUntil runs the looper until the app's handler has
        // answered. A null answer is therefore still told apart from no answer.
        invokeFromDart("flutter", method, args, it)
        idleUntil { it.value != "no reply" }
    }.value

    @Test
    fun entriesAreListedAndDeletedThenANewEntryAndHelpOpen() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val diaries = GlobalContext.get().get<DiaryRepository>()
        // Two entries on different days are saved before the tab opens, so the first
        // getDiaryEntries call can list both.
        AppHost.await {
            diaries.saveItem(DiaryEntity(date = DateTime.now().minusDays(2).toTimestamp(), notes = "older"))
            diaries.saveItem(DiaryEntity(date = DateTime.now().minusDays(1).toTimestamp(), notes = "newer"))
        }
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        host.navController.navigate(R.id.diary)
        // The fragment's Flutter engine exists only once the fragment is set up, so the test waits
        // for it before taking the messenger.
        idleUntil { (host.childFragmentManager.fragments.lastOrNull() as? FlutterDiaryDashboardFragment)?.flutterEngine != null }
        val messenger = (host.childFragmentManager.fragments.last() as FlutterDiaryDashboardFragment).flutterEngine!!.dartExecutor.binaryMessenger
        val toDart = mutableListOf<String>()
        // Records the name of each call the app sends to Dart on the same channel, without
        // replying.
        messenger.setDartMethodCallHandler("flutter", MethodChannel.MethodCallHandler { call, _ -> toDart += call.method })
        @Suppress("UNCHECKED_CAST")
        fun entries() = (messenger.call("getDiaryEntries") as List<Map<String, Any?>>)

        assertEquals(setOf("older", "newer"), entries().map { it["notes"] }.toSet())
        // Deleting by the older entry's id replies null and must send refreshDiaryEntries to Dart
        // exactly once; afterwards only the newer entry is listed.
        assertEquals(null, messenger.call("deleteDiaryEntry", entries().single { it["notes"] == "older" }["id"]))
        assertEquals(listOf("refreshDiaryEntries"), toDart)
        assertEquals(listOf("newer"), entries().map { it["notes"] })

        assertEquals(null, messenger.call("goToNewDiaryEntry"))
        assertEquals(R.id.flutterDiaryEntryFragment, host.navController.currentDestination?.id)
        host.navController.popBackStack()
        // Back from the experts screen with LAUNCH_ADVISORS: an account whose experts have ended is shown the experts screen.
        AppHost.await { FirebaseFirestore.getInstance().collection("accounts").document(GlobalContext.get().get<RepositoryAccount>().getAccountId()!!)
            .update("status.experts_end_date", Timestamp(DateTime.now().minusDays(1).toDate())).await() }
        // Writing the key into the current back stack entry's SavedStateHandle plays the result a
        // returning screen would hand back.
        host.navController.currentBackStackEntry!!.savedStateHandle["LAUNCH_ADVISORS"] = true
        idleUntil { host.navController.currentDestination?.id == R.id.expertsProFragment }
        host.navController.popBackStack()
        assertEquals(null, messenger.call("goToHelp"))
        // Help opens an EmergencyBottomSheetFragment on the activity's fragment manager, found by
        // the emergency dialog title used as its tag.
        idleUntil { host.requireActivity().supportFragmentManager.findFragmentByTag(host.getString(R.string.emergency_dialog_title)) is EmergencyBottomSheetFragment }
    }

    @Test
    fun aSmokedEntryOpensTheLapseScreenWhoseQuitDateChangeIsPickedOnTheDiaryTab() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val quits = GlobalContext.get().get<QuitRepository>()
        // The latest quit is rewritten with a start ten days ago. The final check waits for this
        // start date to become yesterday.
        AppHost.await { quits.setQuit(quits.getLatestQuit().first()!!.apply { startDate = Timestamp(DateTime.now().minusDays(10).toDate()) }) }
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        host.navController.navigate(R.id.diary)
        idleUntil { (host.childFragmentManager.fragments.lastOrNull() as? FlutterDiaryDashboardFragment)?.flutterEngine != null }
        (host.childFragmentManager.fragments.last() as FlutterDiaryDashboardFragment).flutterEngine!!.dartExecutor.binaryMessenger.call("goToNewDiaryEntry")
        idleUntil { (host.childFragmentManager.fragments.lastOrNull() as? FlutterDiaryEntryFragment)?.flutterEngine != null }
        val entry = (host.childFragmentManager.fragments.last() as FlutterDiaryEntryFragment).flutterEngine!!.dartExecutor.binaryMessenger
        @Suppress("UNCHECKED_CAST")
        val today = entry.call("getDiaryEntry") as Map<String, Any?>
        // The submitted map keeps the id, account and date offered for today and sets did_smoke to
        // true. Whole numbers go as Int and the others as Double.
        entry.call("submitDiaryEntry", today.filterKeys { it in setOf("id", "account_id", "date") } +
            mapOf("did_smoke" to true, "cravings" to 3, "severity" to 6.0, "nrt_spend" to 0.0, "smoked_today" to 2, "notes" to ""))

        // Back on the diary tab, the lapse screen opens; its quit date card comes back as the tab's date picker.
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val started = shadowOf(main).nextStartedActivityForResult.intent
        val lapsed = Robolectric.buildActivity(LapsedActivity::class.java, started).setup().get()
        // quit_date_change from the lapse screen's Dart side finishes it. Its result code and
        // intent are then delivered back to the main activity as the system would deliver them.
        lapsed.provideFlutterEngine(RuntimeEnvironment.getApplication()).dartExecutor.binaryMessenger.call("quit_date_change")
        assertTrue(lapsed.isFinishing)
        shadowOf(main).receiveResult(started, shadowOf(lapsed).resultCode, shadowOf(lapsed).resultIntent)
        val diaryTab = host.childFragmentManager.primaryNavigationFragment as FlutterDiaryDashboardFragment
        idleUntil { diaryTab.childFragmentManager.fragments.any { it is DialogFragment } }
        val picker = (diaryTab.childFragmentManager.fragments.single { it is DialogFragment } as DialogFragment).requireDialog().window!!.decorView
        val yesterday = DateTime.now().minusDays(1)
        // DatePicker months count from zero, while Joda's monthOfYear runs from 1 to 12, hence the
        // minus one.
        picker.findViewById<DatePicker>(R.id.date_picker_compat_date).updateDate(yesterday.year, yesterday.monthOfYear - 1, yesterday.dayOfMonth)
        repeat(2) { picker.findViewById<android.view.View>(R.id.date_picker_compat_ok).performClick() } // the date step, then the time step
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<Button>(R.id.quit_new_attempt_btn) != null }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.quit_new_attempt_btn).performClick()
        // Waits until the stored latest quit starts on yesterday's date. Only the local date is
        // compared, not the time chosen in the time step.
        idleUntil { AppHost.await { quits.getLatestQuit().first() }!!.startDate.toDateTime().toLocalDate() == yesterday.toLocalDate() }
    }
}
