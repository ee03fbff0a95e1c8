/*
 * Checks WallOfFameFragment's paging through FunctionsServer's wallOfFame callable, and
 * WallOfFameAdapter's rebinding of a row. The first test writes 60 participating accounts and
 * their quits to Firestore, each quit starting a day after the previous one. It then opens the
 * fragment and checks the second row and that the first call carried the account id and no cursor.
 * Scrolling to the end must send a second call with the cursor next: "50" and bring the list to at
 * least 60 items. The second test binds one view holder twice.
 */
package com.garmerio.smokefree.wall.ui

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.startSignedInOnlineApp
import com.garmerio.smokefree.server.FunctionsServer
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The wall of fame screen pages through the wallOfFame callable by its cursor: the stored participants, longest quit first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class WallOfFameFragmentTest {

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun theWallShowsTheFirstPageAndLoadsTheNextByItsCursor() {
        val accountId = startSignedInOnlineApp()
        val koin = GlobalContext.get()

        // What the server holds: 60 quitters on the wall, one starting a day after the other.
        val firestore = koin.get<FirebaseFirestore>()
        repeat(60) {
            // The stored name is lowercase, so the "Quitter Number 1" expected on screen shows
            // that names are title-cased on the way.
            firestore.collection("accounts").document("account-$it").set(mapOf("preferences" to
                mapOf("public_name" to "quitter number $it", "wall_of_fame_participant" to true, "region_code" to "GB")))
            // Quit number n starts n days after the first one at 10:00 UTC, so account-0 has the
            // longest quit and account-1 the next.
            firestore.collection("quits").add(mapOf("account_id" to "account-$it", "start_date" to Timestamp(DateTime(2024, 1, 1, 10, 0, DateTimeZone.UTC).plusDays(it).toDate())))
        }
        fun requests() = FunctionsServer.callsTo("wallOfFame")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, WallOfFameFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_wall_of_fame)
        // Waiting for more than one child makes sure the second row is laid out before it is read.
        idleUntil { list.childCount > 1 }

        val second = list.getChildAt(1)
        // Position 1 is account-1, the second-longest quit, as expected in longest-first order.
        assertEquals("Quitter Number 1", second.findViewById<TextView>(R.id.wallOfFameName).text)
        assertEquals("January 2, 2024", second.findViewById<TextView>(R.id.wallOfFameDate).text)
        // requests() is read again for each value; single() also asserts that only one call was
        // made so far.
        assertEquals(listOf(accountId, null), listOf(requests().single()["account_id"], requests().single()["cursor"]))

        // Scrolling to the last loaded item is what makes the fragment ask for the next page.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Waits for exactly two calls and for the list to hold at least 60 items once the second
        // page is added.
        idleUntil { requests().size == 2 && list.adapter!!.itemCount >= 60 }
        assertEquals(mapOf("next" to "50"), requests()[1]["cursor"])
    }

    @Test
    fun aRowRecycledFromAMilestoneMonthToAnotherMonthShowsNoIcon() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        // The holder is created with a detached FrameLayout as its parent and view type 0, without
        // a RecyclerView.
        val row = WallOfFameAdapter().onCreateViewHolder(FrameLayout(activity), 0)
        // The first bind uses 12 as the first field and the second bind uses 2; the test expects
        // the icon set by the first to be cleared by the second.
        row.bind(WallItem(12, "Quitter Number 1", "GB", "January 2, 2024", false))
        row.bind(WallItem(2, "Quitter Number 2", "GB", "January 3, 2024", false))
        assertNull(row.itemView.findViewById<ImageView>(R.id.wallOfFameIcon).drawable)
    }
}
