package com.garmerio.smokefree.wall.ui

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.startSignedInOnlineApp
import com.google.firebase.functions.FirebaseFunctions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The wall of fame screen pages through the wallOfFame callable by its cursor. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class WallOfFameFragmentTest {

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun theWallShowsTheFirstPageAndLoadsTheNextByItsCursor() {
        val accountId = startSignedInOnlineApp()
        val koin = GlobalContext.get()

        val requests = mutableListOf<Map<*, *>>()
        // The server side: 60 quitters, served from the cursor on in pages of the requested size.
        koin.get<FirebaseFunctions>().register("wallOfFame") { data ->
            val request = data as Map<*, *>
            requests += request
            val from = ((request["cursor"] as? Map<*, *>)?.get("next") as? String)?.toInt() ?: 0
            val to = minOf(60, from + (request["amount"] as Number).toInt())
            mapOf(
                "cursor" to if (to < 60) mapOf("next" to "$to") else emptyMap<String, Any>(),
                "data" to (from until to).map {
                    mapOf("country" to "GB", "account_id" to "account-$it", "month" to 12,
                        "name" to "quitter number $it", "timestamp" to "2024-03-0${it % 9 + 1}T10:00:00Z")
                }
            )
        }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, WallOfFameFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_wall_of_fame)
        idleUntil { list.childCount > 1 }

        val second = list.getChildAt(1)
        assertEquals("Quitter Number 1", second.findViewById<TextView>(R.id.wallOfFameName).text)
        assertEquals("March 2, 2024", second.findViewById<TextView>(R.id.wallOfFameDate).text)
        assertEquals(listOf(accountId, null), listOf(requests.single()["account_id"], requests.single()["cursor"]))

        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idleUntil { requests.size == 2 && list.adapter!!.itemCount >= 60 }
        assertEquals(mapOf("next" to "50"), requests[1]["cursor"])
    }
}
