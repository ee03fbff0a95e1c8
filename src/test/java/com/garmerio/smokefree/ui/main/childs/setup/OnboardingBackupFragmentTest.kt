/*
 * Hosts OnboardingBackupFragment in a bare AppCompatActivity with a Koin module of four singles:
 * an accessibility helper, a screen-view tracker with no analytics, a RemoteConfigManager proxy,
 * and RepositorySharedPreferences over a test file. The test clicks Continue with no option picked
 * and checks that the step stays unseen. It then picks backup, clicks again, and polls the main
 * looper until the activity has asked for a result.
 */
package com.garmerio.smokefree.ui.main.childs.setup

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.app.AppCompatActivity
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.NoAnalytics
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.tools.accessibility.AccessibilityHelperProvider
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The backup step: Continue waits for an answer; "yes" marks the step seen and asks for a backup folder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingBackupFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun choosingBackupMarksTheStepSeenAndAsksForAFolder() {
        val app = RuntimeEnvironment.getApplication()
        // The test keeps this instance in prefs so that it reads exactly what the fragment gets
        // from Koin.
        val prefs = RepositorySharedPreferences(app.getSharedPreferences("backup", 0))
        startKoin { modules(module {
            single { AccessibilityHelperProvider(app.getSystemService(AccessibilityManager::class.java), RealStringsInteractor(app)) }
            single { ScreenViewAnalyticsTracker(NoAnalytics) }
            // Every call on this proxy answers null.
            single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteConfigManager::class.java)) { _, _, _ -> null } as RemoteConfigManager }
            single { prefs }
        }) }
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val backup = OnboardingBackupFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, backup).commitNow()
        val continueButton = backup.requireView().findViewById<View>(R.id.backup_btn_continue)

        // With no option chosen, the click has to leave the step unmarked.
        continueButton.performClick()
        assertFalse(prefs.hasSeenOnboardingBackup)

        backup.requireView().findViewById<View>(R.id.backup_option_backup).performClick()
        continueButton.performClick()
        var asked: Intent? = null
        // Polls up to 200 rounds, each idling the main looper and then sleeping 10 ms, and leaves
        // run as soon as a started-for-result intent appears. This allows about two seconds for
        // the request to be posted.
        run { repeat(200) { shadowOf(Looper.getMainLooper()).idle(); asked = shadowOf(screen).nextStartedActivityForResult?.intent; if (asked != null) return@run; Thread.sleep(10) } }
        // ACTION_OPEN_DOCUMENT_TREE is the system request that lets the user pick a folder.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked?.action)
        // Checked after the request was seen, by which point the step has been marked.
        assertTrue(prefs.hasSeenOnboardingBackup)
    }
}
