/*
 * Checks the status that LaunchManager.prepareForLaunch returns against what is saved in the
 * default preferences and in the Firebase Auth store file. Each test starts from Robolectric's
 * empty preferences.
 */
package com.garmerio.smokefree.account

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.account.model.InstallStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The install status, and so the modules the app starts with, follows what earlier runs saved. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB")
class LaunchManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val defaults = PreferenceManager.getDefaultSharedPreferences(context)

    @Test
    fun savedCountryDecidesPendingStatus() {
        // With nothing saved the status is PendingAccount, and the checker sees neither an account
        // nor a country.
        assertEquals(InstallStatus.PendingAccount, LaunchManager.prepareForLaunch(context))
        assertFalse(AppModeChecker.userHasAnAccountOrCountrySet(context))

        defaults.edit().putString("user_country", "GB").commit()
        assertEquals(InstallStatus.PendingRowAccount, LaunchManager.prepareForLaunch(context))
        assertTrue(AppModeChecker.userHasAnAccountOrCountrySet(context))

        defaults.edit().putString("user_country", "DE").commit()
        // DE alone gives PendingGermanAccount.
        assertEquals(InstallStatus.PendingGermanAccount, LaunchManager.prepareForLaunch(context))
    }

    @Test
    fun existingAccountsWinAndTheLocalOneFirst() {
        defaults.edit().putString("user_country", "DE").commit()
        // A user entry in the auth store file counts as an existing account and outranks the saved
        // country DE.
        context.getSharedPreferences("com.google.firebase.auth.api.Store.app", Context.MODE_PRIVATE)
            .edit().putString("com.google.firebase.auth.FIREBASE_USER\$app", "{}").commit()
        assertEquals(InstallStatus.ExistingRowAccount, LaunchManager.prepareForLaunch(context))

        // Adding a local user id turns the status into the German one, so the local id is checked
        // first.
        defaults.edit().putString("local_user_uuid", "id-1").commit()
        assertEquals(InstallStatus.ExistingGermanAccount, LaunchManager.prepareForLaunch(context))
    }
}
