/*
 * Checks that the settings screen offers the pregnancy information row only once the account is
 * tailored for pregnancy, and that tapping it shows a sheet with the expected title and body. The
 * app is started with a saved account and navigated to settings. The test then waits for the row
 * to be hidden, changes the account document in Firestore, and waits for the row to reappear. Each
 * step waits with idleUntil, because navigation, settings application and Firestore updates all
 * arrive asynchronously.
 */
package com.garmerio.smokefree.pregnancy

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.ui.main.childs.settings.SettingsFragment
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Settings offer the pregnancy information sheet, with its title and text, to an account tailored for pregnancy, and only to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class PregnancyInfoBottomDialogTest {
    /**
     * Stops Koin after the test so the next test can start its own.
     */
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun aPregnancyTailoredAccountOpensThePregnancySheetFromSettings() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        main.navigateToSettingsScreen()
        var settings: SettingsFragment? = null
        // Settings is captured inside the wait because the primary navigation fragment only exists
        // once navigation has run. Its non-null view means the preferences have been inflated, so
        // findPreference can succeed.
        idleUntil { settings = host.childFragmentManager.primaryNavigationFragment as? SettingsFragment; settings?.view != null }
        val row = settings!!.findPreference<Preference>("pregnancy")!!
        // Hidden once the account's settings are applied.
        idleUntil { !row.isVisible }

        // The account id comes from the RepositoryAccount in Koin, so the document updated below
        // belongs to the signed-in account.
        val id = AppHost.await { GlobalContext.get().get<RepositoryAccount>().getAccountId()!! }
        // A dotted field path updates only the nested status.tailored_content field and leaves the
        // rest of the document as it is.
        FirebaseFirestore.getInstance().collection("accounts").document(id).update(mapOf("status.tailored_content" to listOf("pregnant")))
        idleUntil { row.isVisible }
        row.performClick()
        // The sheet is looked up in the settings fragment's child fragment manager and must be
        // visible before its view is read.
        idleUntil { settings!!.childFragmentManager.fragments.any { it is PregnancyInfoBottomDialog && it.isVisible } }
        // The sheet's direct children must be exactly two TextViews, title then body. Any other
        // child view would fail the cast.
        val sheet = settings!!.childFragmentManager.fragments.first { it is PregnancyInfoBottomDialog }.view as ViewGroup
        assertEquals(listOf(main.getString(R.string.pregnancy_info_title), main.getString(R.string.pregnancy_info_body)),
            sheet.children.map { (it as TextView).text.toString() }.toList())
    }
}
