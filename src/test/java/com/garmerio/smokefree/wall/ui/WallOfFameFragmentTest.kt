package com.garmerio.smokefree.wall.ui

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.RepositoryAccount
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The wall of fame screen pages through the wallOfFame callable by its cursor. */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class WallOfFameFragmentTest {

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun theWallShowsTheFirstPageAndLoadsTheNextByItsCursor() {
        // An install outside Germany with its country chosen loads the online modules; a signed-in
        // user gets an account.
        val app = RuntimeEnvironment.getApplication() as SmokeFreeApplication
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("user_country", "GB").commit()
        app.buildAppModules(false)
        val koin = GlobalContext.get()
        koin.get<FirebaseAuth>().signInAnonymously()
        val account = GlobalScope.async(Dispatchers.IO) {
            withTimeout(10_000) { koin.get<RepositoryAccount>().getAccount().filterNotNull().first().documentId }
        }
        idleUntil { account.isCompleted }
        val accountId = account.getCompleted()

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

    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        error("timed out")
    }
}
