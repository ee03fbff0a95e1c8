/*
 * Starts the real app on a saved account, writes fields of its account document in Firestore,
 * optionally saves diary and craving entries, and opens the analyse screen from the cravings
 * dashboard. openAnalyse returns the tab layout, the analyse screen's own nested navigation host
 * and the main host. Tabs swap the primary fragment of the nested host, while the edit screen
 * opens on the main host. `screen` waits until a host's primary fragment has the expected type and
 * a view, then returns it. menuItem taps an entry in the popup that a row's more button opens.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs

import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.awaitOffMain
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.repository.CravingsRepository
import com.garmerio.smokefree.ui.main.childs.cravings.CravingsDashboardFragment
import com.garmerio.smokefree.ui.main.childs.cravings.childs.graph.EmptyGraphFragment
import com.garmerio.smokefree.ui.main.childs.cravings.childs.graph.GraphFragment
import com.garmerio.smokefree.ui.main.childs.cravings.childs.list.CravingsListFragment
import com.garmerio.smokefree.ui.main.childs.cravings.childs.list.CravingsListPromoFragment
import com.garmerio.smokefree.ui.main.childs.cravings.childs.list.EmptyCravingsListFragment
import com.garmerio.smokefree.ui.custom.dialogs.BaseBottomSheetDialog
import com.garmerio.smokefree.ui.main.childs.cravings.childs.map.MapFragment
import com.garmerio.smokefree.ui.main.childs.cravings.childs.map.MapPromoFragment
import com.garmerio.smokefree.ui.main.childs.cravings.childs.triggers.TriggersEmptyFragment
import com.garmerio.smokefree.ui.main.childs.cravings.childs.triggers.TriggersFragment
import com.garmerio.smokefree.ui.main.childs.cravings.childs.triggers.TriggersPromoFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.garmerio.smokefree.lapsed.ui.LapsedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.osmdroid.views.overlay.Marker
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.widget.ListView
import kotlinx.coroutines.flow.first

/** The cravings tab's analyse screen: without access each tab but the graph rests on its promo; with it each shows the entries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class AnalyseCravingsFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun withoutAccessTheGraphIsEmptyAndEachOtherTabRestsOnItsPromo() {
        // A status with a purchase offer and an experts end date set, and no purchase field.
        val (tabs, analyse, host) = openAnalyse(mapOf("status.should_see_purchase" to true, "status.experts_end_date" to Timestamp(1_700_000_000, 0)))
        // Tab 0, the graph, is shown first.
        assertEquals(View.VISIBLE, screen<EmptyGraphFragment>(analyse).requireView().visibility)
        // Pairs each tab index with the promo fragment that tab should show.
        for ((tab, promo) in listOf(1 to TriggersPromoFragment::class.java, 2 to CravingsListPromoFragment::class.java, 3 to MapPromoFragment::class.java)) {
            tabs.getTabAt(tab)!!.select()
            // Waits for both the promo type and a visible view, since the nested host swaps
            // fragments asynchronously.
            idleUntil { promo.isInstance(analyse.childFragmentManager.primaryNavigationFragment) && analyse.childFragmentManager.primaryNavigationFragment!!.view?.visibility == View.VISIBLE }
        }
        // Back on the cravings tab, LAUNCH_ADVISORS shows an account whose experts have ended the experts screen.
        host.navController.popBackStack()
        screen<CravingsDashboardFragment>(host)
        // The flag goes on the dashboard's own back stack entry, which is why the dashboard is
        // awaited first.
        host.navController.currentBackStackEntry!!.savedStateHandle["LAUNCH_ADVISORS"] = true
        idleUntil { host.navController.currentDestination?.id == R.id.expertsProFragment }
    }

    @Test
    fun withAccessEachTabShowsTheEntries() {
        // Only the tabs and the nested host are taken from the triple.
        val (tabs, analyse) = openAnalyse(mapOf("status.did_purchase" to true)) {
            val diaries = GlobalContext.get().get<DiaryRepository>()
            // Two diaries exactly 86400 seconds, one day, apart; the graph should plot them in
            // that order.
            diaries.saveItem(DiaryEntity(date = Timestamp(1_700_000_000, 0), severity = 3f, cravings = 4f))
            diaries.saveItem(DiaryEntity(date = Timestamp(1_700_086_400, 0), severity = 6f, cravings = 2f))
            GlobalContext.get().get<CravingsRepository>().saveItem(CravingEntity(severity = 7f, didSmoke = false,
                feelings = arrayListOf(2), location = GeoPoint(51.5, -0.12), address = "Strand, London"))
        }
        val chart = screen<GraphFragment>(analyse).binding.cravingsChart
        // The first dataset holds the severities 3 and 6, the second the cravings 4 and 2.
        assertEquals(listOf(listOf(3f, 6f), listOf(4f, 2f)), chart.data!!.dataSets.map { set -> set.values.map { it.y } })

        tabs.getTabAt(1)!!.select()
        val feelings = screen<TriggersFragment>(analyse).binding.chartFeeling.data!!.dataSets
        // At index 2, the feeling the craving names, the first dataset reads 0 and the second 1.
        assertEquals(listOf(0f, 1f), feelings.map { it.getEntryForIndex(2).y })

        tabs.getTabAt(2)!!.select()
        val list = screen<CravingsListFragment>(analyse).requireView().findViewById<RecyclerView>(R.id.cravingsList)
        // One row for the single saved craving.
        idleUntil { list.adapter?.itemCount == 1 }

        tabs.getTabAt(3)!!.select()
        val map = screen<MapFragment>(analyse).binding.fragmentMainMapView
        // Markers are added after the view exists; single() below also requires there to be just
        // one.
        idleUntil { map.overlays.any { it is Marker } }
        assertEquals(51.5, map.overlays.filterIsInstance<Marker>().single().position.latitude, 1e-9)
    }

    @Test
    fun aListedCravingIsEditedThenDeletedLeavingTheEmptyList() {
        // The quit-date flag is what lets the smoked edit later open the lapse screen.
        val (tabs, analyse, host) = openAnalyse(mapOf("status.did_purchase" to true, "status.should_see_change_quit_date" to true)) {
            GlobalContext.get().get<CravingsRepository>().saveItem(CravingEntity(severity = 7f, didSmoke = false,
                location = GeoPoint(51.5, -0.12), address = "Strand, London"))
        }
        // The craving names no trigger, so the triggers tab rests on its empty state.
        tabs.getTabAt(1)!!.select()
        // The safe cast keeps polling while another fragment type is still primary.
        idleUntil { (analyse.childFragmentManager.primaryNavigationFragment as? TriggersEmptyFragment)?.view?.visibility == View.VISIBLE }
        // The map tab plots the craving; left for the list, it must not plot the edited one on its destroyed view.
        tabs.getTabAt(3)!!.select()
        val map = screen<MapFragment>(analyse).binding.fragmentMainMapView
        idleUntil { map.overlays.any { it is Marker } }
        // Each call reselects the list tab and fetches the list again, since the fragment is
        // rebuilt. Every poll lays the list out anew so its child reflects the latest data, then
        // the test waits for one row with the given severity and clicks its more button.
        fun row(severity: String) {
            tabs.getTabAt(2)!!.select()
            val list = screen<CravingsListFragment>(analyse).requireView().findViewById<RecyclerView>(R.id.cravingsList)
            idleUntil {
                list.measure(0, 0); list.layout(0, 0, 1000, 2000)
                list.childCount == 1 && list.getChildAt(0).findViewById<TextView>(R.id.craving_item_severity_value).text == severity
            }
            list.getChildAt(0).findViewById<View>(R.id.craving_item_more).performClick()
        }
        // The row must show the saved severity 7 before its menu is used.
        row("7")
        // Item 0 opens the edit screen on the main host.
        menuItem(0)
        val edit = screen<EditCravingFragment>(host)
        // Its craving survives the parcel Android writes the arguments to when the app goes to the background.
        val given = EditCravingFragmentArgs.fromBundle(edit.requireArguments()).craving!!
        // Writes the arguments into a Parcel, rewinds it to position 0, and reads the bundle back
        // with the test's class loader, so the craving must survive a parcel round trip.
        val kept = EditCravingFragmentArgs.fromBundle(Parcel.obtain().apply { writeBundle(edit.requireArguments()); setDataPosition(0) }.readBundle(javaClass.classLoader)!!).craving!!
        assertEquals(listOf(GeoPoint(51.5, -0.12), given.documentId!!), listOf(kept.location, kept.documentId))
        // The stored craving fills the screen when the account arrives; edited before, the save finds no answer checked.
        idleUntil { edit.binding.editCravingDidSmoke.checkedButtonId != View.NO_ID }
        // Progress 4 is the severity the edited row must show.
        edit.binding.editCravingDesireSlider.progress = 4
        edit.binding.editCravingDidSmoke.check(R.id.btn_did_smoke_yes)
        // One smoked cigarette entered in the count field that Yes reveals.
        edit.binding.editCravingSmokingCount.setData("1")
        edit.binding.btnSave.performClick()
        // Saving returns the main host to the analyse screen.
        screen<AnalyseCravingsFragment>(host)
        // Back on the analyse screen, a smoked craving of an account that may change its quit date opens the lapse screen.
        idleUntil { shadowOf(host.requireActivity()).peekNextStartedActivityForResult()?.intent?.component?.className == LapsedActivity::class.java.name }

        // Waiting for "4" shows that the edit was stored and the list refreshed.
        row("4")
        // Item 1 opens the remove dialog.
        menuItem(1)
        // The dialog lives in the child manager of the nested host's current fragment. Pending
        // transactions are run so it is there before the tag lookup.
        val fragment = analyse.childFragmentManager.primaryNavigationFragment!!
        fragment.childFragmentManager.executePendingTransactions()
        (fragment.childFragmentManager.findFragmentByTag("RemoveCravingDialog") as BaseBottomSheetDialog)
            .requireView().findViewById<View>(R.id.baseDialogPositive).performClick()
        // With its only craving removed, the list tab switches to the empty fragment.
        assertEquals(View.VISIBLE, screen<EmptyCravingsListFragment>(analyse).requireView().visibility)
        // The repository itself must also hold no items.
        assertEquals(0, awaitOffMain { GlobalContext.get().get<CravingsRepository>().getItems().first() }.size)
    }

    /** Taps an item of the row's shown menu. */
    private fun menuItem(position: Int) {
        // Collects every ListView in the view tree, depth first.
        fun lists(view: View): List<ListView> = listOfNotNull(view as? ListView) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } } ?: emptyList())
        // Clicks `position` in the one ListView of the latest popup window; single() fails if
        // there are none or several.
        lists(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView).single().performItemClick(null, position, 0)
    }

    /** Starts the app on a saved account whose status has fields, saves entries, and opens the cravings tab's analyse screen: its tabs, its own and the main navigation host. */
    private fun openAnalyse(status: Map<String, Any>, entries: suspend () -> Unit = {}): Triple<TabLayout, NavHostFragment, NavHostFragment> {
        // newProcess comes before launch so that each test starts from its own app state.
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        // The Firestore update and the entries run off the main thread and are finished before the
        // dashboard is opened.
        awaitOffMain {
            val id = GlobalContext.get().get<RepositoryAccount>().getAccountId()!!
            // Dotted keys such as status.did_purchase update nested fields of the account
            // document.
            FirebaseFirestore.getInstance().collection("accounts").document(id).update(status)
            entries()
        }
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        // Selecting the bottom navigation item moves the main host to the cravings tab.
        main.findViewById<BottomNavigationView>(R.id.mainBottomNav).selectedItemId = R.id.cravings
        val tab = screen<CravingsDashboardFragment>(host).requireView().findViewById<RecyclerView>(R.id.cravingsDashboardList)
        idleUntil { (tab.adapter?.itemCount ?: 0) > 0 }
        // Laid out at 1000 by 4000 so the analyse card exists as a child.
        tab.measure(0, 0); tab.layout(0, 0, 1000, 4000)
        (0 until tab.childCount).firstNotNullOf { tab.getChildAt(it).findViewById<View>(R.id.cravingsAnalyseCardAnalyse) }.performClick()
        val analyse = screen<AnalyseCravingsFragment>(host)
        val tabs = analyse.requireView().findViewById<TabLayout>(R.id.analyse_craving_tab)
        // The tabs are only used once they are visible.
        idleUntil { tabs.visibility == View.VISIBLE }
        // The nested host is found by its container id in the analyse screen's child manager.
        return Triple(tabs, analyse.childFragmentManager.findFragmentById(R.id.analyse_craving_container) as NavHostFragment, host)
    }

    /**
     * Inline and reified, so the `is T` and `as T` checks use the real type.
     */
    private inline fun <reified T : Fragment> screen(host: NavHostFragment): T {
        idleUntil { host.childFragmentManager.primaryNavigationFragment.let { it is T && it.view != null } }
        return host.childFragmentManager.primaryNavigationFragment as T
    }
}
