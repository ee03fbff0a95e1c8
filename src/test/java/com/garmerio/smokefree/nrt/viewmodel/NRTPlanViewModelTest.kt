/*
 * Starts the signed-in online app and takes NRTPlanViewModel and the raw shared preferences from
 * Koin. Each state() call re-runs init off the main thread, drains the main looper and reports the
 * state's class name with the should_show_nrt_plan_card flag. The steps depend on their order: no
 * config, then config defaults, then plans added one after another, each newer than the last.
 */
package com.garmerio.smokefree.nrt.viewmodel

import android.os.Looper
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.awaitOffMain
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.nrt.model.NRTPlanStatus
import com.garmerio.smokefree.startSignedInOnlineApp
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The dashboard's NRT plan card state: ineligible without remote config, then from the latest plan's last order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class NRTPlanViewModelTest {
    /**
     * Stops Koin after the test so a later start does not find it running.
     */
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun theCardStateFollowsTheLatestPlansLastOrder() {
        val accountId = startSignedInOnlineApp()
        val viewModel = GlobalContext.get().get<NRTPlanViewModel>()
        val prefs = GlobalContext.get().get<RepositorySharedPreferences>()._prefs
        // Sealed states are compared by simple class name, so the check does not depend on any
        // data they carry.
        fun state(): Pair<String, Boolean> {
            awaitOffMain { viewModel.init() }
            shadowOf(Looper.getMainLooper()).idle()
            return viewModel.current.value!!.javaClass.simpleName to prefs.getBoolean("should_show_nrt_plan_card", false)
        }
        assertEquals("Ineligible" to false, state())

        // Setting only the defaults is enough to move the state from Ineligible to Start.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("nrt_plan_info" to
            """{"image":{"url":"","width":1,"height":1},"start":{"message":"Start your plan"},"remind":{"message":"Time to reorder"}}"""))
        assertEquals("Start" to true, state())

        // In seconds; each plan() raises it by one, so every new plan is the latest by creation.
        var created = 1_700_000_000L
        fun plan(orderedDaysAgo: Int, ended: Boolean = false) = FirebaseFirestore.getInstance().collection("nrt_plans").add(mapOf(
            "account_id" to accountId, "created" to Timestamp(created++, 0), "has_ended" to ended,
            "last_ordered" to Timestamp(Date(System.currentTimeMillis() - orderedDaysAgo * 86_400_000L))))
        // Six days after ordering gives Wait with no card.
        plan(6)
        assertEquals("Wait" to false, state())
        // Seven days gives Remind and sets the flag, so the change lies between six and seven
        // days.
        plan(7)
        assertEquals("Remind" to true, state())
        // A newer plan that has ended gives Complete even though its order is seven days old.
        plan(7, ended = true)
        assertEquals("Complete" to false, state())
    }
}
