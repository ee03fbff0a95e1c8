package com.garmerio.smokefree.onboarding.ui

import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.ui.custom.views.MaterialSpinner
import com.garmerio.smokefree.auth.ui.AccountCreatedActivity
import com.garmerio.smokefree.ui.main.MainActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.server.FunctionsServer
import kotlinx.coroutines.delay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The onboarding steps the splash routes a signed-in account to, each marking itself seen so that the splash moves on; the campaign offer the upgrade screens open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class OnboardingStepsTest {
    @After
    fun tearDown() { stopKoin() }

    private val prefs get() = GlobalContext.get().get<SharedPreferences>()

    /** The codes the server was asked to validate in this test (its log goes on from the class's earlier tests). */
    private val codesBefore = FunctionsServer.callsTo("codeValidation").size
    private fun codes() = FunctionsServer.callsTo("codeValidation").drop(codesBefore).map { it["code"] }

    /** A signed-in account with consent given, with or without a quit, then the launcher start. */
    private fun start(withQuit: Boolean, seen: Map<String, Boolean>, before: () -> Unit = {}): Activity {
        AppHost.newProcess()
        FirebaseAuth.getInstance().signInAnonymously()
        AppHost.newProcess()
        // Resolving the quits binds the signed-in user to a new account.
        val quits = GlobalContext.get().get<QuitRepository>()
        AppHost.await {
            while (!prefs.getBoolean("account_created", false)) delay(10)
            if (withQuit) quits.setQuit(QuitEntity())
        }
        prefs.edit().putBoolean("consent_to_terms", true).putBoolean("account_created", false).apply {
            seen.forEach { (key, value) -> putBoolean(key, value) }
        }.commit()
        before()
        return AppHost.launch().last()
    }

    @Test
    fun inviteUpsellAndBadgeStepsAreSeenInTurnThenTheDashboard() {
        val host = (start(withQuit = true, mapOf("has_seen_permissions_screen" to true)) as androidx.fragment.app.FragmentActivity)
            .supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        fun at(id: Int) = idleUntil { host.navController.currentDestination?.id == id && host.childFragmentManager.fragments.lastOrNull()?.view != null }
        fun click(id: Int) = host.childFragmentManager.fragments.last().requireView().findViewById<View>(id).performClick()

        // No invite is configured: the invite step marks itself seen and hands on to the pro upsell, which spends the eligibility.
        at(R.id.onBoardingProUpsellFragment)
        assertTrue(prefs.getBoolean("has_seen_onboard_invite", false))
        assertFalse(prefs.getBoolean("is_eligible_for_upsell", true))
        click(R.id.free_premium_btn)
        at(R.id.onboardingBadgeFragment)
        // The buttons stand below the badge, not over it.
        val badge = host.childFragmentManager.fragments.last().requireView()
        fun top(id: Int) = IntArray(2).also { badge.findViewById<View>(id).getLocationInWindow(it) }[1]
        assertTrue(top(R.id.shareWithFriendsAction) >= top(R.id.txtTitle) + badge.findViewById<View>(R.id.txtTitle).height)
        click(R.id.continueAction)
        at(R.id.dashboardFragment)
        assertTrue(prefs.getBoolean("has_seen_onboard_badge", false))
    }

    @Test
    fun aboutYourSmokingSavesTheHabitsThenAsksForTheQuitDate() {
        val main = start(withQuit = false, emptyMap())
        val host = (main as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        idleUntil { host.navController.currentDestination?.id == R.id.aboutYouSmokingFragment && host.childFragmentManager.fragments.lastOrNull()?.view != null }
        val view = host.childFragmentManager.fragments.last().requireView()
        // The quit date is asked for on its own screen afterwards, so this step shows no date field.
        assertFalse(view.findViewById<View>(R.id.aboutSmokingQuitDate).isShown)
        // Each question says what it asks.
        assertTrue(listOf(view.findViewById<TextInputLayout>(R.id.aboutSmokingEachDayCount).hint, view.findViewById<TextInputLayout>(R.id.aboutSmokingPacketCost).hint,
            view.findViewById<MaterialSpinner>(R.id.aboutSmokingHowSoon).title).none { it.isNullOrBlank() })
        view.findViewById<View>(R.id.aboutSmokingDone).performClick()
        // Nothing answered: each question shows its error and nothing is saved.
        assertEquals(listOf(true, true), listOf(R.id.aboutSmokingPacketCost, R.id.aboutSmokingEachDayCount)
            .map { view.findViewById<com.google.android.material.textfield.TextInputLayout>(it).error != null })

        view.findViewById<EditText>(R.id.packetCost).setText("8.5")
        view.findViewById<EditText>(R.id.perDay).setText("15")
        view.findViewById<EditText>(R.id.smokingTypeHowLongText).setText("20")
        view.findViewById<MaterialSpinner>(R.id.aboutSmokingHowSoon).setSelectedIndex(2)
        view.findViewById<View>(R.id.aboutSmokingDone).performClick()

        // The habits are kept until the quit date is chosen, on the quit-date screen the splash then opens.
        val next = AppHost.follow().last()
        assertEquals(OnboardingQuitDateActivity::class.java, next.javaClass)
        assertTrue(GlobalContext.get().get<QuitRepository>().hasQuitPrefSet())
    }

    @Test
    fun aNewAccountChecksItsPostcodeForProThenContinuesWithProOrFree() {
        FunctionsServer.addCode("SW1A 1AA", mapOf("identifier" to "uk-pro", "should_display_commitment" to false, "success_message" to "You qualify"))
        val created = start(withQuit = true, mapOf("account_created" to true)) {
            prefs.edit().putString("postcode", "SW1A 1AA").commit()
        } as AccountCreatedActivity
        fun call(method: String) = AppConsentRowActivityTest.Reply().also {
            created.engine.dartExecutor.binaryMessenger.invokeFromDart("flutter", method, null, it)
            idleUntil { it.value != "no reply" }
        }.value

        assertEquals(true, call("isUkProEligible"))
        assertEquals(listOf<Any?>("SW1A 1AA"), codes())
        // Continuing with pro (past the dialog with the server's message) opens the branded sign-up.
        assertEquals(null, call("submitContinueWithPro"))
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val signUp = AppHost.follow()
        assertEquals(listOf(BrandedSignUpActivity::class.java), signUp.map { it.javaClass })
        // It shows the branded form with its sign-up button.
        assertTrue(signUp.single().findViewById<View>(R.id.brandedSignUpBtn)?.isShown == true)
        assertEquals(null, call("submitContinueWithFree"))
        assertFalse(prefs.getBoolean("account_created", true))
        assertEquals(MainActivity::class.java.name, shadowOf(created).nextStartedActivity.component?.className)
        assertTrue(created.isFinishing)
    }

    @Test
    fun theCampaignOfferRefusesAShortPostcodeAndSendsACodeTheServerRefusesToAnAdvisor() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        host.navController.navigate(MainDirections.onboardingCampaignFragmentGlobal(false))
        idleUntil { (host.childFragmentManager.fragments.lastOrNull() as? OnboardingCampaignFragment)?.view != null }
        val view = host.childFragmentManager.fragments.last().requireView()
        val postcode = view.findViewById<TextInputLayout>(R.id.offerPostcodeTextContainer).editText!!

        postcode.setText("AB1")
        view.findViewById<View>(R.id.offerCheckBtn).performClick()
        assertEquals(main.getString(R.string.upgrade_code_empty_postcode),
            (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertEquals(emptyList<Any?>(), codes())

        postcode.setText("AB1 2CD")
        view.findViewById<View>(R.id.offerCheckBtn).performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.proCampaignAdvisorFragment }
        assertEquals(listOf<Any?>("AB12CD"), codes())
    }
}
