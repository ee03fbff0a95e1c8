/*
 * Drives the missions tab of the full app under Robolectric. A saved account is launched, the
 * missions destination is opened from the main graph, and the test waits for the adapter's first
 * row. The two completion tests go from the header row to the mission detail and the completion
 * screen, then poll MissionsRepository through Koin until the stored status matches. The paywall
 * test flags the Firestore account for purchases and moves the quit date back so that earlier
 * missions are locked, then checks that a locked card leads to the purchase screen. The host and
 * the top fragment are looked up again on each use, since navigation replaces them.
 */
package com.garmerio.smokefree.missions.ui

import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import org.joda.time.DateTime
import com.garmerio.smokefree.missions.model.TotalMissionEntity
import com.garmerio.smokefree.missions.repository.MissionsRepository
import com.garmerio.smokefree.ui.main.MainActivity
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The missions tab of a quit made today: today's mission completed and rated, and the locked missions of a free account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
// Text is measured as drawn, so rows of one grid line differ in height.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MissionsDashboardFragmentTest {
    /**
     * Each AppHost process starts Koin, so it is stopped after every test.
     */
    @After
    fun tearDown() { stopKoin() }

    private lateinit var main: MainActivity
    /**
     * A getter, so every read sees the fragments as they are after the latest navigation.
     */
    private val host get() = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
    /**
     * The last child of the nav host is the destination on top.
     */
    private val shown: Fragment get() = host.childFragmentManager.fragments.last()

    /**
     * Returns the adapter list once its first row has the expected view type: 1 for today's
     * mission header, 2 for the purchase offer row, as the tests assert.
     */
    private fun openMissions(shouldSeePurchase: Boolean = false): List<TotalMissionEntity> {
        AppHost.newProcess()
        main = AppHost.launchWithSavedAccount()
        // The account and quit are changed before navigating, so the tab is first built from the
        // updated data.
        if (shouldSeePurchase) AppHost.await {
            val id = GlobalContext.get().get<RepositoryAccount>().getAccountId()!!
            // The dotted path updates the one nested status field; await suspends on the Firebase
            // Task until the write is done.
            FirebaseFirestore.getInstance().collection("accounts").document(id).update("status.should_see_purchase", true).await()
            // Day 6: the missions of days 2 to 5 have passed, and are premium.
            GlobalContext.get().get<QuitRepository>().updateQuitDate(DateTime.now().minusDays(5))
        }
        host.navController.navigate(MainDirections.missionsGlobal())
        // view?.let keeps missionList from casting the view before it exists; the wait ends only
        // when the first row has the type that matches the account.
        idleUntil { (shown as? MissionsDashboardFragment)?.view?.let { missionList().currentList.firstOrNull()?.viewType == if (shouldSeePurchase) 2 else 1 } == true }
        return missionList().currentList
    }

    /**
     * The fragment's root view is the RecyclerView itself.
     */
    private fun missionList() = ((shown.view as RecyclerView).adapter as MissionAdapter)

    private fun awaitDestination(id: Int) = idleUntil { host.navController.currentDestination?.id == id }

    @Test
    fun todaysMissionIsCompletedThenRatedAndStored() {
        val missions = openMissions()
        // Day 1: today's mission heads the list, then the missions up to today.
        assertEquals(listOf(1, "day_1"), missions.first().let { listOf(it.viewType, it.id) })
        val recycler = shown.view as RecyclerView
        // The header leaves room for the missions under it and offers explore, not view, for a mission not done.
        assertTrue(recycler.childCount > 1)
        val header = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(android.view.View.GONE, header.findViewById<android.view.View>(R.id.missionHeaderCompleted).visibility)
        header.findViewById<android.view.View>(R.id.missionHeaderExplore).performClick()
        // Explore opens the mission detail destination.
        awaitDestination(R.id.missionDetailFragment)

        // The hint is an options menu item; the detail fragment shows its dialog in its own child
        // manager under the tag MissionHintDialog.
        shadowOf(main).clickMenuItem(R.id.mission_hint)
        idleUntil { shown.childFragmentManager.findFragmentByTag("MissionHintDialog") != null }
        (shown.childFragmentManager.findFragmentByTag("MissionHintDialog") as DialogFragment).dismiss()

        // The comment field and the done button are on screen and take a tap.
        val comment = shown.requireView().findViewById<android.view.View>(R.id.fragment_mission_comment)
        AppHost.tap(comment)
        assertTrue(comment.hasFocus())
        AppHost.tap(shown.requireView().findViewById(R.id.fragment_mission_complete))
        // Done opens the completion screen.
        awaitDestination(R.id.missionCompleteFragment)
        shown.requireView().findViewById<android.view.View>(R.id.missionCompleteRate).performClick()
        // The Rate dialog is added to the completion fragment's parent manager, so it is looked up
        // there.
        idleUntil { shown.parentFragmentManager.findFragmentByTag("Rate")?.view != null }
        val rate = shown.parentFragmentManager.findFragmentByTag("Rate")!!.requireView()
        // The bar's far end is the top rating.
        rate.findViewById<SeekBar>(R.id.rateMissionRate).let { it.progress = it.max }
        rate.findViewById<android.view.View>(R.id.rateMissionConfirm).performClick()

        // Polls every 10 ms until day_1's stored rating is 9: a bar moved to its far end gives a
        // rating of 9.
        val stored = AppHost.await {
            val missionsRepository = GlobalContext.get().get<MissionsRepository>()
            var status = missionsRepository.getMissions().first().missions.firstOrNull { it.missionId == "day_1" }
            while (status?.rating != 9) { delay(10); status = missionsRepository.getMissions().first().missions.firstOrNull { it.missionId == "day_1" } }
            status
        }
        assertTrue(stored.isCompleted)
        // After the rating is confirmed, the app goes back to the mission detail.
        awaitDestination(R.id.missionDetailFragment)
    }

    @Test
    fun aCompletedMissionIsMarkedAsNotCompletedAgain() {
        openMissions()
        val header = (shown.view as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        header.findViewById<android.view.View>(R.id.missionHeaderExplore).performClick()
        awaitDestination(R.id.missionDetailFragment)
        // Completing the mission stores it as done and opens the completion screen.
        shown.requireView().findViewById<android.view.View>(R.id.fragment_mission_complete).performClick()
        awaitDestination(R.id.missionCompleteFragment)
        // Going up from the completion screen returns to the detail, which now shows the stored
        // state.
        host.navController.navigateUp()
        awaitDestination(R.id.missionDetailFragment)

        // The button now offers to undo, and undoing stores the mission as not completed.
        val button = shown.requireView().findViewById<android.widget.TextView>(R.id.fragment_mission_complete)
        assertEquals(main.getString(R.string.mark_as_not_completed), button.text.toString())
        button.performClick()
        val stored = AppHost.await {
            val missionsRepository = GlobalContext.get().get<MissionsRepository>()
            var status = missionsRepository.getMissions().first().missions.firstOrNull { it.missionId == "day_1" }
            // The loop goes on while there is no row (null) as well as while the row is still
            // completed.
            while (status?.isCompleted != false) { delay(10); status = missionsRepository.getMissions().first().missions.firstOrNull { it.missionId == "day_1" } }
            status
        }
        assertEquals(false, stored.isCompleted)
        // Undoing stays on the detail screen.
        assertEquals(R.id.missionDetailFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun aFreeAccountSeesLockedMissionsThatLeadToThePaywall() {
        val missions = openMissions(shouldSeePurchase = true)
        // With purchases shown, the offer row heads the list instead of today's mission.
        assertEquals(2, missions.first().viewType)
        // The first locked mission is searched for; it comes after the offer row.
        val locked = missions.indexOfFirst { it.locked }
        assertTrue(locked > 0)
        val recycler = shown.view as RecyclerView
        // The offer row leaves room for the missions under it.
        assertTrue(recycler.childCount > 1)
        // A row far down has no view holder until the list is scrolled to it and laid out.
        recycler.scrollToPosition(locked)
        idleUntil { recycler.findViewHolderForAdapterPosition(locked) != null }
        // Each shown mission, locked or not, shows its day.
        assertTrue((0 until recycler.childCount).mapNotNull { recycler.getChildAt(it).findViewById<android.view.View>(R.id.missionItemTitle) }.all { it.height > 0 })
        // The card of a locked mission opens the purchase screen.
        recycler.findViewHolderForAdapterPosition(locked)!!.itemView.findViewById<android.view.View>(R.id.missionItemCard).performClick()
        awaitDestination(R.id.iapsFragment)
    }
}
