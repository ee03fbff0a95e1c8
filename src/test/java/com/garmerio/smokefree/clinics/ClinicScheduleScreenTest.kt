/*
 * Runs the whole app from MainActivity with the clock fixed at a Wednesday noon in London. It
 * opens the clinic schedule from the dashboard and recreates the activity first, so every check
 * runs on the rebuilt screen. cardOf selects a weekday tab and waits for that day's page and row.
 * remindOf taps remind me, reads the confirmation dialog and finds the WorkManager job enqueued
 * under a name built from the dialog's first line. The test then checks both reminder delays, the
 * live card's colour and label, and that joining asks for a nickname and calls clinicAuth with it.
 */
package com.garmerio.smokefree.clinics

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.clinics.ui.ClinicDayFragment
import com.garmerio.smokefree.clinics.ui.ClinicScheduleFragment
import com.garmerio.smokefree.dashboard.ui.DashboardFragmentDirections
import com.garmerio.smokefree.awaitOffMain
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.server.FunctionsServer
import com.garmerio.smokefree.startSignedInOnlineApp
import com.garmerio.smokefree.ui.main.MainActivity
import com.garmerio.smokefree.ui.main.childs.setup.SplashFragmentDirections
import com.google.android.material.tabs.TabLayout
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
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
import org.robolectric.shadows.ShadowDialog
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** The clinic schedule opened from the dashboard: "remind me" schedules the clinic reminder, a live session is joined. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class ClinicScheduleScreenTest {
    /**
     * Koin is running by the end of the test, since GlobalContext is read, so it is stopped here.
     * The fixed Joda clock is undone so later code sees real time.
     */
    @After
    fun tearDown() {
        stopKoin()
        DateTimeUtils.setCurrentMillisSystem()
    }

    @Test
    fun remindMeSchedulesTheReminderAndALiveSessionIsJoinedWithANickname() {
        val london = DateTimeZone.forID("Europe/London")
        // Both the JVM and Joda default zones are London, so the fixed instant and the times shown
        // on cards agree.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"))
        DateTimeZone.setDefault(london)
        // A Wednesday, noon
        DateTimeUtils.setCurrentMillisFixed(DateTime(2026, 12, 16, 12, 0, london).millis)
        val app = RuntimeEnvironment.getApplication()
        // Returns the signed-in account's id, used below to update its Firestore document.
        val accountId = startSignedInOnlineApp()
        // Experts subscribed until next week
        GlobalContext.get().get<FirebaseFirestore>().collection("accounts").document(accountId)
            .update("status.experts_end_date", Timestamp(DateTime.now().plusDays(7).toDate()))
        // WorkManager is initialized by hand before the activity starts, since remind me enqueues
        // work through it.
        WorkManager.initialize(app, Configuration.Builder().build())
        // Wednesday's sessions are listed out of order and Monday has one; the screen sorts each
        // day by start time.
        FirebaseRemoteConfig.getInstance().setValues(mapOf("clinic_business_hours" to
            """{"wednesday":[{"open":"18:00","close":"19:00","topic":"Sleep"},{"open":"11:30","close":"12:30","topic":"Cravings"}],"monday":[{"open":"9:00","close":"10:00","topic":"Stress"}]}"""))

        // setup drives the activity to resumed. Navigation then goes from splash to dashboard to
        // schedule through the app's own directions, waiting for each destination.
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        val first = started.get().supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        idleUntil { first.navController.currentDestination?.id == R.id.splashFragment }
        first.navController.navigate(SplashFragmentDirections.dashboardFragment())
        idleUntil { first.navController.currentDestination?.id == R.id.dashboardFragment }
        first.navController.navigate(DashboardFragmentDirections.clinicScheduleFragment())
        idleUntil { first.childFragmentManager.primaryNavigationFragment is ClinicScheduleFragment }
        // The schedule comes back with its day pages when the activity is recreated (a turned screen)
        val activity = started.recreate().get()
        // recreate replaces the activity and its fragments, so the host and the schedule are
        // looked up again; earlier references point at the destroyed ones.
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        idleUntil { host.childFragmentManager.primaryNavigationFragment is ClinicScheduleFragment }
        val schedule = host.childFragmentManager.primaryNavigationFragment as ClinicScheduleFragment
        // No joining spinner before a join
        assertEquals(View.GONE, activity.findViewById<View>(R.id.scheduleProgressBar).visibility)

        // Tab 0 is Wednesday and tab 1 Monday. A page is matched by its CLINIC_DAY argument and
        // must already have a view, since a page can exist before its view does. The wait then
        // lasts until the list has at least index + 1 rows.
        fun cardOf(day: String, tab: Int, index: Int): View {
            activity.findViewById<TabLayout>(R.id.clinicScheduleTabs).getTabAt(tab)!!.select()
            idleUntil { schedule.childFragmentManager.fragments.any { it is ClinicDayFragment && it.requireArguments().getString(ClinicDayFragment.CLINIC_DAY) == day && it.view != null } }
            val page = schedule.childFragmentManager.fragments.first { it is ClinicDayFragment && it.requireArguments().getString(ClinicDayFragment.CLINIC_DAY) == day }
            val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerClinicDay)
            idleUntil { list.childCount > index }
            return list.getChildAt(index)
        }
        // The dialog's first line is the session topic, which names the unique work. The WorkSpec
        // is read from WorkManager's database off the main thread, and its initialDelay is
        // returned with the dialog text.
        fun remindOf(day: String, tab: Int, index: Int): Pair<String, Long> {
            cardOf(day, tab, index).findViewById<View>(R.id.remindMeBtn).performClick()
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
            ShadowDialog.getLatestDialog().dismiss()
            val workManager = WorkManager.getInstance(app)
            // single() also asserts that exactly one job exists under that name.
            val work = workManager.getWorkInfosForUniqueWork("clinic_reminder_worker" + message.substringBefore("\n")).get().single()
            val spec = awaitOffMain { (workManager as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!! }
            assertEquals(6, spec.input.getInt("alarm_mode", -1))
            return message to spec.initialDelay
        }

        // Tonight's session: five hours from now, an hour before its start
        assertEquals("Sleep\nToday,  6:00 PM - 7:00 PM" to TimeUnit.HOURS.toMillis(5), remindOf("wednesday", 0, 1))
        // Monday's has passed this week: next Monday's, 4 days and 20 hours from now
        assertEquals("Stress\nMon, 21 Dec,  9:00 AM - 10:00 AM" to TimeUnit.HOURS.toMillis(4 * 24 + 20), remindOf("monday", 1, 0))

        // The live card: its white time shows on the live colour, under its live label
        val live = cardOf("wednesday", 0, 0)
        // Walks up from the time's parent to the first ancestor with a plain colour background,
        // which on the live card must be brand_primary_mid.
        val shade = generateSequence(live.findViewById<View>(R.id.clinicTime).parent as View) { it.parent as? View }.firstNotNullOf { it.background as? ColorDrawable }
        assertEquals(app.getColor(R.color.brand_primary_mid), shade.color)
        assertEquals("Live now", live.findViewById<TextView>(R.id.liveSessionLabel).text.toString())

        // The live session: the account has no nickname yet, so one is asked for, then clinicAuth lets it in
        FunctionsServer.addClinicRoom("room-1", "Morning", "")
        FunctionsServer.addClinicRoom("room-2", "Evening", "")
        // Join on row 0, the Cravings session running at noon.
        cardOf("wednesday", 0, 0).findViewById<View>(R.id.joinSessionBtn).performClick()
        // The account has no nickname, so a sheet tagged name dialog appears among the schedule's
        // child fragments; the test waits until its view exists.
        idleUntil { schedule.childFragmentManager.findFragmentByTag("name dialog")?.view != null }
        val sheet = schedule.childFragmentManager.findFragmentByTag("name dialog")!!.requireView()
        sheet.findViewById<EditText>(R.id.chat_name_input_edit).setText("Sam")
        sheet.findViewById<View>(R.id.chat_name_ok).performClick()
        // Confirming the nickname leads to the rooms list once clinicAuth has answered.
        idleUntil { host.navController.currentDestination?.id == R.id.clinicRoomsFragment }
        // Exactly one clinicAuth call was made, carrying only the typed nickname.
        assertEquals(listOf<Any?>(mapOf("nickname" to "Sam")), FunctionsServer.callsTo("clinicAuth"))
    }
}
