/*
 * Checks how the clinic business hours in remote config become the schedule screen and the
 * dashboard's nearest-session card. setUp fixes Joda's clock at a Wednesday noon in London and
 * sets both default zones to London. The first test runs ClinicScheduleFragment in Koin with the
 * feature module plus the formatters it needs, then inspects the tabs and Wednesday's cards. The
 * second builds the repository, BusinessHoursManager and formatters by hand and asks for the
 * nearest session at three instants. tearDown stops Koin and restores the system clock.
 */
package com.garmerio.smokefree.clinics

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.clinics.mapper.ClinicSessionMapper
import com.garmerio.smokefree.clinics.model.BusinessHoursManager
import com.garmerio.smokefree.clinics.model.ClinicHoursFormatter
import com.garmerio.smokefree.clinics.model.ExpertsSessionsBuilder
import com.garmerio.smokefree.clinics.repository.ClinicScheduleRepository
import com.garmerio.smokefree.clinics.ui.ClinicDayFragment
import com.garmerio.smokefree.clinics.ui.ClinicScheduleFragment
import com.garmerio.smokefree.clinics.ui.model.NearestExpertSession
import com.garmerio.smokefree.repository.remote_config.FirebaseRemoteConfigManager
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.tools.accessibility.AccessibilityHelperProvider
import com.garmerio.smokefree.tools.date.DateFormatter
import com.garmerio.smokefree.tools.date.TimeFormatter
import com.garmerio.smokefree.tools.modules.features.ClinicRoomsFeatureModuleProvider
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.TimeZone

/** The clinic schedule from remote config: a tab per weekday with its sessions, and the dashboard's nearest session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClinicScheduleTest {
    private val london = DateTimeZone.forID("Europe/London")
    // A Wednesday, noon in London
    private val noon = DateTime(2026, 12, 16, 12, 0, london)
    /**
     * Built in setUp after the remote config values are set, and shared by both tests.
     */
    private lateinit var remoteConfig: RemoteConfigManager

    @Before
    fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"))
        DateTimeZone.setDefault(london)
        DateTimeUtils.setCurrentMillisFixed(noon.millis)
        // Reset so initializeApp can create the default app again for each test.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Wednesday has two sessions, the later one listed first; Friday has none; Monday's
        // session has no topic.
        FirebaseRemoteConfig.getInstance().setValues(
            mapOf(
                "clinic_business_hours" to """{"wednesday":[{"open":"18:00","close":"19:00","topic":"Sleep"},
                    {"open":"11:30","close":"12:30","topic":"Cravings"}],"friday":[],"monday":[{"open":"9:00","close":"10:00"}]}"""
            )
        )
        remoteConfig = FirebaseRemoteConfigManager(FirebaseRemoteConfig.getInstance(), FlavourProvider())
    }

    @After
    fun tearDown() {
        stopKoin()
        DateTimeUtils.setCurrentMillisSystem()
    }

    /**
     * Runs whatever is queued on Robolectric's main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun scheduleShowsATabPerDayWithItsSessionsAndTheLiveOneJoinable() {
        val app = RuntimeEnvironment.getApplication()
        startKoin {
            modules(ClinicRoomsFeatureModuleProvider.build(), module {
                single { remoteConfig }
                single { DateFormatter() }
                single { RealStringsInteractor(app) }
                // TimeFormatter takes the strings interactor and the DateFormatter bound just
                // above.
                single { TimeFormatter(get(), get()) }
                single { AccessibilityHelperProvider(app.getSystemService(AccessibilityManager::class.java), get()) }
            })
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).create()
        host.get().setTheme(R.style.AppTheme)
        val screen = ClinicScheduleFragment()
        // commitNow attaches the fragment and creates its view before the activity is moved to
        // resumed.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        host.start().resume().visible()
        // Lets the queued work run so the tabs and pages exist.
        idle()

        val tabs = screen.requireView().findViewById<TabLayout>(R.id.clinicScheduleTabs)
        // Friday's empty list gets no tab, while Monday, with no topic, still gets one.
        assertEquals(listOf("Wed", "Mon"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // The Wednesday page is found by its CLINIC_DAY argument rather than by position.
        val wednesday = screen.childFragmentManager.fragments.filterIsInstance<ClinicDayFragment>()
            .first { it.requireArguments().getString(ClinicDayFragment.CLINIC_DAY) == "wednesday" }
        val list = wednesday.requireView().findViewById<RecyclerView>(R.id.recyclerClinicDay)
        // Idles again so the page's adapter binds its rows.
        idle()
        assertEquals(2, list.adapter!!.itemCount)
        val cards = (0 until list.childCount).map { list.getChildAt(it) }
        fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
        fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
        // Sorted by start: the session running now can be joined, the later one reminded of
        assertEquals(listOf("11:30 AM - 12:30 PM", "Cravings"), listOf(cards[0].text(R.id.clinicTime), cards[0].text(R.id.clinicDescription)))
        // At noon the 11:30 to 12:30 session is running, so its card offers join instead of
        // remind.
        assertEquals(listOf(true, false), listOf(cards[0].shown(R.id.joinSessionBtn), cards[0].shown(R.id.remindMeBtn)))
        assertEquals(listOf("6:00 PM - 7:00 PM", "Sleep"), listOf(cards[1].text(R.id.clinicTime), cards[1].text(R.id.clinicDescription)))
        // Sleep at 18:00 has not started, so only remind me is shown.
        assertEquals(listOf(false, true), listOf(cards[1].shown(R.id.joinSessionBtn), cards[1].shown(R.id.remindMeBtn)))
    }

    @Test
    fun dashboardCardNamesTheNearestSessionStillToCome() {
        val strings = RealStringsInteractor(RuntimeEnvironment.getApplication())
        val repository = ClinicScheduleRepository(ExpertsSessionsBuilder(ClinicSessionMapper(DateFormatter()), remoteConfig))
        val manager = BusinessHoursManager(repository, strings, ClinicHoursFormatter(strings, TimeFormatter(strings, DateFormatter())))
        // Loads the schedule from remote config into the repository before the manager is asked.
        repository.fetchAndStoreSchedule()

        // Started half an hour ago beats starting in six hours; Monday's session has ended
        assertEquals(NearestExpertSession("Clinic: Cravings", "Live now: join the session"), manager.getNearestClinic(noon))
        // At 13:00 Cravings has ended (at 12:30), so the card names Sleep at 18:00. At 20:00 Sleep
        // has ended (at 19:00) and Monday's session is already past. The manager then returns the
        // fallback, whose first field is the description text and second the title.
        assertEquals(NearestExpertSession("Clinic: Sleep", "Next session starts at 6:00 PM"), manager.getNearestClinic(noon.plusHours(1)))
        // After the week's last session the card falls back to the clinics texts
        assertEquals(
            NearestExpertSession(strings.getString(R.string.support_clinics_description), strings.getString(R.string.support_clinics_title)),
            manager.getNearestClinic(noon.plusHours(8))
        )
    }
}
