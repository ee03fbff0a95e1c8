package com.garmerio.smokefree.diary.ui

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.ui.custom.views.TwoStateSelector
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A diary entry added from the dashboard's add button: saved, and as the user smoked, the lapse screen follows, which leads back to the dashboard; a second entry for the day is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class EditDiaryFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun aSmokedEntryIsSavedThenTheLapseScreenAndASecondForTheDayIsRefused() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        val diaries = GlobalContext.get().get<DiaryRepository>()
        fun addEntry(): EditDiaryFragment {
            // The dashboard's add button (set up with its cards), then its diary option.
            idleUntil { (main.findViewById<RecyclerView>(R.id.dashboard_container)?.childCount ?: 0) > 1 }
            AppHost.tap(main.findViewById(R.id.fab_basic))
            AppHost.tap(main.findViewById(R.id.fab_add_diary))
            idleUntil { (host.childFragmentManager.fragments.lastOrNull() as? EditDiaryFragment)?.view != null }
            val screen = host.childFragmentManager.fragments.last() as EditDiaryFragment
            // Tapped as a user would, so the choice and Save have to be on screen.
            AppHost.tap(screen.requireView().findViewById(R.id.button_state1))
            screen.requireView().findViewById<TextInputLayout>(R.id.edit_diary_cigs_count).editText!!.setText("3")
            screen.requireView().findViewById<TextInputLayout>(R.id.edit_diary_cravings_count).editText!!.setText("4")
            return screen
        }

        val form = addEntry().requireView()
        // Each field says what it takes; the question stands above its answers, and Save ends the form.
        fun top(id: Int) = IntArray(2).also { form.findViewById<View>(id).getLocationInWindow(it) }[1]
        assertEquals(listOf(true, true, true), listOf(
            listOf(R.id.edit_diary_cigs_count, R.id.edit_diary_cravings_count, R.id.edit_diary_spend_ntr, R.id.edit_diary_comments).all { !form.findViewById<TextInputLayout>(it).hint.isNullOrEmpty() },
            top(R.id.two_state_title) < top(R.id.button_state1), top(R.id.btnSave) > top(R.id.edit_diary_comments)))
        AppHost.tap(form.findViewById(R.id.btnSave))
        idleUntil { host.navController.currentDestination?.id == R.id.haveSmoked }
        val saved = AppHost.await { diaries.getItems().first() }.single()
        assertEquals(listOf(true, 3f, 4f), listOf(saved.didSmoke, saved.smokedCount, saved.cravings))
        // Keeping the quit date leaves the lapse screen for where the entry was opened, not the editor.
        idleUntil { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<View>(R.id.do_not_change_quit_date) != null }
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.do_not_change_quit_date).performClick()
        assertEquals(R.id.dashboardFragment, host.navController.currentDestination?.id)

        val again = addEntry()
        // The cigarette count is asked for only when the day was smoked.
        again.requireView().findViewById<TwoStateSelector>(R.id.edit_diary_smoked).setState(false)
        idleUntil { !again.requireView().findViewById<View>(R.id.edit_diary_cigs_count).isShown }
        again.requireView().findViewById<TwoStateSelector>(R.id.edit_diary_smoked).setState(true)
        // The screen loads the stored entries once started, for the one-entry-a-day check.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        again.requireView().findViewById<View>(R.id.btnSave).performClick()
        idleUntil { again.childFragmentManager.findFragmentByTag("ErrorDialog") != null }
        assertEquals(1, AppHost.await { diaries.getItems().first() }.size)
    }
}
