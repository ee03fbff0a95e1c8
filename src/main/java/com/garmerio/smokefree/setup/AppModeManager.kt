package com.garmerio.smokefree.setup

import android.content.Context
import com.garmerio.smokefree.account.LaunchManager
import com.garmerio.smokefree.account.model.InstallStatus
import com.garmerio.smokefree.interfaces.ApplicationInterface
import org.koin.core.context.GlobalContext

/**
 * Manager responsible to setup DI modules according to the install status.
 * German installs that are pending an account, or have an account in local DeviceMode,
 * get the GA modules attached. Else the default modules will be used.
 */
object AppModeManager {
    /**
     * If Koin has already started, the modules are kept and only the callback runs; otherwise the
     * install status decides which modules to build.
     */
    fun checkAppMode(context: Context, appHelper: ApplicationInterface, doOnAppSetup: () -> Unit) {
        if (diIsEnabled()) {
            doOnAppSetup()
        } else {
            setupDI(context, appHelper, doOnAppSetup)
        }
    }
    fun setupDI(context: Context, appHelper: ApplicationInterface, doOnAppSetup: () -> Unit) {
        // The launch state returned here is the install status that decides whether GA mode is
        // enabled.
        val launchHelper = LaunchManager.prepareForLaunch(context)
        val enableGaMode = shouldEnableDiGAMode(launchHelper)
        setupDependencyInjection(appHelper, enableGaMode, doOnAppSetup)
    }

    // region setupDependencyInjection creates different DI settings for DE app
    // version based on the mode setup while starting the app
    private fun setupDependencyInjection(
        ai: ApplicationInterface,
        enableGaMode: Boolean,
        doOnAppSetup: () -> Unit,
    ) {
        //  If di is already initialised, then no need to init again
        if (diIsEnabled()) {
            // setupDI is public and skips checkAppMode's check, so this guard stops modules from
            // being built twice. doOnAppSetup still runs once per call.
            doOnAppSetup()
            return
        }
        ai.buildAppModules(enableGaMode)
        doOnAppSetup()
    }

    /**
     * Koin's global context is non-null only after it has been started, so it doubles as the
     * app-setup flag.
     */
    private fun diIsEnabled(): Boolean = GlobalContext.getOrNull() != null

    /**
     * German installs get GA mode: pending ones always, existing ones because their account is the
     * local (device mode) one. Every other status gets false.
     */
    private fun shouldEnableDiGAMode(helper: InstallStatus): Boolean =
        when (helper) {
            InstallStatus.PendingGermanAccount, InstallStatus.ExistingGermanAccount -> true
            else -> false
        }

    fun isAppSetup(): Boolean = diIsEnabled()
}
