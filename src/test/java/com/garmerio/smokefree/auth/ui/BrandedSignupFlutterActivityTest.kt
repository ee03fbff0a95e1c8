/*
 * Builds BrandedSignupFlutterActivity on a fresh Firebase app, with a real BrandedSignUpInteractor
 * and config manager behind a view model registered in Koin. The test calls the activity's channel
 * methods as the Dart side would. With no config loaded, the first call fails. A phone number is
 * then submitted, and the test FunctionsServer's outbox supplies the code that was sent. The test
 * expects only that code to be accepted.
 */
package com.garmerio.smokefree.auth.ui

import android.content.Context
import android.os.Looper
import com.garmerio.smokefree.auth.analytics.BrandedSignUpAnalyticsTracker
import com.garmerio.smokefree.auth.interactor.AccountAuthHelper
import com.garmerio.smokefree.auth.interactor.BrandedSignUpInteractor
import com.garmerio.smokefree.auth.repository.BrandedSignUpConfigManager
import com.garmerio.smokefree.auth.viewmodel.BrandedSignUpFlutterViewModel
import com.garmerio.smokefree.community.EngineCreator
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.NoAnalytics
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.Reply
import com.garmerio.smokefree.server.FunctionsServer
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.tools.utils.LocaleHelper
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Branded sign-up: the phone number is verified through the callable, and only the code it sent is accepted. */
@RunWith(RobolectricTestRunner::class)
class BrandedSignupFlutterActivityTest {

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun phoneNumberIsVerifiedAndAWrongOneTimeCodeIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
        val prefs = RepositorySharedPreferences(app.getSharedPreferences("branded", Context.MODE_PRIVATE))
        // The same config manager is given to both the interactor and the view model, so both see
        // the same config, which here is empty.
        val configManager = BrandedSignUpConfigManager()
        val interactor = BrandedSignUpInteractor(
            FirebaseFunctions.getInstance(), configManager, BrandedSignUpAnalyticsTracker(NoAnalytics), AccountAuthHelper(),
            FirebaseAuth.getInstance(), RealStringsInteractor(app), LocaleHelper(), prefs
        )
        startKoin { modules(module { viewModel { BrandedSignUpFlutterViewModel(NoAnalytics, configManager, interactor, prefs) } }) }
        EngineCreator.newEngine(app)
        val screen = Robolectric.buildActivity(BrandedSignupFlutterActivity::class.java).setup().get()
        // Sends a method call as Dart would, then idles the main looper; replies are null on
        // success or an "error CODE: message" string.
        fun call(method: String, args: Any?) = Reply().also {
            screen.engine.dartExecutor.binaryMessenger.invokeFromDart("flutter", method, args, it)
            shadowOf(Looper.getMainLooper()).idle()
        }.value

        // No code has been validated, so the config lookup fails with NO_CONFIG and the
        // error_title string.
        assertEquals("error NO_CONFIG: " + app.getString(com.garmerio.smokefree.R.string.error_title), call("getBrandedSignupConfig", null))
        assertEquals(null, call("submitPhoneNumber", "+447700900123"))
        // The server texted the number a code
        val (number, code) = FunctionsServer.outbox.single()
        assertEquals("+447700900123", number)
        // The submitted number is also expected to be kept in preferences.
        assertEquals("+447700900123", prefs.phoneNumber)
        // A wrong code is refused with INVALID_CODE and the server's message, and the right code
        // is still accepted afterwards.
        assertEquals("error INVALID_CODE: The provided code does not match the expected code", call("submitOneTimeCode", "000000"))
        assertEquals(null, call("submitOneTimeCode", code))
    }
}
