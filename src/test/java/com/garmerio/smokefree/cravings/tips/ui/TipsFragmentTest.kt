/*
 * Walks the cravings tab's tip screens in one running app. A link tip in the last category opens
 * its web page after a confirm dialog, and favouring a tip in the first category lists it in the
 * favourites. There, an own tip is added, reordered, swiped away and finally edited across an
 * activity recreation. Two helpers carry the navigation: screen waits until the nav host's primary
 * fragment is of the wanted type and has a view, and rows waits for a RecyclerView's item count to
 * meet a predicate, then lays the list out and returns its child views. Each return to the tab
 * builds a new fragment, so its list and category rows are looked up again every time.
 */
package com.garmerio.smokefree.cravings.tips.ui

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.ui.main.childs.cravings.CravingsDashboardFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The cravings tab's tip categories: a link tip opens its link after a warning; a favoured tip shows in the favourites, where an own tip is added, rows are dragged and swiped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class TipsFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun aLinkTipOpensAndAFavouredTipJoinsTheFavouritesWhereTipsAreAddedDraggedAndSwiped() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        // Selecting the bottom bar item switches the nav host to the cravings tab.
        main.findViewById<BottomNavigationView>(R.id.mainBottomNav).selectedItemId = R.id.cravings
        var tab = screen<CravingsDashboardFragment>(host)
        // The tab's list needs at least four rows; firstNotNullOf then takes the first row that
        // contains the categories recycler.
        var rows = rows(tab.requireView().findViewById(R.id.cravingsDashboardList)) { it >= 4 }
        var categories = rows.firstNotNullOf { it.findViewById<RecyclerView>(R.id.cravingsItemsTipsRecycler) }
        // With three categories loaded, the last one holds a single tip that carries a link.
        rows(categories) { it == 3 }.last().performClick()
        val source = rows(screen<TipsFragment>(host).requireView().findViewById(R.id.cravings_tips_recycler)) { it == 1 }.single()
        // A link tip has no favourite button.
        assertEquals(View.GONE, source.findViewById<View>(R.id.cravings_tips_item_fav).visibility)
        // Tapping the link raises an alert, and its positive button confirms leaving the app.
        source.findViewById<View>(R.id.cravings_tips_item_link).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the started activity be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://www.who.int/health-topics/tobacco", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)

        // navigateUp returns to the tab as a new fragment, so its list and categories are found
        // again.
        host.navController.navigateUp()
        tab = screen(host)
        rows = rows(tab.requireView().findViewById(R.id.cravingsDashboardList)) { it >= 4 }
        categories = rows.firstNotNullOf { it.findViewById<RecyclerView>(R.id.cravingsItemsTipsRecycler) }
        // This time the first category, whose tips can be favoured.
        rows(categories) { it == 3 }.first().performClick()

        var tips = screen<TipsFragment>(host)
        val category = tips.requireView().findViewById<RecyclerView>(R.id.cravings_tips_recycler)
        // Waits for any tips and takes the first row; its text is kept to compare in the
        // favourites.
        val tip = rows(category) { it > 0 }.first()
        val text = tip.findViewById<TextView>(R.id.cravings_tips_item_content).text.toString()
        tip.findViewById<View>(R.id.cravings_tips_item_fav).performClick()
        // The tapped tip's item gets a document id once it is stored as a favourite; waiting for
        // that keeps the button from being read before it updates.
        idleUntil { (category.adapter as TipsFragment.TipsAdapter).currentList.first().documentId != null }
        // The favourite button's content description now says the tip is in the favourites.
        assertEquals(main.getString(R.string.tips_in_favourites), rows(category) { true }.first().findViewById<View>(R.id.cravings_tips_item_fav).contentDescription)

        host.navController.navigateUp()
        tab = screen(host)
        rows = rows(tab.requireView().findViewById(R.id.cravingsDashboardList)) { it >= 4 }
        // The favourites card's explore button opens the same tips screen, listing only the
        // favourites.
        rows.firstNotNullOf { it.findViewById<View>(R.id.cravingsFavouriteCardExplore) }.performClick()
        tips = screen(host)
        val favourites = tips.requireView().findViewById<RecyclerView>(R.id.cravings_tips_recycler)
        // Exactly one favourite, the tip tapped above.
        assertEquals(listOf(text), rows(favourites) { it == 1 }.map { it.findViewById<TextView>(R.id.cravings_tips_item_content).text.toString() })

        tips.requireView().findViewById<View>(R.id.cravings_tips_add).performClick()
        // executePendingTransactions makes the editor dialog findable by its tag at once.
        tips.childFragmentManager.executePendingTransactions()
        val editor = tips.childFragmentManager.findFragmentByTag("EditTip") as EditTipFragment
        fun field(id: Int) = editor.requireView().findViewById<TextInputLayout>(id).editText!!
        field(R.id.tips_edit_cue).setText("After coffee")
        editor.requireView().findViewById<View>(R.id.tips_edit_save).performClick()
        // A cue alone does not save; the editor stays open until the tip text is filled in.
        assertTrue(editor.isAdded)
        field(R.id.tips_edit_text).setText("Brush my teeth")
        editor.requireView().findViewById<View>(R.id.tips_edit_save).performClick()
        fun texts(list: RecyclerView, count: Int) = rows(list) { it == count }.map { it.findViewById<TextView>(R.id.cravings_tips_item_content).text.toString() }
        // The own tip comes after the existing favourite.
        assertEquals(listOf(text, "Brush my teeth"), texts(favourites, 2))
        // The cue becomes the new row's title.
        assertEquals("After coffee", rows(favourites) { true }[1].findViewById<TextView>(R.id.cravings_tips_item_title).text.toString())

        // A row dragged up keeps its place once the screen is left; a swiped one is removed.
        val dragged = favourites.adapter as TipsFragment.TipsAdapter
        // Calls the adapter's drag callback directly, moving row 1 to position 0 as a drag would.
        dragged.onItemMove(1, 0)
        idleUntil { dragged.currentList.first().text == "Brush my teeth" }
        host.navController.navigateUp()
        // Leaving and reopening shows whether the new order was stored.
        rows(screen<CravingsDashboardFragment>(host).requireView().findViewById(R.id.cravingsDashboardList)) { it >= 4 }
            .firstNotNullOf { it.findViewById<View>(R.id.cravingsFavouriteCardExplore) }.performClick()
        val reordered = screen<TipsFragment>(host).requireView().findViewById<RecyclerView>(R.id.cravings_tips_recycler)
        assertEquals(listOf("Brush my teeth", text), texts(reordered, 2))
        (reordered.adapter as TipsFragment.TipsAdapter).onSwiped(0)
        // The swipe on row 0 removed that tip; rows waits until a single item is left.
        assertEquals(listOf(text), texts(reordered, 1))

        // A tip open for editing when the activity is recreated (a turned screen) is updated on save, not added anew.
        EditTipFragment((reordered.adapter as TipsFragment.TipsAdapter).currentList.single())
            .show(screen<TipsFragment>(host).childFragmentManager, "EditTip")
        // Runs the show transaction, so the editor dialog on the remaining favourite exists before
        // the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle()
        // Recreation returns a new activity whose nav host restores the tips screen together with
        // its editor.
        val restored = screen<TipsFragment>(AppHost.recreate(main).supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment)
        idleUntil { restored.childFragmentManager.findFragmentByTag("EditTip")?.view != null }
        val reopened = restored.childFragmentManager.findFragmentByTag("EditTip") as EditTipFragment
        val edited = reopened.requireView().findViewById<TextInputLayout>(R.id.tips_edit_text).editText!!
        // The restored editor still holds the tip's text.
        assertEquals(text, edited.text.toString())
        edited.setText("Call a friend")
        reopened.requireView().findViewById<View>(R.id.tips_edit_save).performClick()
        val list = restored.requireView().findViewById<RecyclerView>(R.id.cravings_tips_recycler).adapter as TipsFragment.TipsAdapter
        // Saving updates the tip in place: the list keeps a single item, now with the new text.
        idleUntil { list.currentList.map { it.text } == listOf("Call a friend") }
    }

    /**
     * Waits until the adapter's item count meets the predicate, with no adapter counting as zero.
     * It then measures unbounded and lays the list out in a 1000 by 4000 area so its children
     * exist. Only the rows that fit in that area are returned.
     */
    private fun rows(list: RecyclerView, count: (Int) -> Boolean): List<View> {
        idleUntil { count(list.adapter?.itemCount ?: 0) }
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Reified, so the is check works on the type argument. It waits until the primary navigation
     * fragment is a T with a view, then returns it.
     */
    private inline fun <reified T : Fragment> screen(host: NavHostFragment): T {
        idleUntil { host.childFragmentManager.primaryNavigationFragment is T && host.childFragmentManager.primaryNavigationFragment!!.view != null }
        return host.childFragmentManager.primaryNavigationFragment as T
    }
}
