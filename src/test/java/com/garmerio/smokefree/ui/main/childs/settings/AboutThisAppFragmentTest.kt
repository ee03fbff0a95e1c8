/*
 * Boots the full application with a saved account and opens the about screen through the global
 * navigation action. It waits until the version preference shows its build suffix, then taps the
 * terms entry. Robolectric does not launch activities, so the captured intent is used to build
 * MarkdownActivity by hand. The test then checks the viewer's title and body.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** About this app: the version, and the terms opened in the markdown viewer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class AboutThisAppFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun theVersionIsShownAndTheTermsOpenInTheViewer() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        host.navController.navigate(MainDirections.aboutThisAppFragmentGlobal())
        // Re-read on every poll, because the last child fragment is only the about screen once
        // navigation completes; before that, as? yields null.
        val about = { host.childFragmentManager.fragments.last() as? AboutThisAppFragment }
        // Polls until the version title ends with the build number and flavour text that this
        // build fills in.
        idleUntil { about()?.findPreference<Preference>("about_app_version")?.title?.endsWith("(6452006) Firebase") == true }

        about()!!.findPreference<Preference>("terms_and_conditions")!!.performClick()
        // The terms intent is started from the activity, so it is read from the activity's shadow.
        val opened = shadowOf(main).nextStartedActivity
        // The viewer picks its content from the resourceType extra; termsString selects the terms
        // text.
        assertEquals("termsString", opened.getStringExtra("resourceType"))
        // Passing the captured intent gives the viewer the same extras that the app sent.
        val viewer = Robolectric.buildActivity(MarkdownActivity::class.java, opened).setup().get()
        assertEquals(main.getString(R.string.terms), viewer.findViewById<TextView>(R.id.markdown_title).text.toString())
        assertTrue(viewer.findViewById<TextView>(R.id.markdown_text).text.isNotBlank())
    }
}
