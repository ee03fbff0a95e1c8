/*
 * Runs the landing, sign-in options and email-auth Flutter activities under Robolectric and calls
 * their channel methods as the Dart side would. Each test checks the reply and the activity that
 * gets started. setUp resets Firebase, builds one AuthenticationManager and registers the view
 * models and AuthOptionsManager in Koin before any activity is created; tearDown stops Koin. The
 * email test then follows the emailed link through DeeplinkHelper and signInWith, using the test
 * FunctionsServer's outbox and call log.
 */
package com.garmerio.smokefree.auth.ui

import android.content.Context
import android.net.Uri
import android.os.Looper
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.garmerio.smokefree.auth.interactor.AuthOptionsManager
import com.garmerio.smokefree.auth.viewmodel.AuthenticationManager
import com.garmerio.smokefree.auth.viewmodel.AuthenticationManagerInterface
import com.garmerio.smokefree.auth.viewmodel.EmailAuthFlutterViewModel
import com.garmerio.smokefree.community.EngineCreator
import com.garmerio.smokefree.data.DeeplinkHelper
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.NoAnalytics
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.Reply
import com.garmerio.smokefree.onboarding.viewmodel.OnboardingViewModel
import com.garmerio.smokefree.server.FunctionsServer
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.tools.utils.LocaleHelper
import com.garmerio.smokefree.ui.AppFlutterFragmentActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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

/** Landing, sign-in options and email-link screens, called the way the Dart side calls them. */
@RunWith(RobolectricTestRunner::class)
class AuthFlutterScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * One preferences wrapper fills both preference parameters of AuthenticationManager and is
     * also given to DeeplinkHelper, so an email stored through it is seen by all of them.
     */
    private val prefs = RepositorySharedPreferences(app.getSharedPreferences("auth", Context.MODE_PRIVATE))
    private lateinit var authManager: AuthenticationManager

    @Before
    fun setUp() {
        // Clearing first lets initializeApp run again in every test without failing on an already
        // existing default app.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
        authManager = AuthenticationManager(
            FirebaseAuth.getInstance(), prefs, RealStringsInteractor(app), FirebaseFunctions.getInstance(), prefs, LocaleHelper()
        )
        // startKoin throws if a Koin context is already running, which is why tearDown stops it
        // after every test.
        startKoin {
            modules(module {
                viewModel { OnboardingViewModel(analytics = NoAnalytics) }
                viewModel { SignInFlutterViewModel(NoAnalytics) }
                viewModel { EmailAuthFlutterViewModel(LocaleHelper(), authManager as AuthenticationManagerInterface, NoAnalytics) }
                single { AuthOptionsManager(FirebaseAuth.getInstance(), CallbackManager.Factory.create(), LoginManager.getInstance(), RealStringsInteractor(app), prefs) }
            })
        }
        EngineCreator.newEngine(app)
    }

    @After
    fun tearDown() { stopKoin() }

    /**
     * Sends a method call on the "flutter" channel as Dart would, then idles the main looper so
     * handlers posted there run before the reply is read. The reply is null for a success with no
     * result, or an "error CODE: message" string, as the assertions below show.
     */
    private fun AppFlutterFragmentActivity.call(method: String, args: Any?) = Reply().also {
        engine.dartExecutor.binaryMessenger.invokeFromDart("flutter", method, args, it)
        shadowOf(Looper.getMainLooper()).idle()
    }.value

    @Test
    fun landingOpensSignInOptionsOrAccountCreation() {
        val landing = Robolectric.buildActivity(LandingPageFlutterActivity::class.java).setup().get()

        // A null reply is the success case; the started intent is then taken from the shadow's
        // queue.
        assertEquals(null, landing.call("goToSignInOptions", null))
        val signIn = shadowOf(landing).nextStartedActivity
        assertEquals(SignInFlutterActivity::class.java.name, signIn.component?.className)
        assertEquals("sign_in", signIn.getStringExtra("emailAuthContext"))

        // Each nextStartedActivity call consumes one intent, so this one reads the second activity
        // started.
        assertEquals(null, landing.call("submitGetStarted", null))
        val create = shadowOf(landing).nextStartedActivity
        assertEquals(EmailAuthFlutterActivity::class.java.name, create.component?.className)
        assertEquals("create_account", create.getStringExtra("emailAuthContext"))
        assertTrue(landing.isFinishing)
    }

    @Test
    fun signInOptionsHandOnTheContextToEmailAndRefuseAnUnknownOption() {
        // What the Facebook SDK's own start-up provider does in the app.
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        // The context extra given at launch is what getContext returns and what is passed on to
        // the email screen.
        val intent = android.content.Intent(app, SignInFlutterActivity::class.java).putExtra("emailAuthContext", "sign_in")
        val screen = Robolectric.buildActivity(SignInFlutterActivity::class.java, intent).setup().get()

        assertEquals("sign_in", screen.call("getContext", null))
        assertEquals(null, screen.call("goToSignInOption", "email"))
        val email = shadowOf(screen).nextStartedActivity
        assertEquals(EmailAuthFlutterActivity::class.java.name, email.component?.className)
        assertEquals("sign_in", email.getStringExtra("emailAuthContext"))
        // An unknown option comes back as an error reply that names the option, rather than as a
        // thrown exception.
        assertEquals("error ERROR: Unknown option type: fax", screen.call("goToSignInOption", "fax"))
        assertEquals(null, screen.call("goToExit", null))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun emailSignInLinkIsSentThenTheLinkSignsIn() {
        val intent = android.content.Intent(app, EmailAuthFlutterActivity::class.java).putExtra("emailAuthContext", "create_account")
        val screen = Robolectric.buildActivity(EmailAuthFlutterActivity::class.java, intent).setup().get()

        assertEquals("create_account", screen.call("getContext", null))
        // A valid submit is expected to call the backend, which records the address and link in
        // its outbox and the arguments, postcode included, in its call log.
        assertEquals(null, screen.call("submitSignInData", mapOf("email" to "ann@example.com", "postcode" to "SW1A 1AA")))
        val (address, link) = FunctionsServer.outbox.single()
        assertEquals("ann@example.com", address)
        assertEquals("SW1A 1AA", (FunctionsServer.calls.last().second as Map<*, *>)["postcode"])
        // An invalid address is rejected with INVALID_ARGUMENT and a message read from a string
        // resource by its numeric id.
        assertEquals("error INVALID_ARGUMENT: " + app.getString(2131952461), screen.call("submitSignInData", mapOf("email" to "ann", "postcode" to "")))

        // The link from the email comes back: it signs the stored email in.
        prefs.setUserEmail("ann@example.com")
        // The link taken from the outbox is handled first; signInWith afterwards is expected to
        // complete as that email's user.
        DeeplinkHelper(prefs).handleOnboardingLinks(Uri.parse(link))
        var signedIn = false
        // runBlocking waits for signInWith itself, and the looper is idled next so anything posted
        // to the main thread runs before signedIn is checked.
        runBlocking { authManager.signInWith(onSuccess = { signedIn = true }, onError = { throw AssertionError(it) }) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(signedIn)
        assertEquals("ann@example.com", FirebaseAuth.getInstance().currentUser?.email)

        // With another user signed in, the link signs ann's account in instead of failing to link it.
        val ann = FirebaseAuth.getInstance().currentUser!!.uid
        // An anonymous user replaces ann's account as the current user, and the email is stored
        // again before the same link is reused.
        FirebaseAuth.getInstance().signInAnonymously()
        prefs.setUserEmail("ann@example.com")
        DeeplinkHelper(prefs).handleOnboardingLinks(Uri.parse(link))
        signedIn = false
        runBlocking { authManager.signInWith(onSuccess = { signedIn = true }, onError = { throw AssertionError(it) }) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(signedIn)
        assertEquals(ann, FirebaseAuth.getInstance().currentUser?.uid)
    }
}
