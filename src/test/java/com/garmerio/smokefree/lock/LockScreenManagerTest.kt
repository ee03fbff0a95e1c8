/*
 * Starts the app's Koin graph through GermanInstallModules.start and uses Robolectric's
 * ShadowBiometricManager to decide whether the device can authenticate. The test walks the lock
 * through its states: Inactive before it is enabled, Enrolled after enabling, Errored once the
 * device can no longer authenticate, and Unsupported after disabling. On the way it checks unlock
 * sessions. A fresh successful authentication opens one, while a session started five minutes ago
 * or dated a minute ahead is rejected. tearDown stops Koin so the next test can start the graph
 * again.
 */
package com.garmerio.smokefree.lock

import android.app.Application
import android.hardware.biometrics.BiometricManager
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.lock.models.BioMetricAuthenticationViewModel
import com.garmerio.smokefree.lock.models.LockScreenSettingsViewModel
import com.garmerio.smokefree.lock.models.LockScreenState
import com.garmerio.smokefree.lock.repository.BiometricAuthSessionRepository
import com.garmerio.smokefree.tools.modules.features.GermanInstallModules
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.annotation.Config

/** Turning the app lock on and off, and how long an unlock lasts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockScreenManagerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun anEnabledLockAsksForUnlockAndAnUnlockLastsFiveMinutes() = runBlocking {
        // start returns the Koin instance every object below is taken from.
        val koin = GermanInstallModules.start(app)
        // The shadow controls what the BiometricManager system service reports, here that the
        // device can authenticate.
        val device = Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java))
        device.setCanAuthenticate(true)
        // The account is set up before any lock state is read.
        koin.get<AccountManager>().initAccount(true, true)
        val settings = koin.get<LockScreenSettingsViewModel>()
        val manager = koin.get<LockScreenManager>()
        val sessions = koin.get<BiometricAuthSessionRepository>()

        // Before enabling, the lock reports Inactive and the manager asks for no lock.
        settings.refreshLockScreenState()
        assertEquals(LockScreenState.Inactive, settings.currentState.value)
        assertFalse(manager.shouldActivateScreenLock())

        // Enabling moves the state to Enrolled, and the manager now asks for a lock while no
        // unlock session exists yet.
        settings.enableLockScreen(null)
        assertEquals(LockScreenState.Enrolled, settings.currentState.value)
        assertTrue(manager.shouldActivateScreenLock())
        assertFalse(manager.hasValidAuthenticationSession())

        // A successful authentication records a session starting now, which the manager accepts.
        koin.get<BioMetricAuthenticationViewModel>().successfullyAuthenticated()
        assertTrue(manager.hasValidAuthenticationSession())
        // By the time it is checked, slightly more than five minutes have passed since this start,
        // so the session has expired.
        sessions.createSession(DateTime.now().minusMinutes(5).millis)
        assertFalse(manager.hasValidAuthenticationSession())
        // An unlock time ahead of the clock is not trusted.
        sessions.createSession(DateTime.now().plusMinutes(1).millis)
        assertFalse(manager.hasValidAuthenticationSession())

        // A device that can no longer authenticate reports the enabled lock as broken.
        device.setCanAuthenticate(false)
        settings.refreshLockScreenState()
        assertEquals(LockScreenState.Errored, settings.currentState.value)

        // Disabling while the device cannot authenticate leaves Unsupported, stops lock requests
        // and clears the stored session.
        settings.disableLockScreen(null)
        assertEquals(LockScreenState.Unsupported, settings.currentState.value)
        assertFalse(manager.shouldActivateScreenLock())
        assertEquals(null, sessions.getSession())
    }
}
