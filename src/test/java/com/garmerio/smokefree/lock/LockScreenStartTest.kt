/*
 * Checks that the app opens on the lock screen once a local account exists with authentication
 * switched on, and that it moves on after a biometric success. A first process stores the country
 * and creates the account through the AccountManager from Koin. A second process follows, so the
 * launch reads that state as a cold start would. The test then calls the lock screen view model's
 * callback directly and waits for the next activity that MainActivity starts.
 */
package com.garmerio.smokefree.lock

import androidx.biometric.BiometricPrompt
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.diga.DigaRedirectActivity
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.lock.models.BioMetricAuthenticationViewModel
import com.garmerio.smokefree.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** With the app lock on (a German install's local account), the app starts on the lock screen and goes on after an unlock. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class LockScreenStartTest {
    /**
     * Each AppHost process starts Koin, so stopping it here keeps one test's global graph out of
     * the next.
     */
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun anEnabledLockStartsOnTheLockScreenAndAnUnlockGoesOn() {
        // commit rather than apply, so the country is written before the process below reads the
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("user_country", "DE").commit()
        AppHost.newProcess()
        AppHost.await {
            GlobalContext.get().get<AccountManager>().initAccount(true, true)
            GlobalContext.get().get<AccountManager>().setAuthentication(true)
        }
        // A fresh process, so the launch below finds the stored account and lock setting on start
        // rather than in memory.
        AppHost.newProcess()

        val main = AppHost.launch().last() as MainActivity
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        // With the lock on, the nav graph lands on the lock screen rather than the dashboard.
        assertEquals(R.id.lockScreenFragment, host.navController.currentDestination?.id)

        // The biometric library reports a successful unlock to the callback the lock screen handed it.
        val success = BiometricPrompt.AuthenticationResult::class.java
            .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.java)
            .apply { isAccessible = true }.newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        main.getViewModel<BioMetricAuthenticationViewModel>().authenticationCallbacks().onAuthenticationSucceeded(success)
        var next: String? = null
        // nextStartedActivity removes the intent it returns, so its class name is kept in next
        // once one appears.
        idleUntil { next = shadowOf(main).nextStartedActivity?.component?.className; next != null }
        assertEquals(DigaRedirectActivity::class.java.name, next)
    }
}
