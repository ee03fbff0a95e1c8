/*
 * Runs a sign-in screen built on AppFlutterFragmentActivity against a Flutter engine and calls its
 * method channel as Dart would. SignInScreen names the Dart entry point and routes each call to a
 * SignInFlutterViewModel, falling back to notImplemented. NoAnalytics satisfies the view model's
 * analytics dependency and does nothing. callFromDart invokes the flutter channel through the
 * engine's binary messenger and returns what a Reply recorded. The test checks the entry point,
 * several replies, and that calls are no longer handled after destroy.
 */
package com.garmerio.smokefree.ui

import android.os.Bundle
import com.garmerio.smokefree.auth.ui.SignInFlutterViewModel
import com.garmerio.smokefree.community.EngineCreator
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppFlutterFragmentActivityTest {

    /**
     * Every event method does nothing and shareEventName returns a fixed name, so the view model
     * can log without any analytics backend.
     */
    private object NoAnalytics : AnalyticsProvider {
        override fun logEvent(eventName: String, bundle: Bundle?) {}
        override suspend fun logEventWithParams(eventName: String, map: Map<String, Any>?) {}
        override suspend fun logScreenViewEvent(screenName: String) {}
        override fun setUserId(id: String) {}
        override fun setUserProperty(propertyId: String, value: String) {}
        override fun shareEventName() = "share"
    }

    /** A sign-in screen as SignInFlutterActivity wires it: the view model answers, the rest is not implemented. */
    class SignInScreen : AppFlutterFragmentActivity() {
        /**
         * authContext is set as the screen is built, and the getContext call answers with it.
         */
        val viewModel = SignInFlutterViewModel(NoAnalytics).apply { authContext = "sign_in" }
        override fun entryPointName() = "signInOptionsMain"
        override fun setupMethodCallHandler() = MethodChannel.MethodCallHandler { call, result ->
            viewModel.handleMethod(call, result) { result.notImplemented() }
        }
    }

    /** Records the one reply the Kotlin side sends, as the Dart side receives it. */
    private class Reply : MethodChannel.Result {
        /**
         * Starts as "no reply" so a call that is never answered can be told apart from one
         * answered with null.
         */
        var value: Any? = "no reply"
        override fun success(result: Any?) { value = result }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { value = "error $errorCode" }
        override fun notImplemented() { value = "not implemented" }
    }

    private fun SignInScreen.callFromDart(method: String, arguments: Any?) = Reply().also {
        // value is read as soon as invokeFromDart returns, so only an answer given during that
        // call is seen; anything later still reads as "no reply".
        engine.dartExecutor.binaryMessenger.invokeFromDart("flutter", method, arguments, it)
    }.value

    @Test
    fun dartCallsReachTheScreensHandlerUntilTheScreenIsDestroyed() {
        EngineCreator.newEngine(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(SignInScreen::class.java).setup()
        val screen = controller.get()

        assertEquals("signInOptionsMain", screen.engine.dartExecutor.entrypoint.dartEntrypointFunctionName)
        assertEquals("sign_in", screen.callFromDart("getContext", null))
        // These answers come from the view model's handler; goToExit is one it does not handle, so
        // the fallback answers instead.
        assertEquals(true, screen.callFromDart("isABTestingExperimentActive", "B"))
        assertEquals(false, screen.callFromDart("isStagingMode", null))
        assertEquals("not implemented", screen.callFromDart("goToExit", null))

        controller.destroy()
        // After destroy the same call no longer gets "sign_in" from the view model but
        // notImplemented.
        assertEquals("not implemented", screen.callFromDart("getContext", null))
    }
}
