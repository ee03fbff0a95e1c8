/*
 * Drives the clinic chat room screen on a local PubNubServer, whose address reaches the app
 * through Firebase Remote Config. openRoom sets up Firebase, starts Koin with the clinic feature
 * modules plus test definitions, runs clinicAuth so a chat token exists, publishes any history,
 * and then attaches ClinicChatFragment to a plain FragmentActivity with a hand-built
 * NavHostController. Each test publishes expert messages through expertSays, waits with idleUntil
 * for rows to appear in the message list, and checks sent messages, expert replies, emoji
 * reactions and an emoji picker that survives a recreated activity. The server and Koin live per
 * test and are stopped in tearDown.
 */
package com.garmerio.smokefree.clinics

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.account.AccountViewModel
import com.garmerio.smokefree.account.PreferencesRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.clinics.analytics.ClinicsAnalyticsTracker
import com.garmerio.smokefree.clinics.interfaces.ClinicAuthInteractorInterface
import com.garmerio.smokefree.clinics.model.AuthorModel
import com.garmerio.smokefree.clinics.model.MessageModel
import com.garmerio.smokefree.clinics.ui.ClinicChatFragment
import com.garmerio.smokefree.clinics.ui.ClinicChatFragmentArgs
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.repository.remote_config.FirebaseRemoteConfigManager
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.server.FunctionsServer
import com.garmerio.smokefree.server.PubNubServer
import com.garmerio.smokefree.share.ShareAppLinkInteractor
import com.garmerio.smokefree.tools.AppLinkProvider
import com.garmerio.smokefree.tools.accessibility.AccessibilityHelperProvider
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.garmerio.smokefree.tools.date.DateFormatter
import com.garmerio.smokefree.tools.modules.features.ClinicRoomsFeatureModuleProvider
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.FirebaseApp
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy

/** The chat room screen on the app's Koin definitions: history, a sent message, an expert's reply and a reaction to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClinicChatScreenTest {
    /**
     * A local chat server polled every 500 ms. start gives the address the app connects to, and
     * stop is called after each test.
     */
    private val server = PubNubServer(pollMillis = 500)
    /**
     * One room with id room-1, used both for publishing and for the screen's arguments.
     */
    private val room = ClinicRoom("Morning", "room-1", null)
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A proxy that answers every call from the method name alone and ignores the arguments. As
     * with any proxy, a null answer for a method returning a primitive would throw.
     */
    private inline fun <reified T> stand(crossinline answer: (String) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Registered under the fragment and dialog names, so the app's navigation graph can be set and
     * navigated without real fragment transactions; it only provides destinations, and navigation
     * otherwise relies on the base class.
     */
    @Navigator.Name("fragment")
    private class Recorder : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    /**
     * Koin and the server are started again by each openRoom, so both are stopped after every
     * test.
     */
    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * Publishes a text message authored by expert-1 as Dr Lee with the expert role, sent as
     * expert-1, into the room's channel.
     */
    private fun expertSays(text: String) = server.publish(
        room.id, Gson().toJsonTree(MessageModel("text", text, AuthorModel("expert-1", "Dr Lee", "expert"))), "expert-1"
    )

    /** Opens the room screen after clinicAuth, with the given expert messages already in the room's history. */
    private fun openRoom(vararg history: String): ClinicChatFragment {
        // Clearing the Firebase instances first lets each test initialise a fresh default app.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
        // server.start runs here, and its address becomes the chat URL; the single reaction in the
        // config list is the one the picker offers.
        FirebaseRemoteConfig.getInstance().setValues(
            mapOf("clinic_pub_key" to "pub", "clinic_sub_key" to "sub", "clinic_chat_url" to server.start(), "clinic_emoji_reactions" to """["👍"]""")
        )
        // The functions instance for this region is what Koin hands to the clinic modules.
        val functions = FirebaseFunctions.getInstance("europe-west2")
        // Function calls made through FunctionsServer go to the same local server as the chat.
        FunctionsServer.chatNetwork = server
        val analytics = stand<AnalyticsProvider> { null }
        // The account answers user-1 for getUserId and an empty AccountEntity for getAccount;
        // every other call gets null.
        val account = RepositoryAccount(stand<AccountManager> { if (it == "getUserId") "user-1" else if (it == "getAccount") flowOf(AccountEntity()) else null })
        // The feature modules bring the clinic definitions, and the extra module supplies what
        // they resolve from the rest of the app.
        val koin = startKoin {
            modules(ClinicRoomsFeatureModuleProvider.build(), ClinicRoomsFeatureModuleProvider.pubNubChatModule(), module {
                single<RemoteConfigManager> { FirebaseRemoteConfigManager(FirebaseRemoteConfig.getInstance(), FlavourProvider()) }
                single { functions }
                single { RepositorySharedPreferences(app.getSharedPreferences("clinics", Context.MODE_PRIVATE)) }
                single { account }
                // Every preference read answers Sam.
                single { PreferencesRepository(stand<PreferencesManager> { "Sam" }) }
                single { DateFormatter() }
                single { ClinicsAnalyticsTracker(analytics) }
                single { ScreenViewAnalyticsTracker(analytics) }
                single { AccessibilityHelperProvider(app.getSystemService(AccessibilityManager::class.java), RealStringsInteractor(app)) }
                // AccountViewModel is resolved by the screen; its status manager answers null to
                // everything and the feature check answers false.
                viewModel {
                    AccountViewModel(account, stand<AccountStatusManager> { null },
                        ShareAppLinkInteractor(stand<FeatureAccessManager> { false }, account, AppLinkProvider(FlavourProvider())), Dispatchers.IO)
                }
            })
        }.koin
        // Entering a room goes through clinicAuth first, which hands out the chat token
        runBlocking { koin.get<ClinicAuthInteractorInterface>().getClinicAccessState("Sam", null) }
        // These are published after clinicAuth and before the screen exists, so they are already
        // history when it loads.
        history.forEach { expertSays(it) }

        // Only created, not started, so the fragment can be added before the lifecycle moves on.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).create()
        // The theme is set before any view is inflated, so the screen's views find the app's theme
        // attributes.
        host.get().setTheme(R.style.AppTheme)
        // NavController requires the view model store to be set before setGraph, which is why the
        // order here matters.
        val navigation = NavHostController(app).apply {
            setLifecycleOwner(host.get())
            setViewModelStore(host.get().viewModelStore)
            navigatorProvider.addNavigator(Recorder())
            navigatorProvider.addNavigator("dialog", Recorder())
            setGraph(R.navigation.main)
            // Navigating with the room and its name puts the arguments on the back stack entry
            // that the fragment is given next.
            navigate(R.id.clinicChatFragment, ClinicChatFragmentArgs.Builder(room, room.name).build().toBundle())
        }
        // Set on the content view so that findNavController from inside the fragment walks up to
        // this controller.
        Navigation.setViewNavController(host.get().findViewById(android.R.id.content), navigation)
        val screen = ClinicChatFragment().apply { arguments = navigation.currentBackStackEntry!!.arguments }
        // commitNow adds the fragment synchronously while the activity is only created.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Moving the activity through start, resume and visible creates the fragment's views and
        // starts the room.
        host.start().resume().visible()
        return screen
    }

    /**
     * Only attached children are counted, and the loading row is a ProgressBar that is left out.
     */
    private fun ClinicChatFragment.rows(): List<View> = requireView().findViewById<RecyclerView>(R.id.messagesList)
        .let { list -> (0 until list.childCount).map { list.getChildAt(it) }.filter { it !is ProgressBar } }
    /**
     * Gives null when the row has no view with that id.
     */
    private fun View.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

    @Test
    fun chatShowsHistoryMyMessageAndTheExpertsReplyStyledApart() {
        // The room opens with one expert message in its history.
        val screen = openRoom("Welcome")
        fun rows() = screen.rows()
        // The history arrives asynchronously, so the test waits for the row before reading it.
        idleUntil { rows().size == 1 }
        assertEquals("Welcome", rows().single().text(R.id.expertMsgText))
        assertEquals("Dr Lee", rows().single().text(R.id.expertNameView))

        // The message is only sent once the screen's subscription has reached the server, waiting
        // up to 10 seconds.
        server.awaitSubscriber(10_000)
        screen.requireView().findViewById<EditText>(R.id.chat_name_input).setText("Hello")
        screen.requireView().findViewById<View>(R.id.chatInputSend).performClick()
        // The sent message appears as a second row, right aligned.
        idleUntil { rows().size == 2 }
        assertEquals("Hello", rows()[1].text(R.id.messageRightAligned))
        // Sending empties the input field.
        assertEquals("", screen.requireView().findViewById<EditText>(R.id.chat_name_input).text.toString())

        // A reply from the expert arrives below it, in the expert's own layout
        expertSays("How are you?")
        // The reply is a third row, and the earlier rows keep their places.
        idleUntil { rows().size == 3 }
        assertEquals("Hello", rows()[1].text(R.id.messageRightAligned))
        assertEquals(listOf("How are you?", "Dr Lee"), rows().last().let { listOf(it.text(R.id.expertMsgText), it.text(R.id.expertNameView)) })

        // A long press offers the reactions; the one picked shows under the message with its count
        rows().last().findViewById<View>(R.id.expertMsgText).performLongClick()
        // The picker is a dialog in the chat fragment's child fragment manager under this tag, and
        // its view exists only once it is shown.
        idleUntil { screen.childFragmentManager.findFragmentByTag("emoji picker dialog")?.view != null }
        val picker = screen.childFragmentManager.findFragmentByTag("emoji picker dialog")!!.requireView().findViewById<ChipGroup>(R.id.emojiList)
        // The first chip is the single reaction from the remote config list.
        picker.getChildAt(0).performClick()
        idleUntil { rows().last().findViewById<ChipGroup>(R.id.expertMsgReactions).childCount == 1 }
        // The chip shows the emoji, two spaces and the count.
        assertEquals("👍  1", (rows().last().findViewById<ChipGroup>(R.id.expertMsgReactions).getChildAt(0) as Chip).text.toString())
        // Picking a reaction also dismisses the picker.
        idleUntil { screen.childFragmentManager.findFragmentByTag("emoji picker dialog") == null }
    }

    @Test
    fun aReactionToAHistoryMessageKeepsTheMessagesReceivedSince() {
        // Reacting to the history message must not drop the message received after it.
        val screen = openRoom("Welcome")
        fun rows() = screen.rows()
        idleUntil { rows().size == 1 }
        server.awaitSubscriber(10_000)
        expertSays("Hi")
        idleUntil { rows().size == 2 }
        // The long press goes to the first row, which holds the history message.
        rows().first().findViewById<View>(R.id.expertMsgText).performLongClick()
        idleUntil { screen.childFragmentManager.findFragmentByTag("emoji picker dialog")?.view != null }
        screen.childFragmentManager.findFragmentByTag("emoji picker dialog")!!.requireView().findViewById<ChipGroup>(R.id.emojiList).getChildAt(0).performClick()
        idleUntil { rows().first().findViewById<ChipGroup>(R.id.expertMsgReactions).childCount == 1 }
        idleUntil { screen.childFragmentManager.findFragmentByTag("emoji picker dialog") == null }
        // Both messages remain, in the order they came.
        assertEquals(listOf("Welcome", "Hi"), rows().map { it.text(R.id.expertMsgText) })
    }

    @Test
    fun anEmojiPickerRecreatedWithTheActivityShowsTheSameReactionsAndClosesOnAPick() {
        // The picker is opened, and the whole activity is then recreated from its saved state.
        val screen = openRoom("Welcome")
        idleUntil { screen.rows().size == 1 }
        screen.rows().single().findViewById<View>(R.id.expertMsgText).performLongClick()
        idleUntil { screen.childFragmentManager.findFragmentByTag("emoji picker dialog")?.view != null }
        // The activity is recreated from its saved state (a restored process); the room's navigation is set on the new one before its views come back.
        val navigation = screen.findNavController()
        val state = Bundle()
        // The activity's controller is read from the shadow's private field, so its state can be
        // saved and the activity torn down as a restored process would.
        ReflectionHelpers.getField<ActivityController<*>>(shadowOf(screen.requireActivity()), "controller").saveInstanceState(state).pause().stop().destroy()
        // Created from the saved state, which brings back the chat fragment and its picker dialog.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).create(state)
        host.get().setTheme(R.style.AppTheme)
        // Set before start, so the restored fragment finds the controller when its views come
        // back.
        Navigation.setViewNavController(host.get().findViewById(android.R.id.content), navigation)
        host.start().restoreInstanceState(state).resume().visible()
        // The picker is a child of the chat fragment, so the activity holds this one fragment.
        val again = host.get().supportFragmentManager.fragments.single() as ClinicChatFragment
        fun picker() = again.childFragmentManager.findFragmentByTag("emoji picker dialog")
        idleUntil { picker()?.view != null }
        val chips = picker()!!.requireView().findViewById<ChipGroup>(R.id.emojiList)
        // The recreated picker offers the same single reaction.
        assertEquals(listOf("👍"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })
        chips.getChildAt(0).performClick()
        // A pick still closes the recreated picker.
        idleUntil { picker() == null }
    }

    @Test
    fun aRoomWithNoHistoryShowsTheExpertsFirstMessage() {
        // No history is published, so the room starts empty.
        val screen = openRoom()
        // The empty history has loaded and the room listens before the expert writes
        idleUntil { screen.requireView().findViewById<View>(R.id.clinicChatProgressBar).visibility == View.GONE }
        // The expert only writes once the screen's subscription is in place, waiting up to 10
        // seconds.
        server.awaitSubscriber(10_000)
        expertSays("Hello, I'm here")
        // The first message in an empty room becomes its only row.
        idleUntil { screen.rows().size == 1 }
        assertEquals("Hello, I'm here", screen.rows().single().text(R.id.expertMsgText))
    }
}
