/*
 * Works through the settings screen of a launched app. The nickname preference opens a dialog
 * fragment tagged "Nickname change dialog", whose OK button saves the typed name. The language
 * preference saves the code handed to its change listener. Each save is checked on
 * RepositoryAccount's account flow, and the nickname is checked again on the preference summary.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.idleUntil
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Settings: a nickname entered in its sheet is saved on the account and shown; a language picked is saved. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class SettingsAccountPreferencesTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun anEnteredNicknameIsSavedAndShownAndAPickedLanguageSaved() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        host.navController.navigate(MainDirections.settingsFragmentGlobal())
        // A lambda rather than a value, because the top child fragment changes as navigation
        // completes; it yields null until SettingsFragment is on top.
        val settings = { host.childFragmentManager.fragments.last() as? SettingsFragment }
        // Waits for the click listener to be attached, because a click made earlier could miss the
        // handler that opens the sheet.
        idleUntil { settings()?.findPreference<Preference>("chat_nickname")?.onPreferenceClickListener != null }
        settings()!!.findPreference<Preference>("chat_nickname")!!.performClick()
        idleUntil { (settings()!!.childFragmentManager.findFragmentByTag("Nickname change dialog") as? DialogFragment)?.view != null }
        val sheet = (settings()!!.childFragmentManager.findFragmentByTag("Nickname change dialog") as DialogFragment).requireView()
        sheet.findViewById<EditText>(R.id.chat_name_input_edit).setText("Sam")
        sheet.findViewById<View>(R.id.chat_name_ok).performClick()

        val account = GlobalContext.get().get<RepositoryAccount>()
        // Collects the account flow, skipping nulls and older values, until an account carrying
        // the new name arrives.
        AppHost.await { account.getAccount().filterNotNull().first { it.preferences.chatName == "Sam" } }
        idleUntil { settings()!!.findPreference<Preference>("chat_nickname")!!.summary == "Sam" }

        // A language picked in the list is saved on the account too.
        assertEquals(true, settings()!!.findPreference<Preference>("language_preference")!!.callChangeListener("de"))
        // callChangeListener returns true only when the listener accepts "de"; the saved code is
        // then awaited on the account, as the nickname was.
        AppHost.await { account.getAccount().filterNotNull().first { it.preferences.languageCode == "de" } }
    }
}
