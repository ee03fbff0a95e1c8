package com.garmerio.smokefree.cravings.tips.ui

import android.view.View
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

/** A tip favoured in a category of the cravings tab shows in the tab's favourites, where a tip of one's own is added. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class TipsFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun aFavouredTipShowsInTheFavouritesWhereAnOwnTipIsAdded() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        main.findViewById<BottomNavigationView>(R.id.mainBottomNav).selectedItemId = R.id.cravings
        var tab = screen<CravingsDashboardFragment>(host)
        var rows = rows(tab.requireView().findViewById(R.id.cravingsDashboardList)) { it >= 4 }
        val categories = rows.firstNotNullOf { it.findViewById<RecyclerView>(R.id.cravingsItemsTipsRecycler) }
        rows(categories) { it > 0 }.first().performClick()

        var tips = screen<TipsFragment>(host)
        val category = tips.requireView().findViewById<RecyclerView>(R.id.cravings_tips_recycler)
        val tip = rows(category) { it > 0 }.first()
        val text = tip.findViewById<TextView>(R.id.cravings_tips_item_content).text.toString()
        tip.findViewById<View>(R.id.cravings_tips_item_fav).performClick()
        idleUntil { (category.adapter as TipsFragment.TipsAdapter).currentList.first().documentId != null }
        assertEquals(main.getString(R.string.tips_in_favourites), rows(category) { true }.first().findViewById<View>(R.id.cravings_tips_item_fav).contentDescription)

        host.navController.navigateUp()
        tab = screen(host)
        rows = rows(tab.requireView().findViewById(R.id.cravingsDashboardList)) { it >= 4 }
        rows.firstNotNullOf { it.findViewById<View>(R.id.cravingsFavouriteCardExplore) }.performClick()
        tips = screen(host)
        val favourites = tips.requireView().findViewById<RecyclerView>(R.id.cravings_tips_recycler)
        assertEquals(listOf(text), rows(favourites) { it == 1 }.map { it.findViewById<TextView>(R.id.cravings_tips_item_content).text.toString() })

        tips.requireView().findViewById<View>(R.id.cravings_tips_add).performClick()
        tips.childFragmentManager.executePendingTransactions()
        val editor = tips.childFragmentManager.findFragmentByTag("EditTip") as EditTipFragment
        fun field(id: Int) = editor.requireView().findViewById<TextInputLayout>(id).editText!!
        field(R.id.tips_edit_cue).setText("After coffee")
        editor.requireView().findViewById<View>(R.id.tips_edit_save).performClick()
        assertTrue(editor.isAdded)
        field(R.id.tips_edit_text).setText("Brush my teeth")
        editor.requireView().findViewById<View>(R.id.tips_edit_save).performClick()
        val own = rows(favourites) { it == 2 }.map { it.findViewById<TextView>(R.id.cravings_tips_item_title).text.toString() to it.findViewById<TextView>(R.id.cravings_tips_item_content).text.toString() }
        assertTrue(own.toString(), ("After coffee" to "Brush my teeth") in own)
    }

    private fun rows(list: RecyclerView, count: (Int) -> Boolean): List<View> {
        idleUntil { count(list.adapter?.itemCount ?: 0) }
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private inline fun <reified T : Fragment> screen(host: NavHostFragment): T {
        idleUntil { host.childFragmentManager.primaryNavigationFragment is T && host.childFragmentManager.primaryNavigationFragment!!.view != null }
        return host.childFragmentManager.primaryNavigationFragment as T
    }
}
