/*
 * Checks the way into the clinics on Robolectric with Koin. One test shows the rooms list from
 * FunctionsServer and follows a tap into a NavHostController whose navigators only record
 * destinations. The other drives ClinicAccessViewModel.launchClinic with an allowed, a banned and
 * an empty nickname. Analytics events are captured in events through a proxy, so both tests can
 * count what was logged.
 */
package com.garmerio.smokefree.clinics

import android.app.Application
import android.content.Context
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garmerio.smokefree.R
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.clinics.analytics.ClinicsAnalyticsTracker
import com.garmerio.smokefree.clinics.interactor.ClinicAuthInteractor
import com.garmerio.smokefree.clinics.ui.ClinicChatFragmentArgs
import com.garmerio.smokefree.clinics.ui.ClinicRoomsFragment
import com.garmerio.smokefree.clinics.ui.model.ClinicData
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.clinics.ui.model.ClinicScreenType
import com.garmerio.smokefree.clinics.viewmodel.ClinicAccessViewModel
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.databinding.FragmentClinicsRoomsBinding
import com.garmerio.smokefree.server.FunctionsServer
import com.garmerio.smokefree.tools.accessibility.AccessibilityHelperProvider
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.garmerio.smokefree.tools.modules.features.ClinicRoomsFeatureModuleProvider
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Getting into the clinics: clinicAuth decides who enters, clinicRooms lists the rooms, a tap opens one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClinicRoomsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val functions = FirebaseFunctions.getInstance("europe-west2")
    /**
     * Filled only by logEvent calls, each adding its first argument, the event name.
     */
    private val events = mutableListOf<String>()
    /**
     * Every AnalyticsProvider method returns null; only logEvent has an effect.
     */
    private val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsProvider::class.java)) { _, method, args ->
        if (method.name == "logEvent") events.add(args[0] as String)
        null
    } as AnalyticsProvider

    /** Records where the app navigates instead of showing fragments. */
    @Navigator.Name("fragment")
    private class Recorder(name: String) : Navigator<NavDestination>() {
        /**
         * Recorder relies on Navigator's own navigate, which puts the entry on the controller's
         * back stack without creating a fragment. That way currentDestination and its arguments
         * can be read after a tap.
         */
        override fun createDestination() = NavDestination(this)
    }

    /**
     * Koin is started in only one test; stopKoin clears it so the next test can start its own.
     */
    @After
    fun tearDown() { stopKoin() }

    /** What the operator set up: two rooms. */
    private fun addRooms() {
        // Rooms are listed in the order added, so Morning sits in row 0 and Evening in row 1.
        FunctionsServer.addClinicRoom("room-1", "Morning", "Start the day")
        FunctionsServer.addClinicRoom("room-2", "Evening", "Wind down")
    }

    @Test
    fun roomsScreenListsTheRoomsAndATapOpensThatRoomsChat() {
        addRooms()
        startKoin {
            // The feature modules plus the Functions instance, the analytics tracker writing into
            // events and an accessibility helper.
            modules(ClinicRoomsFeatureModuleProvider.build(), ClinicRoomsFeatureModuleProvider.pubNubChatModule(), module {
                single { functions }
                single { ClinicsAnalyticsTracker(analytics) }
                single { AccessibilityHelperProvider(app.getSystemService(AccessibilityManager::class.java), RealStringsInteractor(app)) }
            })
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).create()
        // The theme is set before the fragment's views are inflated, since they resolve attributes
        // from it.
        host.get().setTheme(R.style.AppTheme)
        val screen = ClinicRoomsFragment()
        // commitNow creates the view at once, so requireView works before the activity reaches
        // resumed.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Both the fragment and dialog navigators are recorders, so setGraph can build the main
        // graph, whose destinations need those navigator names.
        val navigation = NavHostController(app).apply {
            navigatorProvider.addNavigator(Recorder("fragment"))
            navigatorProvider.addNavigator("dialog", Recorder("dialog"))
            setGraph(R.navigation.main)
            // Starting at clinicRoomsFragment lets the tap's action to clinicChatFragment resolve
            // from the current destination.
            navigate(R.id.clinicRoomsFragment)
        }
        host.start().resume().visible()
        // Attaching the controller to the fragment's view is what lets the screen find it when it
        // navigates.
        Navigation.setViewNavController(screen.requireView(), navigation)

        val list = screen.requireView().findViewById<RecyclerView>(R.id.clinicRoomsRecyclerView)
        // Rooms load asynchronously, so the test waits until the adapter has items and rows are
        // laid out.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.clinicRoomName).text.toString() }
        assertEquals(listOf("Morning", "Evening"), names)
        // The pull-to-refresh the list sits in is the one whose pull fetches the rooms again.
        val pull = generateSequence(list.parent) { it.parent }.filterIsInstance<SwipeRefreshLayout>().first()
        assertSame(FragmentClinicsRoomsBinding.bind(screen.requireView()).clinicRoomsContainer, pull)

        // Row 1 is Evening. Its click navigates with that room and its name as title, and logs one
        // clinic_entered_room event.
        list.getChildAt(1).performClick()
        assertEquals(R.id.clinicChatFragment, navigation.currentDestination?.id)
        val args = ClinicChatFragmentArgs.fromBundle(navigation.currentBackStackEntry!!.arguments!!)
        assertEquals(ClinicRoom("Evening", "room-2", "Wind down") to "Evening", args.clinicRoom to args.title)
        assertEquals(listOf("clinic_entered_room"), events)
    }

    @Test
    fun clinicAuthLetsANamedUserInAndKeepsABarredOneOut() {
        addRooms()
        val prefs = RepositorySharedPreferences(app.getSharedPreferences("clinics", Context.MODE_PRIVATE))
        val viewModel = ClinicAccessViewModel(ClinicsAnalyticsTracker(analytics), ClinicAuthInteractor(functions, prefs, Dispatchers.IO))
        // Runs launchClinic and waits for whichever callback fires: the ClinicData on success, or
        // the text of the error resource on failure.
        fun launch(nickname: String?): Any {
            var result: Any? = null
            viewModel.launchClinic(nickname, null, { result = it }, { result = app.getString(it) }, ClinicScreenType.SCHEDULE_SCREEN)
            idleUntil { result != null }
            return result!!
        }

        // Two rooms are registered, so the answer equals a ClinicData built from roomCount 2
        // alone.
        assertEquals(ClinicData(roomCount = 2), launch("Sam"))
        // The token clinicAuth issued is stored under clinic_token and maps back to Sam in the
        // server's token table.
        assertEquals("Sam", FunctionsServer.tokens[prefs.getString("clinic_token")])
        // One successful entry logs one event.
        assertEquals(1, events.size)

        // After the ban, the same nickname gets the clinic_banned text.
        FunctionsServer.ban("Sam")
        assertEquals(app.getString(R.string.clinic_banned), launch("Sam"))
        // Without a nickname nobody is asked
        assertEquals(app.getString(R.string.error_default), launch(""))
        // Neither refusal logged anything; the count is still the one from the successful entry.
        assertEquals(1, events.size)
    }
}
