/*
 * Exercises the coach chat screen opened from the support flow, against a local coach bot server.
 * A quick reply and typed text each get the bot's answer, reopening the chat replays the history,
 * a menu script gets a reply, and stopping the server shows the retry strip. Setup order matters:
 * the app is launched with a saved account, remote config then points the chat at the bot's URL,
 * the shadow network gets internet capability, and the subscription end is pushed 30 days out
 * before the chat opens. The helpers openCoach and shows poll the main looper until the fragment
 * or the text appears. A last part recreates the activity and checks that an open coach menu is
 * restored and closes on a choice.
 */
package com.garmerio.smokefree.coach.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.databinding.FragmentCoachBinding
import com.garmerio.smokefree.emergency.models.EmergencyDestination
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.server.CoachBotServer
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The quit coach chat, opened from the support tab by a pro account, against the bot server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class CoachFragmentTest {
    /**
     * Started inside the test; tearDown stops it together with Koin, so neither outlives the test.
     */
    private val bot = CoachBotServer()

    @After
    fun tearDown() { bot.stop(); stopKoin() }

    @Test
    fun quickRepliesAndTextGetTheCoachsAnswersTheHistoryComesBackAndALostServerShowsTheRetryState() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        // start returns the server's URL, which becomes the chatbot_url the chat reads from remote
        // config.
        FirebaseRemoteConfig.getInstance().setValues(mapOf("chatbot_url" to bot.start()))
        val connectivity = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Marks the active network in the shadow connectivity manager as having internet, so the
        // chat runs online until the bot itself is stopped.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // A subscription end 30 days ahead makes the account pro, which the coach chat is opened
        // for.
        AppHost.await {
            GlobalContext.get().get<FirebaseFirestore>().collection("accounts").document(GlobalContext.get().get<RepositoryAccount>().getAccountId()!!)
                .update("status.subscription_end_date", Timestamp(DateTime.now().plusDays(30).toDate()))
        }
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        // Navigates to emergency support with the craving-help type, which lands on the coach
        // fragment. Binding its view gives typed access to the chat's widgets. A later call gets a
        // new fragment, so its binding replaces the old one.
        fun openCoach(): FragmentCoachBinding {
            host.navController.navigate(MainDirections.emergencySupport().setEmergencyType(EmergencyDestination.CravingHelp.ordinal))
            idleUntil { (host.childFragmentManager.primaryNavigationFragment as? CoachFragment)?.view != null }
            return FragmentCoachBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.view!!)
        }
        // Waits until the text appears anywhere in the activity's described view tree.
        fun shows(text: String) = idleUntil { AppHost.describe(main).contains(text) }

        var chat = openCoach()
        shows("How are you today?")
        val replies = chat.coachQuickRepliesRecycler
        // The bot's greeting offers two quick replies; tapping the second must bring its scripted
        // answer.
        assertEquals(2, replies.adapter!!.itemCount)
        replies.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shows("Take five slow, deep breaths with me.")

        // Popping back and opening again builds a new chat, which has to load the earlier exchange
        // from the server's history.
        host.navController.popBackStack()
        chat = openCoach()
        // The new chat starts from the history: the quick reply the user chose shows as their message.
        shows("I have a craving")
        // Typed text goes through the input and the send button; the bot echoes it back in its
        // answer.
        chat.coachMessageInput.setText("Walking helps")
        chat.coachSendBtn.performClick()
        shows("Thanks for telling me: Walking helps")
        // A menu script from the coach's menu gets its own reply.
        chat.coachMenuBtn.performClick()
        // The menu is a child fragment of the coach fragment, tagged CoachMenu, and is usable once
        // its view exists.
        idleUntil { host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentByTag("CoachMenu")?.view != null }
        val menu = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentByTag("CoachMenu")!!.view!!
        menu.findViewById<RecyclerView>(R.id.coachMenuRecycler).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shows("Let's talk about ")

        // Stopping the server must bring up the network status strip with the retry message.
        bot.stop()
        idleUntil { chat.coachNetworkStatus.visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.alert_coach_retry), chat.coachNetworkStatusText.text.toString())

        // An open menu comes back when the activity is recreated (a turned screen), and a choice closes it.
        chat.coachMenuBtn.performClick()
        idleUntil { host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentByTag("CoachMenu")?.view != null }
        // AppHost.recreate returns the new activity, and its nav host is the one searched from
        // here on.
        val again = AppHost.recreate(main).supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        // Looks the menu up again on each call, since the restored fragment attaches only as
        // recreation settles.
        fun restored() = again.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.findFragmentByTag("CoachMenu")
        idleUntil { restored()?.view != null }
        // Waits until the restored list has laid out its first row before tapping it.
        idleUntil { restored()!!.requireView().findViewById<RecyclerView>(R.id.coachMenuRecycler).findViewHolderForAdapterPosition(0) != null }
        restored()!!.requireView().findViewById<RecyclerView>(R.id.coachMenuRecycler).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Choosing an entry must dismiss the restored menu, leaving no fragment under its tag.
        idleUntil { restored() == null }
    }
}
