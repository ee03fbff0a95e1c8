package com.garmerio.smokefree.auth.ui

import android.app.Activity
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.Reply
import com.garmerio.smokefree.ui.AppFlutterFragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** From the start through landing to the sign-in options: Google and Facebook start their sign-in, and a cancelled one says so. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class SignInFlutterActivityTest {
    @After
    fun tearDown() { stopKoin() }

    private fun AppFlutterFragmentActivity.call(method: String, args: Any?) = Reply().also {
        engine.dartExecutor.binaryMessenger.invokeFromDart("flutter", method, args, it)
        idleUntil { it.value != "no reply" }
    }.value

    /** A new user outside Germany who has agreed to the terms opens the app and taps sign in on the landing page. */
    private fun signInOptions(): SignInFlutterActivity {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("user_country", "GB").commit()
        AppHost.newProcess()
        GlobalContext.get().get<SharedPreferences>().edit().putBoolean("consent_to_terms", true).commit()
        val landing = AppHost.launch().last() as LandingPageFlutterActivity
        landing.call("goToSignInOptions", null)
        return AppHost.follow().last() as SignInFlutterActivity
    }

    /** The provider's sign-in screen resolves as Android would; cancelling it shows the cancel message. */
    private fun startsAndCancels(screen: SignInFlutterActivity, option: String, provider: String) {
        assertEquals(null, screen.call("goToSignInOption", option))
        val started = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(provider, screen.packageManager.resolveActivity(started, 0)?.activityInfo?.name)
        shadowOf(screen).receiveResult(started, Activity.RESULT_CANCELED, null)
        assertEquals(screen.getString(R.string.error_auth_cancelled), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun googleSignInStartsAndACancelIsShown() {
        startsAndCancels(signInOptions(), "google", "com.google.android.gms.auth.api.signin.internal.SignInHubActivity")
    }

    @Test
    fun facebookSignInStartsAndACancelIsShown() {
        startsAndCancels(signInOptions(), "facebook", "com.facebook.FacebookActivity")
    }
}
