/*
 * Starts the app as a user with a saved account, opens the paywall through its global navigation
 * action and reads what the screen shows through its view binding. The first page must show its
 * title, text and three reviews inside the window, while buttons the screen leaves without an
 * action stay hidden. Moving the pager to its sixth page swaps the text and hides the reviews.
 * Tapping subscribe with no store available must show the Play error toast, and the saved account
 * must still not be pro afterwards.
 */
package com.garmerio.smokefree.billing.ui

import androidx.navigation.fragment.NavHostFragment
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.ui.main.MainActivity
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
    /**
     * The app's Koin context has to be stopped so the next test's process can start it again.
     */
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun paywallShowsItsPagesAndAPurchaseWithoutAStoreStaysUnpaid() {
        // A fresh process comes before the launch, so nothing is left over from an earlier test.
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        // The main activity hosts its navigation in this fragment, and the paywall is opened
        // through its controller.
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment

        host.navController.navigate(MainDirections.iapsFragmentGlobal("test"))
        // Running the main looper lets the navigation's fragment transaction and the first layout
        // finish before the screen is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // After navigating, the primary navigation fragment is the paywall that was just opened.
        val screen = host.childFragmentManager.primaryNavigationFragment as InAppPurchasesFragment
        val binding = FragmentInAppPurchasesBinding.bind(screen.view!!)
        assertEquals(main.getString(R.string.iaps_page_text1), binding.iapsPageText1.text.toString())
        // The first page brings three reviews.
        assertEquals(3, binding.iapsPageReviews.adapter!!.itemCount)
        // The first page's title, the page text and reviews lie inside the window; the buttons this screen binds no action to are not shown.
        val title = binding.iapsViewpager.findViewById<android.widget.TextView>(R.id.iapsPageTitle)
        assertEquals(main.getString(R.string.double_your_chances), title.text.toString())
        // getGlobalVisibleRect returns true only when part of the view lies inside the visible
        // window.
        assertEquals(listOf(true, true, true), listOf(title, binding.iapsPageText1, binding.iapsPageReviews).map { it.getGlobalVisibleRect(android.graphics.Rect()) })
        assertEquals(listOf(false, false), listOf(R.id.free_premium_btn, R.id.pro_why_upgrade).map { binding.billingDetailsView.findViewById<View>(it).isShown })
        // The last page has one text and no reviews.
        binding.iapsViewpager.currentItem = 5
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.iaps_page_text6), binding.iapsPageText1.text.toString())
        // GONE rather than merely empty, so the reviews take up no space.
        assertEquals(View.GONE, binding.iapsPageReviews.visibility)

        binding.billingDetailsView.findViewById<View>(R.id.subscribe_btn).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.error_contacting_play), ShadowToast.getTextOfLatestToast())
        // The account flow's first value is awaited. A missing status would give null, not false,
        // so the check also needs a status to be present.
        assertEquals(false, AppHost.await { GlobalContext.get().get<com.garmerio.smokefree.account.RepositoryAccount>().getAccount().first()?.status?.isPro })
    }
}
