/*
 * Runs the German DiGA card configuration on Robolectric, using real shared preferences and a
 * daily motivation manager whose remote config answers nothing. Each test builds an account
 * entity, wraps it in a DashboardDataCardHolder and checks the card keys that getCards returns.
 * digaCard requires the trial prompt to come first and returns the card at index two. Hidden-card
 * state lives in the shared DashboardPreferences, so the dismissal test depends on the order of
 * its hide, dismissal-time and clear calls.
 */
package com.garmerio.smokefree.dashboard.ui.cards

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.dashboard.model.DashboardPreferences
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.PreferenceEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.diga.DailyMotivationManager
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.tools.date.DateTimeProvider
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import java.lang.reflect.Proxy
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The German dashboard shows one DiGA card for the account's subscription, after the trial prompt. */
@RunWith(RobolectricTestRunner::class)
class DashboardCardConfigDiGATest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A dynamic proxy implements RemoteConfigManager and returns null from every call, so the
     * motivation manager runs without remote values.
     */
    private val noConfig = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteConfigManager::class.java)) { _, _, _ -> null } as RemoteConfigManager
    private val preferences = DashboardPreferences(context.getSharedPreferences("dash", 0), DateTimeProvider())
    private val cards = DashboardCardConfigDiGA(
        preferences, DateTimeProvider(),
        DailyMotivationManager(noConfig, RepositorySharedPreferences(context))
    )

    /**
     * The account has only the health card configured, and a null end leaves the subscription
     * timestamp unset. The trial prompt must lead the list, and the card under test is read at
     * index two.
     */
    private fun digaCard(end: DateTime?, isTrial: Boolean): String {
        val account = AccountEntity(preferences = PreferenceEntity(dashboardConfig = listOf("health")),
            status = StatusEntity(subscriptionEndDate = end?.toTimestamp(), isTrialSubscription = isTrial))
        val shown = cards.getCards(DashboardDataCardHolder(account, DateTime.now(), true, true))
        assertEquals("diga_trial_prompt", shown.first())
        return shown[2]
    }

    @Test
    fun subscriptionPicksTheCard() {
        // Forty days ahead and not a trial gives the active prescription card. The next rows
        // change the trial flag or move the end date to one day back.
        assertEquals("diga_prescription", digaCard(DateTime.now().plusDays(40), isTrial = false))
        assertEquals("diga_trial_active", digaCard(DateTime.now().plusDays(3), isTrial = true))
        assertEquals("diga_trial_expired", digaCard(DateTime.now().minusDays(1), isTrial = true))
        assertEquals("diga_prescription_expired", digaCard(DateTime.now().minusDays(1), isTrial = false))
        // No subscription: the inner dragon takes the slot.
        assertEquals("inner_dragon", digaCard(null, isTrial = false))
    }

    @Test
    fun aClosedCardStaysClosedForTheDayAndANewSubscriptionShowsItAgain() {
        val trial = DateTime.now().plusDays(3)
        preferences.hideCard("diga_trial_active")
        // Hiding the active trial card today hands its slot to the inner dragon.
        assertEquals("inner_dragon", digaCard(trial, isTrial = true))
        // Closed yesterday: shown again today.
        preferences.setLastDismissedTimeForSlotOne(DateTime.now().minusDays(1).millis)
        assertEquals("diga_trial_active", digaCard(trial, isTrial = true))

        preferences.hideCard("diga_trial_active")
        // Clearing the DiGA hidden cards brings the card back on the same day it was hidden.
        preferences.clearDIGAHiddenCards()
        assertEquals("diga_trial_active", digaCard(trial, isTrial = true))
    }

    @Test
    fun theMissionsCardFollowsTheMissionFlag() {
        val account = AccountEntity(preferences = PreferenceEntity(dashboardConfig = listOf("todays_mission", "health")),
            status = StatusEntity(subscriptionEndDate = DateTime.now().plusDays(40).toTimestamp()))
        // The account is the same and has 40 days left, so only the last holder flag decides
        // whether todays_mission is in the list.
        assertTrue("todays_mission" in cards.getCards(DashboardDataCardHolder(account, DateTime.now(), false, true)))
        assertFalse("todays_mission" in cards.getCards(DashboardDataCardHolder(account, DateTime.now(), false, false)))
    }
}
