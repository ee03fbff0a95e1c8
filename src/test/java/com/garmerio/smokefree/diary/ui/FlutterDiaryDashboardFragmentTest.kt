package com.garmerio.smokefree.diary.ui

import androidx.navigation.fragment.NavHostFragment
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

/** The diary tab's Flutter dashboard, called as its Dart side calls it: the entries, a deletion, a new entry and help. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class FlutterDiaryDashboardFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun entriesAreListedAndDeletedThenANewEntryAndHelpOpen() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val diaries = GlobalContext.get().get<DiaryRepository>()
        AppHost.await {
            diaries.saveItem(DiaryEntity(date = DateTime.now().minusDays(2).toTimestamp(), notes = "older"))
            diaries.saveItem(DiaryEntity(date = DateTime.now().minusDays(1).toTimestamp(), notes = "newer"))
        }
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        host.navController.navigate(R.id.diary)
        idleUntil { (host.childFragmentManager.fragments.lastOrNull() as? FlutterDiaryDashboardFragment)?.flutterEngine != null }
        val messenger = (host.childFragmentManager.fragments.last() as FlutterDiaryDashboardFragment).flutterEngine!!.dartExecutor.binaryMessenger
        val toDart = mutableListOf<String>()
        messenger.setDartMethodCallHandler("flutter", MethodChannel.MethodCallHandler { call, _ -> toDart += call.method })
        fun call(method: String, args: Any? = null) = Reply().also {
            messenger.invokeFromDart("flutter", method, args, it)
            idleUntil { it.value != "no reply" }
        }.value
        @Suppress("UNCHECKED_CAST")
        fun entries() = (call("getDiaryEntries") as List<Map<String, Any?>>)

        assertEquals(setOf("older", "newer"), entries().map { it["notes"] }.toSet())
        assertEquals(null, call("deleteDiaryEntry", entries().single { it["notes"] == "older" }["id"]))
        assertEquals(listOf("refreshDiaryEntries"), toDart)
        assertEquals(listOf("newer"), entries().map { it["notes"] })

        assertEquals(null, call("goToNewDiaryEntry"))
        assertEquals(R.id.flutterDiaryEntryFragment, host.navController.currentDestination?.id)
        host.navController.popBackStack()
        // Back from the experts screen with LAUNCH_ADVISORS: an account whose experts have ended is shown the experts screen.
        AppHost.await { FirebaseFirestore.getInstance().collection("accounts").document(GlobalContext.get().get<RepositoryAccount>().getAccountId()!!)
            .update("status.experts_end_date", Timestamp(DateTime.now().minusDays(1).toDate())).await() }
        host.navController.currentBackStackEntry!!.savedStateHandle["LAUNCH_ADVISORS"] = true
        idleUntil { host.navController.currentDestination?.id == R.id.expertsProFragment }
        host.navController.popBackStack()
        assertEquals(null, call("goToHelp"))
        idleUntil { host.requireActivity().supportFragmentManager.findFragmentByTag(host.getString(R.string.emergency_dialog_title)) is EmergencyBottomSheetFragment }
    }
}
