/*
 * Boots the full application with a saved account and opens the settings screen. Tapping the
 * clinic_privacy entry shows a bottom sheet, which is a child of the settings fragment. The test
 * ticks the box and presses continue, then waits until the account flow from Koin reports
 * hideClinicPrivacyWarning. Finally it waits until the sheet is being removed or is gone.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.view.View
import android.widget.CheckBox
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.idleUntil
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The clinic privacy entry in settings opens the warning sheet, whose box and button store the account's choice to hide it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class CommunityWarningBottomDialogTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun hidingTheClinicPrivacyWarningFromSettingsIsStoredForTheAccount() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        main.navigateToSettingsScreen()
        var settings: SettingsFragment? = null
        // Assigning inside the predicate keeps the last poll's result, so the lines below can use
        // it once the view exists.
        idleUntil { settings = host.childFragmentManager.primaryNavigationFragment as? SettingsFragment; settings?.view != null }
        settings!!.findPreference<Preference>("clinic_privacy")!!.performClick()
        var sheet: CommunityWarningBottomDialog? = null
        // The sheet is added to the settings fragment's own child manager, not to the nav host's.
        idleUntil { sheet = settings!!.childFragmentManager.fragments.filterIsInstance<CommunityWarningBottomDialog>().firstOrNull(); sheet?.view != null }

        sheet!!.requireView().findViewById<CheckBox>(R.id.clinic_privacy_warning_checkbox).isChecked = true
        sheet!!.requireView().findViewById<View>(R.id.btn_continue).performClick()
        // first {} suspends until some emitted account carries the flag, so a save that lands
        // later is still seen. The RepositoryAccount comes from the app's global Koin context.
        AppHost.await { GlobalContext.get().get<RepositoryAccount>().getAccount().first { it?.preferences?.hideClinicPrivacyWarning == true } }
        // isRemoving covers a dismissal still in progress, and !isAdded covers one already
        // finished.
        idleUntil { sheet!!.isRemoving || !sheet!!.isAdded }
    }
}
