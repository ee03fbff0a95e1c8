/*
 * Checks when the German dashboard lists the "daily_motivation" card and what link
 * DailyMotivationManager builds for it. A reflection proxy implements RemoteConfigManager and
 * answers only getDailyMotivationSignPost, which it reads from the mutable signPost field, so a
 * test can clear the sign post midway. The same manager instance feeds both the card configuration
 * and the direct link calls. As a result, the card list and the link depend on the same sign post
 * and the same shared preferences.
 */
package com.garmerio.smokefree.diga

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.dashboard.model.DashboardPreferences
import com.garmerio.smokefree.dashboard.ui.cards.DashboardCardConfigDiGA
import com.garmerio.smokefree.dashboard.ui.cards.DashboardDataCardHolder
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.repository.remote_config.models.DailyMotivationSignPost
import com.garmerio.smokefree.tools.date.DateTimeProvider
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import java.lang.reflect.Proxy
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The German dashboard's daily motivation card: who sees it, and the link it opens. */
@RunWith(RobolectricTestRunner::class)
class DailyMotivationManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = RepositorySharedPreferences(context)
    /**
     * A var, so a test can set it to null; the proxy reads it on every call, and its link is the
     * base of the expected URLs below.
     */
    private var signPost: DailyMotivationSignPost? = DailyMotivationSignPost("Today", "Keep going", "https://motivation.example/daily", null)
    /**
     * Every method except getDailyMotivationSignPost returns null here, so the manager only gets
     * working answers from that one method.
     */
    private val remoteConfig = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteConfigManager::class.java)) { _, m, _ ->
        if (m.name == "getDailyMotivationSignPost") signPost else null
    } as RemoteConfigManager
    private val manager = DailyMotivationManager(remoteConfig, prefs)
    /**
     * The card configuration gets the same manager, so card visibility goes through the same
     * checks as isDailyMotivationShown.
     */
    private val cards = DashboardCardConfigDiGA(DashboardPreferences(context.getSharedPreferences("dash", 0), DateTimeProvider()), DateTimeProvider(), manager)

    /**
     * The subscription ends 30 days ahead, so every account here is current; only the trial flag
     * and the group vary between cases.
     */
    private fun account(isTrial: Boolean, groupId: String? = null) = AccountEntity(
        groupId = groupId,
        status = StatusEntity(subscriptionEndDate = DateTime.now().plusDays(30).toTimestamp(), isTrialSubscription = isTrial)
    )

    /**
     * getCards is searched for the card key with the in operator, so the tests only care whether
     * the key is present.
     */
    private fun dashboard(account: AccountEntity) = cards.getCards(DashboardDataCardHolder(account, DateTime.now(), false, true))

    @Test
    fun prescribedUsersAndTheInterventionGroupGetTheCard() {
        // A non-trial account sees the card and a trial account does not, unless its group is
        // "diga-intervention"; a "diga-control" trial is checked through the manager directly.
        assertTrue("daily_motivation" in dashboard(account(isTrial = false)))
        assertFalse("daily_motivation" in dashboard(account(isTrial = true)))
        assertTrue("daily_motivation" in dashboard(account(isTrial = true, groupId = "diga-intervention")))
        assertFalse(manager.isDailyMotivationShown(account(isTrial = true, groupId = "diga-control")))

        // With no sign post, the card disappears even for a non-trial account, and motivationLink
        // returns null.
        signPost = null
        assertFalse("daily_motivation" in dashboard(account(isTrial = false)))
        assertNull(manager.motivationLink("acc-1", "dashboard"))
    }

    @Test
    fun linkCarriesTheAccountAndTrackingOnlyWithConsent() {
        // Without analytics consent, the link carries only account_id; once consent is set, utm
        // parameters follow, with the second argument becoming utm_content.
        assertEquals("https://motivation.example/daily?account_id=acc-1", manager.motivationLink("acc-1", "dashboard"))
        prefs.hasConsentToAnalytics = true
        assertEquals(
            "https://motivation.example/daily?account_id=acc-1&utm_source=android&utm_medium=app&utm_content=dashboard",
            manager.motivationLink("acc-1", "dashboard")
        )
        // A null account id gives no link at all, even with consent.
        assertNull(manager.motivationLink(null, "dashboard"))
    }
}
