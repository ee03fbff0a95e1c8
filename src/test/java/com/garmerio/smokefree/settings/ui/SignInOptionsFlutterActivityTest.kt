/*
 * Drives the manage-accounts screen through a full app launch. The test links an e-mail credential
 * to the signed-in Firebase user, opens settings, taps manage accounts, and builds the started
 * activity from the captured intent. Its Flutter engine is driven by sending channel methods as
 * Dart would, and each reply is collected in a Reply and awaited. After the sign-out request ends
 * the screen with a result, the test confirms the settings logout dialog and checks that a fresh
 * anonymous sign-in gets a different account id.
 */
package com.garmerio.smokefree.settings.ui

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.auth.ui.EmailAuthFlutterActivity
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.awaitOffMain
import com.garmerio.smokefree.awaitValue
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.Reply
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Manage account, opened from settings: the providers of the signed-in user, unlinking, linking an e-mail, the sign-out request; after settings' sign-out the next user gets an own account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class SignInOptionsFlutterActivityTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun providersAreListedUnlinkedAndLinkedAndSignOutIsAskedFor() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        // The link runs off the main thread and is awaited, so the e-mail provider exists before
        // the screen reads the user's providers.
        awaitOffMain { FirebaseAuth.getInstance().currentUser!!.linkWithCredential(EmailAuthProvider.getCredential("quit@example.com", "secret1")).await() }
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        host.navController.navigate(MainDirections.settingsFragmentGlobal())
        // The preferences exist only once the settings fragment is created, so the test waits
        // until the manage_accounts entry can be found.
        idleUntil { (host.childFragmentManager.fragments.lastOrNull() as? PreferenceFragmentCompat)?.findPreference<Preference>("manage_accounts") != null }
        (host.childFragmentManager.fragments.last() as PreferenceFragmentCompat).findPreference<Preference>("manage_accounts")!!.performClick()
        // Tapping the preference only records the started intent, so the test builds the activity
        // from that intent itself.
        val opened = shadowOf(main).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(SignInOptionsFlutterActivity::class.java, opened).setup().get()
        // call sends one message on the "flutter" channel and waits until the Reply's value is no
        // longer "no reply". A null answer or an error string counts as a reply.
        fun call(method: String, args: Any? = null) = Reply().also {
            screen.engine.dartExecutor.binaryMessenger.invokeFromDart("flutter", method, args, it)
            idleUntil { it.value != "no reply" }
        }.value
        // email takes the single entry of type "email" from sign_in_options and returns whether it
        // is connected, then its display name. single throws if there is no such entry or more
        // than one.
        fun email() = ((call("getManageAccountConfig") as Map<*, *>)["sign_in_options"] as List<*>).map { it as Map<*, *> }.single { it["type"] == "email" }
            .let { listOf(it["is_connected"], it["display_name"]) }

        assertEquals(listOf(true, "quit@example.com"), email())
        assertEquals(true, call("disconnectSignInOption", "email"))
        assertEquals(listOf(false, null), email())
        // For e-mail, connectSignInOption answers null and starts the e-mail auth screen in
        // "link_account" context. An unknown type such as "fax" comes back as an error string.
        assertEquals(null, call("connectSignInOption", "email"))
        val link = shadowOf(screen).nextStartedActivity
        assertEquals(listOf(EmailAuthFlutterActivity::class.java.name, "link_account"), listOf(link.component?.className, link.getStringExtra("emailAuthContext")))
        assertEquals("error ERROR: Unknown option type: fax", call("connectSignInOption", "fax"))

        // Sign out is the settings screen's to do: the result asks for it.
        assertEquals(true, call("goToLogOut"))
        // goToLogOut does not sign out. It finishes with RESULT_OK and extra_logout true, and the
        // settings screen acts on that.
        assertEquals(listOf(Activity.RESULT_OK, true), listOf(shadowOf(screen).resultCode, shadowOf(screen).resultIntent.getBooleanExtra("extra_logout", false)))
        assertTrue(screen.isFinishing)

        // Settings' sign-out, confirmed; whoever signs in next gets an account of their own.
        val accounts = GlobalContext.get().get<RepositoryAccount>()
        // The id is read before sign-out, so the final check can demand a different one.
        val signedOut = awaitOffMain { accounts.getAccountId() }
        val settings = host.childFragmentManager.fragments.last() as PreferenceFragmentCompat
        settings.findPreference<Preference>("logout")!!.performClick()
        // The dialog's view exists only once the dialog is shown, so the test waits for it before
        // tapping the positive button.
        idleUntil { (settings.childFragmentManager.findFragmentByTag("Logout dialog") as? DialogFragment)?.view != null }
        (settings.childFragmentManager.findFragmentByTag("Logout dialog") as DialogFragment).requireView().findViewById<View>(R.id.baseDialogPositive).performClick()
        idleUntil { FirebaseAuth.getInstance().currentUser == null }
        FirebaseAuth.getInstance().signInAnonymously()
        // awaitValue polls until a non-null id other than the signed-out one appears, which means
        // a new account was made for the anonymous user.
        awaitValue { accounts.getAccountId()?.takeIf { it != signedOut } }
    }
}
