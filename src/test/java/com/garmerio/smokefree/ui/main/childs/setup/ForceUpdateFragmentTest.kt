/*
 * Starts the whole app with a stored country and the remote value requires_app_update set to true.
 * It then checks that the main nav host stops at forceUpdateFragment. Clicking the update button
 * opens an alert, and its positive button starts an activity whose data is the store's details URI
 * for the app's package.
 */
package com.garmerio.smokefree.ui.main.childs.setup

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.ui.main.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A required update stops the start at the update screen, whose button leads to the store listing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class ForceUpdateFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun aRequiredUpdateStopsTheStartAtTheUpdateScreen() {
        // Written with commit, which is synchronous, before the process starts, so startup reads
        // the country.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("user_country", "GB").commit()
        AppHost.newProcess()
        // Set after the process is created and before launch, so the start routing sees the update
        // requirement.
        FirebaseRemoteConfig.getInstance().setValues(mapOf("requires_app_update" to true))

        // The last launched activity is expected to be MainActivity; the cast fails otherwise.
        val main = AppHost.launch().last() as MainActivity
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        assertEquals(R.id.forceUpdateFragment, host.navController.currentDestination?.id)

        host.requireView().findViewById<android.view.View>(R.id.btnUpdate).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the click handler start the store activity before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity is the intent the activity asked to start; its data has to be the
        // market URI built from the package name.
        assertEquals(Uri.parse("market://details?id=${main.packageName}"), shadowOf(main).nextStartedActivity.data)
    }
}
