/*
 * Hosts the app's main navigation, with a toolbar and a bottom bar that share one NavController,
 * on top of a localized base context. In onCreate the activity closes at once unless
 * AppModeManager reports that the app is set up. Otherwise it wires up navigation and observes the
 * account so that each group id is written through TrialPreferencesManager. It also cancels all
 * WorkManager work each time it is created.
 */
package com.garmerio.smokefree.ui.main

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.work.WorkManager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountViewModel
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.setup.AppModeManager
import com.garmerio.smokefree.tools.extensions.getLocalizedContext
import com.garmerio.smokefree.trial.TrialPreferencesManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ControlActivity : AppCompatActivity() {

    private val accountViewModel: AccountViewModel by viewModel()
    private val sharedPreferences: TrialPreferencesManager by inject()
    private val workManager: WorkManager by inject()

    /**
     * This is assigned only after the setup check passes, so any read after the early finish would
     * throw.
     */
    private lateinit var _navController: NavController

    override fun attachBaseContext(base: Context) {
        // Wrapping the context here makes resource lookups use the localized context before any
        // layout is inflated.
        super.attachBaseContext(base.getLocalizedContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_control)

        // Close the activity if the app is not fully set up
        if (!AppModeManager.isAppSetup()) {
            // finish() only schedules the close, so return to skip the setup below.
            finish()
            return
        }

        val toolbar: MaterialToolbar = findViewById(R.id.control_toolbar)
        setSupportActionBar(toolbar)
        _navController = findNavController(R.id.nav_host_fragment_container)

        // These five destinations count as top-level, so the action bar shows no Up arrow on them.
        // No drawer is attached, and the fallback listener returns false, so Up is not handled any
        // further.
        val appBarConfiguration = AppBarConfiguration.Builder(
                R.id.mainFragment, R.id.goalsFragment, R.id.badgesFragment, R.id.settingsFragment,
                R.id.aboutFragment
        )
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        setupActionBarWithNavController(_navController, appBarConfiguration)
        val navView: BottomNavigationView = findViewById(R.id.control_bottom_nav)
        navView.setupWithNavController(_navController)

        // Every value the account emits, including null, is passed on here.
        val accountObserver = Observer<AccountEntity?> { updateUserGroup(it) }
        accountViewModel.observeAccount().observe(this, accountObserver)

        // This runs on every creation, including recreation after a configuration change, and
        // cancels all work in this WorkManager instance, not only notifications.
        cancellAllNotifications()

    }

    private fun updateUserGroup(it: AccountEntity?) {
        // A null account passes null to updateControlStatus.
        sharedPreferences.updateControlStatus(it?.groupId)
    }

    private fun cancellAllNotifications() {
        workManager.cancelAllWork()
    }

}
