package com.garmerio.smokefree.wishlist

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.dashboard.ui.DashboardFragmentDirections
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.nrt.ui.NrtItemAdapter
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.ui.main.MainActivity
import com.garmerio.smokefree.wishlist.ui.EditWishListFragment
import com.garmerio.smokefree.wishlist.ui.WishListFragment
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.first
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The save-up list from the dashboard: wishes added in the editor (a price must be above 0) are listed against the
 * money saved, the first ones the savings cover as reached; a swiped one is deleted, and a restarted app lists the rest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class WishListFragmentTest {
    @After
    fun tearDown() { stopKoin(); DateTimeUtils.setCurrentMillisSystem() }

    private fun MainActivity.host() = supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment

    /** Opens the wish list for a saved account that quit at [start] from a pack of 20 a day at 10 a pack (10 saved a day). */
    private fun openWishList(start: DateTime): MainActivity {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val quits = GlobalContext.get().get<QuitRepository>()
        AppHost.await {
            quits.setQuit(quits.getLatestQuit().first()!!.apply {
                startDate = start.toTimestamp()
                packetCost = 10f; cigarettesSmoked = 20f; cigarettesInPack = 20f
            })
        }
        main.host().navController.navigate(DashboardFragmentDirections.savingsFragment())
        idleUntil { main.host().childFragmentManager.primaryNavigationFragment is WishListFragment }
        return main
    }

    private fun saveWish(main: MainActivity, name: String, price: String) {
        val host = main.host()
        main.findViewById<View>(R.id.wishlistFab).performClick()
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? EditWishListFragment)?.view != null }
        val editor = host.childFragmentManager.primaryNavigationFragment!!.view!!
        editor.findViewById<TextInputLayout>(R.id.savings_edit_name).editText!!.setText(name)
        editor.findViewById<TextInputLayout>(R.id.savings_edit_price).editText!!.setText(price)
        shadowOf(main).clickMenuItem(R.id.save)
    }

    @Test
    fun wishesAreListedAgainstTheMoneySavedAndASwipeDeletesOne() {
        // 100 saved, and a minute more.
        val main = openWishList(DateTime.now().minusDays(10).minusMinutes(1))
        var host = main.host()
        fun list() = (host.childFragmentManager.primaryNavigationFragment as WishListFragment).binding.wishlistRecyclerView

        fun save(name: String, price: String) = saveWish(main, name, price)
        fun add(name: String, price: String, shown: Int) {
            save(name, price)
            // Back on the list once it shows the new wish under the header.
            idleUntil { (host.childFragmentManager.primaryNavigationFragment as? WishListFragment)?.takeIf { it.view != null }?.binding?.wishlistRecyclerView?.adapter?.itemCount == shown + 2 }
        }
        // A price of 0 is refused and the editor stays open.
        save("Bike", "0")
        assertEquals(main.getString(R.string.valid_per_day_message),
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(host.childFragmentManager.primaryNavigationFragment is EditWishListFragment)
        ShadowDialog.getLatestDialog().dismiss()
        main.onBackPressedDispatcher.onBackPressed()
        idleUntil { host.childFragmentManager.primaryNavigationFragment is WishListFragment }

        add("Bike", "60", 0)
        add("Holiday", "500", 1)
        add("Guitar", "1000", 2)
        fun holder(position: Int) = list().run { scrollToPosition(position); shadowOf(Looper.getMainLooper()).idle(); findViewHolderForAdapterPosition(position) }
        // The ring counts up to its value in a second, its animation's frame with it.
        fun progress(position: Int) = holder(position)!!.itemView.let { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            it.findViewById<TextView>(R.id.circle_progress_text).text.toString().also { text -> assertEquals(text, "${it.findViewById<LottieAnimationView>(R.id.circle_progress_lottie).frame}%") } }
        fun row(position: Int, id: Int) = holder(position)?.itemView?.findViewById<TextView>(id)?.text?.toString()
        idleUntil { row(2, R.id.savings_item_title) == "Holiday" }
        assertEquals("Bike", row(1, R.id.savings_item_title))
        assertEquals(main.getString(R.string.wishlist_achieved), row(1, R.id.savings_item_remaining))
        // 400 left at 10 a day.
        assertTrue(row(2, R.id.savings_item_remaining)!!.matches(Regex("1mo .* to go")))
        assertEquals("8%", progress(2))
        assertEquals("1 of 3", row(0, R.id.savings_header_achieved))

        // Swiped away, the reached wish is deleted; the savings now go to the holiday.
        (list().adapter as NrtItemAdapter).onSwiped(1)
        idleUntil { list().adapter!!.itemCount == 3 && row(1, R.id.savings_item_title) == "Holiday" }
        assertEquals("20%", progress(1))
        // The guitar, first shown now, in a reused row, shows its own 0% (not the old row's value).
        assertEquals("Guitar", row(2, R.id.savings_item_title))
        assertEquals("0%", progress(2))
        assertEquals("0 of 2", row(0, R.id.savings_header_achieved))

        // After a restart the list shows the wishes kept.
        AppHost.newProcess()
        host = (AppHost.launch().last() as MainActivity).host()
        host.navController.navigate(DashboardFragmentDirections.savingsFragment())
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? WishListFragment)?.view != null && list().adapter!!.itemCount == 3 }
        idleUntil { row(1, R.id.savings_item_title) == "Holiday" }
    }

    @Test
    fun aWishPricedAtExactlyTheMoneySavedIsReached() {
        // The clock stands still: exactly 100 saved.
        DateTimeUtils.setCurrentMillisFixed(DateTimeUtils.currentTimeMillis())
        val main = openWishList(DateTime.now(DateTimeZone.UTC).minusDays(10))
        val host = main.host()
        saveWish(main, "Bike", "100")
        // Back on the list, a row is laid out once scrolled to.
        fun row(position: Int, id: Int) = (host.childFragmentManager.primaryNavigationFragment as? WishListFragment)?.takeIf { it.view != null }?.binding?.wishlistRecyclerView
            ?.run { scrollToPosition(position); shadowOf(Looper.getMainLooper()).idle(); findViewHolderForAdapterPosition(position) }?.itemView?.findViewById<TextView>(id)?.text?.toString()
        idleUntil { row(1, R.id.savings_item_title) == "Bike" }
        assertEquals(main.getString(R.string.wishlist_achieved), row(1, R.id.savings_item_remaining))
        assertEquals("1 of 1", row(0, R.id.savings_header_achieved))
    }
}
