/*
 * Follows a saved account entering the community from the dashboard. Without a nickname, a sheet
 * asks for one; the functions server's communityAuth then decides, and a refusal shows an error
 * snackbar. Once the ban on the nickname is lifted, the clinic privacy warning must be accepted
 * before the community activity starts. After the dashboard's account status records the warning
 * as hidden, a further entry starts the activity directly. The functions server records each call,
 * so the test can check which nickname was sent.
 */
package com.garmerio.smokefree.community

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.community.ui.CommunityFlutterActivity
import com.garmerio.smokefree.dashboard.ui.DashboardFragment
import com.garmerio.smokefree.dashboard.viewmodel.DashboardViewModel
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.server.FunctionsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Entering the community from the dashboard: a nickname first, then communityAuth decides, then the privacy warning until hidden. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class CommunityAccessTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun aNicknameIsAskedForThenTheCommunityOpensOnceAuthAnswers() {
        AppHost.newProcess()
        val activity = AppHost.launchWithSavedAccount()
        // Banned before any entry, so the first communityAuth call for this nickname is refused.
        FunctionsServer.ban("ada")
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        // The dashboard has to be the nav host's primary fragment before launchCommunity is called
        // on it.
        idleUntil { host.childFragmentManager.primaryNavigationFragment is DashboardFragment }
        val dashboard = host.childFragmentManager.primaryNavigationFragment as DashboardFragment

        // No nickname: the sheet asks for one, and the flow runs again with it; a refusal shows the error
        dashboard.launchCommunity()
        // The nickname sheet is a child of the dashboard, found by its tag once its view exists.
        idleUntil { dashboard.childFragmentManager.findFragmentByTag("nickname dialog")?.view != null }
        val sheet = dashboard.childFragmentManager.findFragmentByTag("nickname dialog")!!.requireView()
        sheet.findViewById<EditText>(R.id.chat_name_input_edit).setText("ada")
        sheet.findViewById<View>(R.id.chat_name_ok).performClick()
        // Polls for the snackbar, which may not exist yet, until it carries the authentication
        // error text.
        idleUntil { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == activity.getString(R.string.community_authentication_error) }
        // Exactly one communityAuth call so far, carrying the nickname typed in the sheet.
        assertEquals(listOf<Any?>("ada"), FunctionsServer.callsTo("communityAuth").map { it["nickname"] })

        // Granted: the privacy warning comes first; hidden from there on, the next entry goes straight in
        FunctionsServer.liftBan("ada")
        // The account now has a nickname, so this entry goes to communityAuth directly, which now
        // grants access.
        dashboard.launchCommunity()
        idleUntil { dashboard.childFragmentManager.findFragmentByTag("clinic_privacy")?.view != null }
        val warning = dashboard.childFragmentManager.findFragmentByTag("clinic_privacy")!!.requireView()
        // No activity may start while the warning is up.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        warning.findViewById<CheckBox>(R.id.clinic_privacy_warning_checkbox).isChecked = true
        warning.findViewById<View>(R.id.btn_continue).performClick()
        // peek leaves the started intent queued; nextStartedActivity below takes it off, so the
        // later launch is checked against an empty queue.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(CommunityFlutterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The hidden flag is saved asynchronously; waiting for it in the activity's
        // DashboardViewModel makes the next entry run against the saved flag.
        idleUntil { ViewModelProvider(activity)[DashboardViewModel::class.java].dashboardAccountStatus?.hidePrivacyClinicWarning == true }
        dashboard.launchCommunity()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(CommunityFlutterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The second entry added no privacy sheet.
        assertEquals(null, dashboard.childFragmentManager.findFragmentByTag("clinic_privacy"))
    }
}
