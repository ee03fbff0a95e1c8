package com.garmerio.smokefree.emergency.ui

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.account.AccountViewModel
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.dashboard.ui.DashboardFragment
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.NoAnalytics
import com.garmerio.smokefree.share.ShareAppLinkInteractor
import com.garmerio.smokefree.tools.AppLinkProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

/** "I need help now" lists the items the account's features allow: game and breathing go together, support is always there; the toolbar's emergency item opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmergencyBottomSheetFragmentTest {
    private inline fun <reified T> stand(crossinline answer: (String) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun theMenuShowsWhatTheAccountAllows() {
        val account = RepositoryAccount(stand<AccountManager> {
            if (it == "getAccount") flowOf(AccountEntity(status = StatusEntity(hasGame = true, hasCoach = false))) else null
        })
        val features = stand<FeatureAccessManager> { if (it == "hasClinicsCardEnabled") true else null }
        startKoin { modules(module {
            viewModel { AccountViewModel(account, stand<AccountStatusManager> { null }, ShareAppLinkInteractor(features, account, AppLinkProvider(FlavourProvider())), Dispatchers.Main) }
            single { features }
            single { ScreenViewAnalyticsTracker(NoAnalytics) }
        }) }
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = EmergencyBottomSheetFragment()
        sheet.show(screen.supportFragmentManager, "emergency")
        shadowOf(Looper.getMainLooper()).idle()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.emergencyHelpMenu)
        run { repeat(100) { if ((rows.adapter?.itemCount ?: 0) > 0) return@run; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        rows.measure(0, 0); rows.layout(0, 0, 1000, 3000)
        val titles = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.emergency_title).text.toString() }
        assertEquals(listOf("Game", "Breathe", "Community support", "Customer support"), titles)
    }

    @Test
    @Config(application = SmokeFreeApplication::class)
    fun theDashboardsEmergencyItemOpensTheMenuWhoseSupportRowOpensTheFeedbackForm() {
        AppHost.newProcess()
        val activity = AppHost.launchWithSavedAccount()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        idleUntil { host.childFragmentManager.primaryNavigationFragment is DashboardFragment }
        (host.childFragmentManager.primaryNavigationFragment as DashboardFragment).onOptionsItemSelected(RoboMenuItem(R.id.emergency))
        var rows: RecyclerView? = null
        idleUntil {
            rows = activity.supportFragmentManager.findFragmentByTag(activity.getString(R.string.emergency_dialog_title))?.view?.findViewById(R.id.emergencyHelpMenu)
            (rows?.childCount ?: 0) > 0
        }
        (0 until rows!!.childCount).map { rows!!.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.emergency_title).text == activity.getString(R.string.customer_support) }.performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.feedbackFragment }
    }
}
