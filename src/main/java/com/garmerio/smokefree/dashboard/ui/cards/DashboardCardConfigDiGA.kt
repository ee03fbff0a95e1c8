/*
 * Builds the ordered list of dashboard card keys for an account, starting from its saved card
 * configuration or the default list. Keys are then removed or inserted in a fixed order: first the
 * missions card is filtered, then at most one subscription card, inner dragon and daily motivation
 * go in at index 1, and finally the trial prompt goes to the front and the tips go before the last
 * key. Dismissal state comes from the dashboard preferences, and dismissed subscription cards come
 * back once a new day starts.
 */
package com.garmerio.smokefree.dashboard.ui.cards

import com.garmerio.smokefree.account.model.SubscriptionStatus
import com.garmerio.smokefree.account.model.fromGroupId
import com.garmerio.smokefree.account.model.isParticipating
import com.garmerio.smokefree.dashboard.DashboardConfigModule
import com.garmerio.smokefree.dashboard.model.DashboardPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.diga.DailyMotivationManager
import com.garmerio.smokefree.tools.date.DateTimeProvider
import org.joda.time.DateTime

class DashboardCardConfigDiGA(
    private val preferences: DashboardPreferences,
    private val dateTimeProvider: DateTimeProvider,
    private val dailyMotivationManager: DailyMotivationManager
) : DashboardCardConfig {
    override fun getCards(data: DashboardDataCardHolder): List<String> {
        val account = data.account
        val quitDate = data.quitDate
        val showInnerDragon = data.displayInnerDragon
        val isPro = account.status.isPro
        // toMutableList gives a new list, so the inserts and removals below never touch the stored
        // configuration.
        val missions = (account.preferences.dashboardConfig ?: DashboardConfigModule.defaultConfigList()).toMutableList()
        // The missions card is dropped when the holder says not to show missions, for non-pro
        // users, and while the quit date is more than 7 days away.
        if (!data.displayMission || shouldRemoveMissionsCard(isPro, quitDate)) {
            missions.remove("todays_mission")
        }

        // Each subscription branch reports whether it inserted its card, and that flag decides
        // whether the inner dragon card is added below.
        val displayedDigaCard = when (val subscription = account.status.subscription) {
            is SubscriptionStatus.Countdown -> {
                // add only if should show
                if (subscription.shouldDisplayReminder && shouldShow("diga_prescription")) {
                    missions.add(
                        1,
                        "diga_prescription"
                    )
                    true
                } else {
                    false
                }
            }
            is SubscriptionStatus.Trial -> {
                if (shouldShow("diga_trial_active")) {
                    missions.add(
                        1,
                        "diga_trial_active"
                    )
                    true
                } else {
                    false
                }
            }
            is SubscriptionStatus.Expired -> {
                // An ended trial and an ended prescription each have their own card key, the one
                // their card hides under.
                val expiredCard = if (subscription.isTrialSubscription) "diga_trial_expired" else "diga_prescription_expired"
                if (shouldShow(expiredCard)) {
                    missions.add(
                        1,
                        expiredCard
                    )
                    true
                } else {
                    false
                }
            }
            else -> false
        }

        // Inner dragon takes index 1 only when no subscription card did.
        if (!displayedDigaCard && showInnerDragon) {
            missions.add(1, "inner_dragon")
        }
        if (!userHasDismissed("daily_motivation") &&
            dailyMotivationManager.isDailyMotivationShown(account)
        ) {
            // Inserting at index 1 pushes earlier inserts back, so [a, diga_prescription, b]
            // becomes [a, daily_motivation, diga_prescription, b]; index 1 requires the list to be
            // non-empty here.
            missions.add(1, "daily_motivation")
        }
        // The prompt goes in front of everything, so every key that was at index 1 moves to index
        // 2.
        missions.add(0, "diga_trial_prompt")
        // Trial tips are shown to study participants only
        if (fromGroupId(account.groupId).isParticipating()) {
            // size - 1 puts the tips just before the last key, so in [p, a, b] they land between a
            // and b.
            missions.add(missions.size - 1, "diga_trial_tips_tricks")
        }

        return missions
    }

    /**
     * True for any card not dismissed. A dismissed subscription card counts as shown again once
     * the last slot-one dismissal is before today's start of day: dismissed yesterday at 22:00, it
     * returns today; dismissed today at 08:00, it stays hidden.
     */
    private fun shouldShow(label: String): Boolean {
        return !userHasDismissed(label) ||
            (
                listOf(
                    "diga_trial_expired",
                    "diga_prescription_expired",
                    "diga_prescription",
                    "diga_trial_active"
                ).contains(label) &&
                    DateTime(preferences.lastDismissedTimeForSlotOne).isBefore(dateTimeProvider.getTimeNow().withTimeAtStartOfDay())
                )
    }

    /**
     * With the quit date 10 days ahead, minus 7 is still 3 days ahead, which is after now, so the
     * card is removed.
     */
    private fun shouldRemoveMissionsCard(isPro: Boolean, quitDate: DateTime): Boolean {
        return !isPro || quitDate.minusDays(7).isAfterNow
    }

    private fun userHasDismissed(identifier: String): Boolean {
        return preferences.hasDismissed(identifier)
    }
}
