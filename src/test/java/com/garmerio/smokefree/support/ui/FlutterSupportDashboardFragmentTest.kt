/*
 * Launches the app with a saved account, opens the support tab, and waits for the Flutter
 * dashboard fragment's view before taking its engine's binary messenger. A Dart-side handler on
 * the "flutter" channel records the method names sent from Android. A status change in the
 * account's Firestore document must make the fragment send the refresh-features call to Dart. A
 * goToFeature call from Dart with "experts" must then navigate to the experts offer destination
 * and answer null.
 */
package com.garmerio.smokefree.support.ui

import androidx.navigation.fragment.NavHostFragment
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.Reply
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The support tab shows the Flutter support dashboard: Dart is told to refetch the features when the account changes, and a feature opens its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class FlutterSupportDashboardFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun anAccountChangeAsksDartToRefetchTheFeaturesAndTheExpertsFeatureOpensItsOffer() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        main.navigateToSupportTab()
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? FlutterSupportDashboardFragment)?.view != null }
        val messenger = (host.childFragmentManager.primaryNavigationFragment as FlutterSupportDashboardFragment).flutterEngine!!.dartExecutor.binaryMessenger
        val toDart = mutableListOf<String>()
        // The handler is set before the account update, so the refresh call is recorded instead of
        // lost.
        messenger.setDartMethodCallHandler("flutter") { call, _ -> toDart += call.method }

        AppHost.await {
            val accounts = GlobalContext.get().get<RepositoryAccount>()
            // A change to the single status field did_have_game is enough to trigger the refresh.
            GlobalContext.get().get<FirebaseFirestore>().collection("accounts").document(accounts.getAccountId()!!).update("status.did_have_game", true)
        }
        idleUntil { toDart.isNotEmpty() }
        // Only the first recorded call is checked, so further calls after it do not fail the test.
        assertEquals(SupportDashboardInvokeAction.REFRESH_AVAILABLE_FEATURES.path, toDart.first())

        val reply = Reply()
        messenger.invokeFromDart("flutter", SupportDashboardMethod.GO_TO_FEATURE.path, "experts", reply)
        // Navigation completes asynchronously, so the test waits for the experts destination
        // before reading the reply.
        idleUntil { host.navController.currentDestination?.id == R.id.expertsProFragment }
        assertEquals(null, reply.value)
    }
}
