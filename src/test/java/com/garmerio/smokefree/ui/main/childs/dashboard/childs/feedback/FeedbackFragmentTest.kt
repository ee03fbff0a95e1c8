/*
 * Runs the real app on a saved account through two feedback flows. The first navigates the main
 * host by the emergency-support direction with the customer-support type and waits for the
 * feedback screen. It then gives the device an internet-capable network and sends twice: an
 * invalid address shows an error and starts nothing, while a valid one starts a SENDTO intent. The
 * second opens the review screen from the dashboard, taps leave review, and then checks the return
 * to the dashboard, the stored preference, and the dialog that opens the store listing.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.childs.feedback

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.navigation.fragment.NavHostFragment
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.emergency.models.EmergencyDestination
import com.garmerio.smokefree.ui.main.MainActivity
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.garmerio.smokefree.dashboard.ui.DashboardFragmentDirections
import com.garmerio.smokefree.databinding.FragmentMainFeedbackReviewBinding
import kotlinx.coroutines.delay
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Feedback reached from the support tab's emergency route: the address is checked, then the message goes to the e-mail app; the review prompt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class FeedbackFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun customerSupportRouteOpensFeedbackWhichChecksTheAddressAndSendsTheMessage() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment

        // The destination type is passed as the enum's ordinal.
        host.navController.navigate(MainDirections.emergencySupport().setEmergencyType(EmergencyDestination.CustomerSupport.ordinal))
        // Polls every 10 ms inside AppHost.await until the feedback destination is current.
        AppHost.await { while (host.navController.currentDestination?.id != R.id.feedbackFragment) delay(10) }
        val screen = host.childFragmentManager.primaryNavigationFragment as FeedbackFragment
        // Binds to the screen's existing view, so the test drives the same widgets the fragment
        // shows.
        val binding = screen.view!!.let { com.garmerio.smokefree.databinding.FragmentMainFeedbackBinding.bind(it) }

        val connectivity = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Gives the active network the internet capability before any send is tried.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // No sending spinner before a send
        assertEquals(View.GONE, binding.feedbackLoading.visibility)
        // The fields read are the ones the user types into, under their error labels.
        assertSame(binding.textEmail, binding.inputLayoutEmail.editText)
        assertSame(binding.textFeedback, binding.inputLayoutMessage.editText)
        binding.textEmail.setText("not-an-address")
        binding.textFeedback.setText("Great app")
        binding.buttonSendFeedback.performClick()
        assertEquals(main.getString(R.string.error_invalid_email), binding.inputLayoutEmail.error)
        // The invalid address starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        binding.textEmail.setText("sam@mail.example")
        binding.buttonSendFeedback.performClick()
        // nextStartedActivity removes the intent, so each send is read once.
        val sent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        // The recipient is the part of the data URI after its scheme.
        assertEquals("support@app.example", sent.data!!.schemeSpecificPart)
        assertEquals(main.getString(R.string.about_send_feedback_title_default), sent.getStringExtra(Intent.EXTRA_SUBJECT))
        // The body is the message, a blank line, then the entered address.
        assertEquals("Great app\n\nsam@mail.example", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun leavingAReviewHidesThePanelAndOpensTheStoreListingOnceTheUserAgrees() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        host.navController.navigate(DashboardFragmentDirections.reviewFragment())
        // Waits until the review screen is primary and has a view.
        AppHost.await { while ((host.childFragmentManager.primaryNavigationFragment as? ReviewFragment)?.view == null) delay(10) }

        FragmentMainFeedbackReviewBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.view!!).buttonLeaveReview.performClick()
        // Runs the queued navigation and dialog work.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.dashboardFragment, host.navController.currentDestination?.id)
        // The flag defaults to false, so true shows the tap stored it.
        assertEquals(true, GlobalContext.get().get<SharedPreferences>().getBoolean("review_panel_disabled", false))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The agreed dialog opens the market URI for the app's own package.
        assertEquals("market://details?id=${main.packageName}", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data.toString())
    }
}
