package com.garmerio.smokefree.wall.ui

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.NoAnalytics
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.garmerio.smokefree.tools.modules.CoreModuleProvider
import com.garmerio.smokefree.tools.modules.features.OnlineFeaturesModuleProvider
import com.google.firebase.functions.FirebaseFunctions
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The wall of fame screen pages through the wallOfFame callable by its cursor. */
@RunWith(RobolectricTestRunner::class)
class WallOfFameFragmentTest {

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun theWallShowsTheFirstPageAndLoadsTheNextByItsCursor() {
        val requests = mutableListOf<Map<*, *>>()
        // The server side: 60 quitters, served from the cursor on in pages of the requested size.
        FirebaseFunctions.getInstance().register("wallOfFame") { data ->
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
        val accounts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountManager::class.java)) { _, m, _ ->
            if (m.name == "getAccountId") "account-1" else null
        } as AccountManager
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(CoreModuleProvider.build(), OnlineFeaturesModuleProvider.build(), module {
                single { FirebaseFunctions.getInstance() }
                single { RepositoryAccount(accounts) }
                single<AnalyticsProvider> { NoAnalytics }
            })
        }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, WallOfFameFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_wall_of_fame)
        idleUntil { list.childCount > 1 }

        val second = list.getChildAt(1)
        assertEquals("Quitter Number 1", second.findViewById<TextView>(R.id.wallOfFameName).text)
        assertEquals("March 2, 2024", second.findViewById<TextView>(R.id.wallOfFameDate).text)
        assertEquals(null, requests.single()["cursor"])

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
