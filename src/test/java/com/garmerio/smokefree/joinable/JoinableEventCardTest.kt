package com.garmerio.smokefree.joinable

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.awaitOffMain
import com.garmerio.smokefree.dashboard.ui.DashboardAdapter
import com.garmerio.smokefree.dashboard.ui.DashboardFragment
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.joinable.model.UserEventStatus
import com.garmerio.smokefree.server.FunctionsServer
import com.garmerio.smokefree.startSignedInOnlineApp
import com.garmerio.smokefree.ui.main.MainActivity
import com.garmerio.smokefree.ui.main.childs.setup.SplashFragmentDirections
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.Timestamp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The dashboard's event card: joining with an email through joinEvent, then the way into the event's chat room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class JoinableEventCardTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun theCardJoinsTheEventAndThenLeadsToItsChatRoom() {
        val accountId = startSignedInOnlineApp()
        val koin = GlobalContext.get()
        runCatching { WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build()) }
        awaitOffMain { koin.get<QuitRepository>().setQuit(QuitEntity(startDate = Timestamp(DateTime.now().minusDays(10).toDate()), packetCost = 10f, cigarettesSmoked = 20f, cigarettesInPack = 20f)) }
        FirebaseRemoteConfig.getInstance().setValues(mapOf("event" to """{"id":"ev-1","chatroom_id":"room-9",
            "image":{"url":"","dark_url":"","width":1,"height":1},
            "invited":{"message":"Join our group session","email_placeholder":"Email","submit_button":"Join"},
            "confirmed":{"headline":"You are in","message":"See you there","chatroom_button":"Open the chat"}}"""))
        // The event has no places left yet
        FunctionsServer.addEvent("ev-1", places = 0)
        fun requests() = FunctionsServer.callsTo("joinEvent")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        idleUntil { host.navController.currentDestination?.id == R.id.splashFragment }
        host.navController.navigate(SplashFragmentDirections.dashboardFragment())
        idleUntil { (activity.findViewById<RecyclerView>(R.id.dashboard_container)?.adapter as? DashboardAdapter)?.currentList?.contains("event") == true }
        val dashboard = host.childFragmentManager.primaryNavigationFragment as DashboardFragment
        val list = activity.findViewById<RecyclerView>(R.id.dashboard_container)
        list.scrollToPosition((list.adapter as DashboardAdapter).currentList.indexOf("event"))
        // The status the dashboard seeds for an account when events are on (both access managers keep them off).
        dashboard.joinableEventViewModel.currentEventStatus.value = UserEventStatus(event = koin.get<com.garmerio.smokefree.repository.remote_config.RemoteConfigManager>().event)
        idleUntil { activity.findViewById<TextView>(R.id.eventSubmit)?.text == "Join" }
        val submit = activity.findViewById<TextView>(R.id.eventSubmit)

        // An invalid address is refused on the card
        activity.findViewById<TextInputLayout>(R.id.eventEmailContainer).editText!!.setText("sam@")
        submit.performClick()
        assertEquals(activity.getString(R.string.error_invalid_email), activity.findViewById<TextInputLayout>(R.id.eventEmailContainer).error)
        assertEquals(0, requests().size)

        // The server's refusal is shown
        activity.findViewById<TextInputLayout>(R.id.eventEmailContainer).editText!!.setText(" sam@example.org ")
        submit.performClick()
        idleUntil { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == "The event is full" }
        assertEquals(mapOf("account_id" to accountId, "event_id" to "ev-1", "email" to "sam@example.org", "language_code" to "en"), requests()[0])

        // A place opens. Joined: once the participation is recorded the card confirms it and offers the chat room (the tap goes
        // straight to the button, which a refusal leaves disabled until the card is drawn again)
        FunctionsServer.addEvent("ev-1", places = 1)
        submit.performClick()
        idleUntil { activity.findViewById<TextView>(R.id.eventHeadline)?.text == "You are in" }
        val chatRoom = activity.findViewById<TextView>(R.id.eventCta)
        assertEquals("Open the chat" to View.VISIBLE, chatRoom.text to chatRoom.visibility)
        // The account has no nickname yet: the chat room asks for one, then enters the event's room with it
        fun clinicAuth() = FunctionsServer.callsTo("clinicAuth")
        chatRoom.performClick()
        idleUntil { dashboard.childFragmentManager.findFragmentByTag("nickname dialog")?.view != null }
        val dialog = dashboard.childFragmentManager.findFragmentByTag("nickname dialog")!!.requireView()
        dialog.findViewById<EditText>(R.id.chat_name_input_edit).setText("Sam")
        dialog.findViewById<View>(R.id.chat_name_ok).performClick()
        // The privacy warning comes before the room; closing it goes on without hiding it
        idleUntil { dashboard.childFragmentManager.findFragmentByTag("clinic_privacy")?.view != null }
        assertEquals(0, clinicAuth().size)
        dashboard.childFragmentManager.findFragmentByTag("clinic_privacy")!!.requireView().findViewById<View>(R.id.close_btn).performClick()
        idleUntil { clinicAuth().isNotEmpty() }
        assertEquals(mapOf("nickname" to "Sam", "roomId" to "room-9"), clinicAuth()[0])
    }
}
