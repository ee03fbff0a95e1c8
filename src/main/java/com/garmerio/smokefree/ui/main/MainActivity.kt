/*
 * Hosts the main navigation host and the bottom tabs, and is the router that child screens and
 * helper navigators call into. onCreate inflates the binding and wires the bottom navigation to
 * the NavController. Both onCreate and onNewIntent pass any intent data URI to MainViewModel,
 * which returns a navigation target or null. The dragon, coach, plan prompt and experts flows go
 * to SupportDashboardNavigator, which receives showMainContainer so it can switch the view back
 * from the Flutter container. The activity also takes screenshots for sharing and toggles the
 * secure window flag for hosted screens.
 */
package com.garmerio.smokefree.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.model.ExpertsMode
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.databinding.ActivityMainBinding
import com.garmerio.smokefree.dragon.model.DragonActivityType
import com.garmerio.smokefree.emergency.EmergencyMenuDelegate
import com.garmerio.smokefree.emergency.EmergencyNavigator
import com.garmerio.smokefree.emergency.models.EmergencyMenuItem
import com.garmerio.smokefree.emergency.ui.EmergencyBottomSheetFragment
import com.garmerio.smokefree.support.ui.SupportDashboardNavigator
import com.garmerio.smokefree.tools.extensions.getScreenshot
import com.garmerio.smokefree.tools.extensions.share
import com.garmerio.smokefree.ui.BaseActivity
import com.garmerio.smokefree.ui.main.view.model.MainViewModel
import com.garmerio.smokefree.ui.main.view.model.RemindersViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The main screen: toolbar, the main navigation graph (it starts at the splash screen, which routes
 * on) and the bottom tabs.
 */
class MainActivity : BaseActivity(), MainActivityInterface, EmergencyNavigator {
    /**
     * Set first thing in onCreate; every method below that touches the views reads it, so calling
     * them before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Both view models come from Koin and are scoped to this activity, so they survive
     * configuration changes with it.
     */
    private val mainViewModel: MainViewModel by viewModel()
    private val remindersViewModel: RemindersViewModel by viewModel()
    private val supportNavigator: SupportDashboardNavigator by inject()
    private val emergencyMenuDelegate: EmergencyMenuDelegate by inject()

    /**
     * Looked up anew on each read and usable only after setContentView has put the NavHostFragment
     * in place; the cast throws if mainContainer holds any other fragment.
     */
    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.mainToolbar)
        // Must follow setContentView, because the navController getter needs the inflated
        // navigation host.
        binding.mainBottomNav.setupWithNavController(navController)
        // Schedules the account's reminders and keeps them following its settings while this screen lives.
        if (savedInstanceState == null) remindersViewModel.restartReminders()
        // Covers a link that starts the activity; onNewIntent covers a link delivered to an
        // instance that is already running.
        handleIncomingLink(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIncomingLink(intent)
    }

    private fun handleIncomingLink(intent: Intent?) {
        // An intent with no data URI does nothing.
        val link = intent?.data ?: return
        // A null result from the view model means the link leads nowhere and the current screen
        // stays.
        mainViewModel.handleIncomingLink(link)?.let { navController.navigate(it) }
    }

    /** Native screens opened from a Flutter screen show in the navigation host again. */
    private fun showMainContainer() {
        binding.flutterContainer.visibility = View.GONE
        binding.mainContainer.visibility = View.VISIBLE
    }

    /**
     * The localized dialog title doubles as the fragment manager tag.
     */
    fun navigateToEmergencyMenu() =
        EmergencyBottomSheetFragment().show(supportFragmentManager, getString(R.string.emergency_dialog_title))

    fun onEmergencyMenuItemSelected(item: EmergencyMenuItem) {
        // route suspends, so it runs in lifecycleScope and is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch { emergencyMenuDelegate.route(item, this@MainActivity) }
    }

    override fun toDragon(flag: Boolean, dragonActivityType: DragonActivityType) =
        supportNavigator.startDragonGameFlow(flag, this, navController, dragonActivityType, ::showMainContainer)

    override fun toQuitCoach(flag: Boolean) =
        supportNavigator.startCoachFlow(flag, this, navController, ::showMainContainer)

    override fun toFeedback() = navController.navigate(R.id.feedbackFragment)

    /**
     * Plain entry point that always uses the default dragon activity type.
     */
    fun navigateToDragon(isPro: Boolean) = toDragon(isPro, DragonActivityType.Default)

    fun navigateToQuitCoach(isPro: Boolean) = toQuitCoach(isPro)

    fun displayPlanPrompt() = supportNavigator.displayPlanPrompt(this, navController, ::showMainContainer)

    fun handleExpertsFlow(mode: ExpertsMode, onGranted: () -> Unit) =
        supportNavigator.handleExpertsFlow(mode, this, navController, onGranted, ::showMainContainer)

    fun navigateToSettingsScreen() = navController.navigate(MainDirections.settingsFragmentGlobal())

    fun navigateToAboutScreen() = navController.navigate(MainDirections.aboutThisAppFragmentGlobal())

    /**
     * Setting the selected item goes through setupWithNavController, so it navigates exactly as a
     * tap on the tab would.
     */
    fun navigateToSupportTab() {
        binding.mainBottomNav.selectedItemId = R.id.support
    }

    fun navigateDiaryEntryScreen(diary: DiaryEntity) =
        navController.navigate(MainDirections.flutterDiaryEntryGlobal().setDiary(diary))

    fun toggleBottomNavMissions(isVisible: Boolean) {
        // The safe call makes this a no-op when the menu has no missions item.
        binding.mainBottomNav.menu.findItem(R.id.missions)?.isVisible = isVisible
    }

    override fun sharePanel(view: View, onDone: () -> Unit) {
        // Captured before onDone runs, so whatever onDone changes on the view does not appear in
        // the shared picture.
        val screenshot = view.getScreenshot()
        onDone()
        // The shared text is the share message, a newline, then the app URL.
        share(screenshot, getString(R.string.share_message) + "\n" + getString(R.string.app_url))
    }

    /**
     * Runs on the UI thread so callers on other threads can use it; FLAG_SECURE hides the window
     * from screenshots and the recent-apps preview.
     */
    override fun configureScreenPrivacy(enabled: Boolean) = runOnUiThread {
        if (enabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
