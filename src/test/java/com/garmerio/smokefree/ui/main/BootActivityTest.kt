/*
 * Checks where BootActivity sends the user: to CountrySetupActivity on a fresh install, and to
 * MainActivity once a local user id is saved in the default preferences. BootTestApplication
 * replaces the real application so booting runs with an empty Koin. launchedByBoot sets up
 * BootActivity and reads the class name of the next activity it started, or null if it started
 * none.
 */
package com.garmerio.smokefree.ui.main

import android.app.Application
import android.content.Context
import androidx.preference.PreferenceManager
import com.garmerio.smokefree.interfaces.ApplicationInterface
import com.garmerio.smokefree.setup.ui.CountrySetupActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Stands in for SmokeFreeApplication until its modules compile: a fresh install outside Germany gets no modules. */
class BootTestApplication : Application(), ApplicationInterface {
    /**
     * Starts an empty Koin whatever enableGaMode is; tearDown stops it again.
     */
    override fun buildAppModules(enableGaMode: Boolean) {
        startKoin { }
    }

    override fun reboot(context: Context) = Unit
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BootTestApplication::class)
class BootActivityTest {
    @After
    fun tearDown() {
        // Stops any Koin the boot started, so the next test's boot can start its own.
        stopKoin()
    }

    private fun launchedByBoot(): String? {
        val activity = Robolectric.buildActivity(BootActivity::class.java).setup().get()
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun freshInstallStartsAtTheCountryScreen() {
        assertEquals(CountrySetupActivity::class.java.name, launchedByBoot())
    }

    @Test
    fun aSavedAccountOpensTheMainScreen() {
        // commit writes synchronously, so the id is in place before BootActivity is set up and
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("local_user_uuid", "local-user").commit()
        assertEquals(MainActivity::class.java.name, launchedByBoot())
    }
}
