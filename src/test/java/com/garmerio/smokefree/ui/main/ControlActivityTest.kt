/*
 * Builds a control-group study account by hand against a local SmokeFreeApiServer and opens
 * ControlActivity on it. The test enrols twice through the API and imports the account from the
 * second enrolment's export into LocalAccountManager. It starts Koin with just the view model and
 * services listed, and AccountStatusManager is a proxy whose every method returns null. A one-day
 * reminder is queued before launch so that its cancellation can be seen. Once the activity
 * settles, the test checks the cancelled work, the stored group id, the study banner, the study
 * card's sheet, and each tab's title and info card.
 */
package com.garmerio.smokefree.ui.main

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.account.AccountViewModel
import com.garmerio.smokefree.account.MembershipManager
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.dashboard.interactor.DashboardPromptsInteractor
import com.garmerio.smokefree.notifications.AlarmWorker
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.repository.api.SessionRepository
import com.garmerio.smokefree.repository.api.SmokeFreeAPI
import com.garmerio.smokefree.repository.api.models.requests.DiGATrialCodeCheckRequest
import com.garmerio.smokefree.repository.export.models.UserExportData
import com.garmerio.smokefree.repository.local.LocalAccountManager
import com.garmerio.smokefree.server.SmokeFreeApiServer
import com.garmerio.smokefree.share.ShareAppLinkInteractor
import com.garmerio.smokefree.tools.AppLinkProvider
import com.garmerio.smokefree.tools.ContextHelper
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.tools.utils.LocaleHelper
import com.garmerio.smokefree.trial.TrialPreferencesManager
import com.google.gson.Gson
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.garmerio.smokefree.account.user.DigaFeatureAccessManager

/** A study account randomised into the control group opens the control screens and tabs, with scheduled work cancelled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ControlActivityTest {
    /**
     * context is the plain Application this test is configured with; server is started inside the
     * test and stopped in tearDown.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = SmokeFreeApiServer()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun controlAccountGetsItsGroupStoredAndTheStudyPrompt() = runBlocking {
        val strings = RealStringsInteractor(context)
        // The API is given what server.start() returns as its last argument, which points its
        // calls at the local server.
        val api = SmokeFreeAPI(OkHttpClient(), SessionRepository(), strings, server.start())
        val prefs = RepositorySharedPreferences(context)
        val accountManager = LocalAccountManager(context, prefs, TrialPreferencesManager(context))
        val account = RepositoryAccount(accountManager)
        // The first enrolment goes to the intervention group, the second to the control group.
        val key = strings.getString(R.string.dashboard_api_key)
        // The first enrolment's result is discarded; it only takes the intervention slot.
        api.digaTrialRandomisation(key, DiGATrialCodeCheckRequest("AAAAAAAAA", "en"))
        // The first element of the response is JSON parsed into UserExportData; its first account
        // entry gives the id and the stored fields.
        val export = Gson().fromJson(api.digaTrialRandomisation(key, DiGATrialCodeCheckRequest("BBBBBBBBB", "en")).first, UserExportData::class.java)
        val (id, entity) = export.accounts.entries.first()
        // The exported account is written through LocalAccountManager, which RepositoryAccount
        // wraps, so the screen reads this account.
        accountManager.importAccountWithAllFields(true, true, entity, id, null, false, false)
        // WorkManager.initialize throws if called twice, so it only runs when WorkManager is not
        // initialised yet.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        // The proxy answers every call with null, so any code path the screen takes through
        // AccountStatusManager gets null back.
        val noStatus = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountStatusManager::class.java)) { _, _, _ -> null } as AccountStatusManager
        val gates = DigaFeatureAccessManager(LocaleHelper(), MembershipManager(strings), ContextHelper(context), FlavourProvider())
        startKoin {
            modules(module {
                // AccountViewModel is given Dispatchers.IO, so its work runs off the main thread,
                // and the test has to wait for it below.
                viewModel { AccountViewModel(account, noStatus, ShareAppLinkInteractor(gates, account, AppLinkProvider(FlavourProvider())), Dispatchers.IO) }
                single { TrialPreferencesManager(context) }
                single { WorkManager.getInstance(context) }
                single { DashboardPromptsInteractor(account, api) }
            })
        }

        // A reminder scheduled before: the control app cancels all scheduled work.
        val reminder = OneTimeWorkRequestBuilder<AlarmWorker>().setInitialDelay(1, TimeUnit.DAYS).build()
        // result.get() blocks until the enqueue is recorded, so the reminder exists before the
        // activity starts.
        WorkManager.getInstance(context).enqueue(reminder).result.get()

        val controller = Robolectric.buildActivity(ControlActivity::class.java)
        // The activity sets its own toolbar, as MainActivity does under AppTheme.NoActionBar.
        controller.get().setTheme(R.style.AppTheme_NoActionBar)
        val activity = controller.setup().get()
        // Fifty rounds of idling with a 20 ms sleep, about one second, give the IO-dispatched work
        // time to post back and the main looper time to run what it posted.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The !! requires WorkManager to still know the reminder; CANCELLED, not ENQUEUED, shows
        // the activity cancelled it.
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(context).getWorkInfoById(reminder.id).get()!!.state)
        val trialPrefs = context.getSharedPreferences("smokefreetrialprefs", Context.MODE_PRIVATE)
        // The group from the control enrolment is expected under group_id in the
        // smokefreetrialprefs file.
        assertEquals("diga-control", trialPrefs.getString("group_id", null))
        val banner = activity.findViewById<View>(R.id.control_prompt_banner_view)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("Study: diga-control", banner.findViewById<TextView>(R.id.banner_title).text.toString())

        // The study card, named, opens the info sheet with the study text.
        val studyCard = activity.findViewById<ViewGroup>(R.id.card_control_experiment_info)
        assertEquals(activity.getString(R.string.control_experiment_card_title), (studyCard.getChildAt(0) as TextView).text.toString())
        studyCard.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)!!
        // The sheet is looked up by its tag in the child manager of the fragment now shown in the
        // nav host.
        val sheet = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .findFragmentByTag(activity.getString(R.string.tag_control_experiment_info))!!
        assertTrue(sheet.requireView().findViewById<TextView>(R.id.experiment_info_body).text.startsWith("The study"))

        // Each other tab shows its info card, titled as the tab.
        val tabs = activity.findViewById<BottomNavigationView>(R.id.control_bottom_nav)
        // Every tab shows its icon and its title, not only the selected one.
        assertEquals((0 until tabs.menu.size()).map { tabs.menu.getItem(it).title.toString() }, AppHost.shownTexts(tabs))
        assertTrue((0 until tabs.menu.size()).all { tabs.menu.getItem(it).icon != null })
        // The study tab is left out. Each of the four other tabs is selected and the looper idled,
        // and the shown fragment's control_title must then equal that tab's menu title.
        for (tab in listOf(R.id.goalsFragment, R.id.badgesFragment, R.id.settingsFragment, R.id.aboutFragment)) {
            tabs.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            val card = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            assertEquals(tabs.menu.findItem(tab).title.toString(), card.findViewById<TextView>(R.id.control_title).text.toString())
        }
    }
}
