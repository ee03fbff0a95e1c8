package com.garmerio.smokefree.ui.main.childs.setup

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavDeepLinkBuilder
import androidx.preference.PreferenceManager
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivity
import com.garmerio.smokefree.ui.main.BootActivity
import com.garmerio.smokefree.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A notification deep link to the intent screen goes on through the splash, which routes as on a start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class IntentFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun theStressNotificationsLinkRoutesOnThroughTheSplash() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("user_country", "GB").commit()
        AppHost.newProcess()
        // The link AlarmWorker puts on its stress-level notification, tapped.
        val link = NavDeepLinkBuilder(app).setGraph(R.navigation.main).setDestination(R.id.intentFragment)
            .setArguments(Bundle().apply { putBoolean("openStressLevel", true) }).createPendingIntent()
        app.startActivity(shadowOf(link).savedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

        // A fresh install outside Germany is first asked for consent to the terms.
        assertEquals(listOf(BootActivity::class.java, MainActivity::class.java, AppConsentRowActivity::class.java), AppHost.follow().map { it.javaClass })
    }
}
