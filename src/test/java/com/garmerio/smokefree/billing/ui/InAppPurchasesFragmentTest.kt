package com.garmerio.smokefree.billing.ui

import android.content.SharedPreferences
import androidx.navigation.fragment.NavHostFragment
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.junit.After
import android.view.View
import com.garmerio.smokefree.databinding.FragmentInAppPurchasesBinding
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The paywall from the global action: its pages and reviews, and a purchase that finds no store leaves the account free. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class InAppPurchasesFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun paywallShowsItsPagesAndAPurchaseWithoutAStoreStaysUnpaid() {
        AppHost.newProcess()
        FirebaseAuth.getInstance().signInAnonymously()
        AppHost.newProcess()
        val prefs = GlobalContext.get().get<SharedPreferences>()
        val quits = GlobalContext.get().get<QuitRepository>()
        AppHost.await {
            while (!prefs.getBoolean("account_created", false)) delay(10)
            quits.setQuit(QuitEntity())
        }
        prefs.edit().putBoolean("consent_to_terms", true).putBoolean("account_created", false)
            .putBoolean("has_seen_onboard_invite", true).putBoolean("is_eligible_for_upsell", false)
            .putBoolean("has_seen_onboard_badge", true).putBoolean("has_seen_permissions_screen", true).commit()
        val main = AppHost.launch().last() as MainActivity
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment

        host.navController.navigate(MainDirections.iapsFragmentGlobal("test"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as InAppPurchasesFragment
        val binding = FragmentInAppPurchasesBinding.bind(screen.view!!)
        assertEquals(main.getString(R.string.iaps_page_text1), binding.iapsPageText1.text.toString())
        assertEquals(3, binding.iapsPageReviews.adapter!!.itemCount)
        // The last page has one text and no reviews.
        binding.iapsViewpager.currentItem = 5
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.iaps_page_text6), binding.iapsPageText1.text.toString())
        assertEquals(View.GONE, binding.iapsPageReviews.visibility)

        binding.billingDetailsView.findViewById<View>(R.id.subscribe_btn).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.error_contacting_play), ShadowToast.getTextOfLatestToast())
        assertEquals(false, AppHost.await { GlobalContext.get().get<com.garmerio.smokefree.account.RepositoryAccount>().getAccount().first()?.status?.isPro })
    }
}
