package com.garmerio.smokefree.community

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.community.ui.CommunityFlutterActivity
import com.garmerio.smokefree.dashboard.ui.DashboardFragment
import com.garmerio.smokefree.idleUntil
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Entering the community from the dashboard: a nickname first, then communityAuth decides. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class CommunityAccessTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun aNicknameIsAskedForThenTheCommunityOpensOnceAuthAnswers() {
        AppHost.newProcess()
        val activity = AppHost.launchWithSavedAccount()
        val asked = mutableListOf<Any?>()
        var refuse = true
        GlobalContext.get().get<FirebaseFunctions>().register("communityAuth") { data ->
            asked += (data as Map<*, *>)["nickname"]
            if (refuse) throw FirebaseFunctionsException("unavailable", FirebaseFunctionsException.Code.UNAVAILABLE, null)
            mapOf("token" to "t")
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        idleUntil { host.childFragmentManager.primaryNavigationFragment is DashboardFragment }
        val dashboard = host.childFragmentManager.primaryNavigationFragment as DashboardFragment

        // No nickname: the sheet asks for one, and the flow runs again with it; a refusal shows the error
        dashboard.launchCommunity()
        idleUntil { dashboard.childFragmentManager.findFragmentByTag("nickname dialog")?.view != null }
        val sheet = dashboard.childFragmentManager.findFragmentByTag("nickname dialog")!!.requireView()
        sheet.findViewById<EditText>(R.id.chat_name_input_edit).setText("ada")
        sheet.findViewById<View>(R.id.chat_name_ok).performClick()
        idleUntil { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == activity.getString(R.string.community_authentication_error) }
        assertEquals(listOf<Any?>("ada"), asked)

        refuse = false
        dashboard.launchCommunity()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(CommunityFlutterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
