/*
 * Runs the real app under Robolectric on a saved account whose quit date is pushed back, then
 * opens the badges destination on the main navigation host. The lambdas `shown`, `recycler` and
 * `adapter` look up the current fragment again on every call, because navigation replaces
 * fragments and a captured reference would point at a gone screen. The test moves in a fixed
 * order: badge list, a tap on the earned badge, the share screen, the share menu item, and finally
 * the started chooser intent. Each step waits with idleUntil before it asserts.
 */
package com.garmerio.smokefree.ui.main.childs.badges

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.badges.ui.GeneralBadgeView
import com.garmerio.smokefree.badges.ui.adapter.BadgeItemsAdapter
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.ui.main.MainActivity
import org.joda.time.DateTime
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

/** The badges tab of a quit ten days old: an earned badge opens its share screen, which shares it as an image. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class BadgesFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun anEarnedBadgeIsSharedAsAnImage() {
        AppHost.newProcess()
        val main: MainActivity = AppHost.launchWithSavedAccount()
        // The update runs inside AppHost.await, so it is stored before the badges screen reads it.
        // The extra hour puts the elapsed time strictly past ten days rather than exactly on the
        // mark.
        AppHost.await { GlobalContext.get().get<QuitRepository>().updateQuitDate(DateTime.now().minusDays(10).minusHours(1)) }
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        // Returns the last fragment in the host's child manager, which is the destination
        // currently shown.
        val shown: () -> Fragment = { host.childFragmentManager.fragments.last() }
        host.navController.navigate(R.id.badges)
        val recycler = { shown().requireView().findViewById<RecyclerView>(R.id.recycler) }
        val adapter = { recycler().adapter as BadgeItemsAdapter }
        // Ten days: the one-week badge is earned, the two-week one is not.
        fun week(target: Int) = adapter().currentList.indexOfFirst { it.type == 1 && it.subtype == 2 && it.target == target }
        // indexOfFirst gives -1 while the list is still empty, and getOrNull(-1) is null, so the
        // wait keeps polling instead of throwing.
        idleUntil { shown() is BadgesFragment && adapter().currentList.getOrNull(week(1))?.isEarned == true }
        // week(2) must be in the list; if it is missing, the index is -1 and the lookup throws.
        assertEquals(false, adapter().currentList[week(2)].isEarned)
        // The first group's title leaves room for its first badge on the first screen
        idleUntil { recycler().findViewHolderForAdapterPosition(0) != null }
        // Position 1 is the first badge under the group title. Its top must lie above the list's
        // bottom edge, and a missing holder fails the assertion through the null-safe chain.
        assertTrue(recycler().findViewHolderForAdapterPosition(1)?.itemView?.let { it.top < recycler().height } == true)

        // The holder is only returned once its row is laid out, so the list is scrolled to it
        // first.
        recycler().scrollToPosition(week(1))
        idleUntil { recycler().findViewHolderForAdapterPosition(week(1)) != null }
        // The click goes to the GeneralBadgeView inside the row, not to the row itself.
        recycler().findViewHolderForAdapterPosition(week(1))!!.itemView.findViewById<GeneralBadgeView>(R.id.badge).performClick()
        // The destination id changes before the new fragment has a view, so the wait checks both.
        idleUntil { host.navController.currentDestination?.id == R.id.shareBadgeFragment && shown().view != null }
        val container = shown().requireView().findViewById<ViewGroup>(R.id.badgeContainer)
        // The badge is added to the container after the view exists; exactly one child is
        // expected.
        idleUntil { container.childCount == 1 }
        assertTrue(container.getChildAt(0) is GeneralBadgeView)

        // Share is an item of the activity's options menu, clicked through the shadow.
        shadowOf(main).clickMenuItem(R.id.share)
        // nextStartedActivity removes and returns the last started intent. The chooser carries the
        // actual send intent in EXTRA_INTENT.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The badge drawn into the cache file that the app's file provider hands out.
        assertEquals("${main.packageName}.provider", image.authority)
        // Decoding share.png from the cache directory into a bitmap of positive width shows that
        // the image was written.
        assertTrue(android.graphics.BitmapFactory.decodeFile(java.io.File(main.cacheDir, "share.png").path).width > 0)
    }
}
