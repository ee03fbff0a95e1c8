/*
 * Sets up the application process by wrapping the base context for localization, configuring
 * downloadable emoji fonts, then building dependency modules from the launch install status and
 * starting Koin. Order in onCreate matters: LaunchManager.prepareForLaunch must run first because
 * ModuleConfig.buildModules takes its result, and Koin must be running before any dependency is
 * resolved. reboot stops Koin, relaunches the launcher activity in a new task, and then kills the
 * current process, so the next onCreate builds its modules afresh.
 */
package com.garmerio.smokefree

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Process
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import com.garmerio.smokefree.account.LaunchManager
import com.garmerio.smokefree.interfaces.ApplicationInterface
import com.garmerio.smokefree.tools.extensions.getLocalizedContext
import com.garmerio.smokefree.tools.modules.ModuleConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module

class SmokeFreeApplication : Application(), ApplicationInterface {

    override fun attachBaseContext(context: Context?) {
        // Components created from this application inherit the localized context, and a null
        // context is passed on as null.
        super.attachBaseContext(context?.getLocalizedContext())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        val config = FontRequestEmojiCompatConfig(
            applicationContext,
            FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs
            )
        ).apply {
            // The compat font then draws every emoji in text, not only those the system font
            // lacks.
            setReplaceAll(true)
        }
        EmojiCompat.init(config)
        val installStatus = LaunchManager.prepareForLaunch(this)
        val modulesList: List<Module> = ModuleConfig.buildModules(installStatus, this)
        // Koin allows a single global start, and starting it again while it runs throws, which is
        // why reboot stops it first.
        startKoin {
            androidContext(this@SmokeFreeApplication)
            modules(modulesList)
        }
    }

    /**
     * Starts Koin when it is not up yet. The GA flag comes from the same install status that
     * ModuleConfig reads, so the modules built here agree with it.
     */
    override fun buildAppModules(enableGaMode: Boolean) {
        startKoin {
            androidContext(this@SmokeFreeApplication)
            modules(ModuleConfig.buildModules(LaunchManager.prepareForLaunch(this@SmokeFreeApplication), this@SmokeFreeApplication))
        }
    }

    override fun reboot(context: Context) {
        stopKoin()
        val mStartActivity = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TOP drops
        // any activities above the launcher one.
        mStartActivity?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(mStartActivity)
        // Killing the process after the launch is queued makes the fresh start run
        // Application.onCreate again.
        Process.killProcess(Process.myPid())
    }
}
