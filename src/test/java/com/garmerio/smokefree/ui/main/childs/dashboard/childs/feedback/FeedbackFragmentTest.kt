package com.garmerio.smokefree.ui.main.childs.dashboard.childs.feedback

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.SharedPreferences
import androidx.navigation.fragment.NavHostFragment
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.emergency.models.EmergencyDestination
import com.garmerio.smokefree.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.delay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Feedback reached from the support tab's emergency route: the address is checked, then the message goes to the e-mail app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class FeedbackFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun customerSupportRouteOpensFeedbackWhichChecksTheAddressAndSendsTheMessage() {
        AppHost.newProcess()
        FirebaseAuth.getInstance().signInAnonymously()
        AppHost.newProcess()
        val prefs = GlobalContext.get().get<SharedPreferences>()
        val quits = GlobalContext.get().get<QuitRepository>()
        AppHost.await {
            while (!prefs.getBoolean("account_created", false)) delay(10)
            quits.setQuit(QuitEntity())
        }
        prefs.edit().putBoolean("consent_to_terms", true).putBoolean("account_created", false)
            .putBoolean("has_seen_onboard_invite", true).putBoolean("is_eligible_for_upsell", false)
            .putBoolean("has_seen_onboard_badge", true).putBoolean("has_seen_permissions_screen", true).commit()
        val main = AppHost.launch().last() as MainActivity
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment

        host.navController.navigate(MainDirections.emergencySupport().setEmergencyType(EmergencyDestination.CustomerSupport.ordinal))
        AppHost.await { while (host.navController.currentDestination?.id != R.id.feedbackFragment) delay(10) }
        val screen = host.childFragmentManager.primaryNavigationFragment as FeedbackFragment
        val binding = screen.view!!.let { com.garmerio.smokefree.databinding.FragmentMainFeedbackBinding.bind(it) }

        val connectivity = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        binding.textEmail.setText("not-an-address")
        binding.textFeedback.setText("Great app")
        binding.buttonSendFeedback.performClick()
        assertEquals(main.getString(R.string.error_invalid_email), binding.inputLayoutEmail.error)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        binding.textEmail.setText("sam@mail.example")
        binding.buttonSendFeedback.performClick()
        val sent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        assertEquals("support@app.example", sent.data!!.schemeSpecificPart)
        assertEquals(main.getString(R.string.about_send_feedback_title_default), sent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Great app\n\nsam@mail.example", sent.getStringExtra(Intent.EXTRA_TEXT))
    }
}
