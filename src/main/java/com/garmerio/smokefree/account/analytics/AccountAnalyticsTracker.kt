/*
 * Sends user properties derived from the account to the analytics provider, but only when the user
 * has consented to analytics and the properties differ from the last ones sent. init builds
 * AccountProperties from the account and quit entities, working out day counts relative to now.
 * shouldUpdate compares a string fingerprint from hash with the one stored in shared preferences,
 * and set pushes the values. init then stores the new fingerprint. The state shared across calls
 * is the preference keys "consent_analytics", "first_launch_ms" and
 * "has_set_analytics_user_properties".
 */
package com.garmerio.smokefree.account.analytics

import android.content.SharedPreferences
import com.google.firebase.Timestamp
import com.garmerio.smokefree.dashboard.model.AccountProperties
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.garmerio.smokefree.tools.extensions.date.toLocalTime
import org.joda.time.Days
import org.joda.time.LocalDate

class AccountAnalyticsTracker(
    private val analytics: AnalyticsProvider,
    private val repositorySharedPreferences: RepositorySharedPreferences
) {
    companion object {
        private const val TAG = "AccountAnalyticsTracker"
        private const val USER_PROPERTIES_SET = "user_properties_set"
    }

    /**
     * A missing first-launch time (the -1 default) counts as 0 days. Otherwise the result is whole
     * calendar days from the first-launch date to today; for example, a first launch two days ago
     * gives 2.
     */
    private fun daysSinceInstall(): Int {
        val firstAppLaunchMillis =
            repositorySharedPreferences._prefs.getLong("first_launch_ms", -1L)
        return if (firstAppLaunchMillis == -1L) {
            0
        } else {
            val firstAppLaunch = LocalDate(firstAppLaunchMillis)
            val now = LocalDate.now()
            Days.daysBetween(firstAppLaunch, now).days
        }
    }

    /**
     * A null entity or start date gives null. Both instants are cut to the start of their day, so
     * calendar days are counted: a start at 23:00 yesterday and now at 01:00 gives 1. A start date
     * in the future gives a negative value.
     */
    private fun daysSinceQuit(quitEntity: QuitEntity?): Int? {
        return quitEntity?.startDate?.let {
            Days.daysBetween(
                it.toLocalTime().withTimeAtStartOfDay(),
                Timestamp.now().toLocalTime().withTimeAtStartOfDay()
            ).days
        }
    }

    /**
     * Same as daysSinceQuit with the arguments swapped, so it is its negation: a start in three
     * days gives 3, and a past start gives a negative value.
     */
    private fun daysUntilQuit(quitEntity: QuitEntity?): Int? {
        return quitEntity?.startDate?.let {
            Days.daysBetween(
                Timestamp.now().toLocalTime().withTimeAtStartOfDay(),
                it.toLocalTime().withTimeAtStartOfDay()
            ).days
        }
    }

    /**
     * Builds a change fingerprint by string concatenation. A null daysSinceQuit or
     * subscriptionName appears as "null". daysUntilQuit and followUpGroup are not included, so a
     * change in only those fields does not trigger a resend.
     */
    private fun hash(properties: AccountProperties): String {
        var hash =
            properties.userId
                .plus("_")
                .plus(properties.groupId)
                .plus("_")
                .plus(properties.daysSinceQuit)
                .plus(properties.subscriptionName)

        if (properties.daysSinceInstall != null) {
            hash = hash.plus(properties.daysSinceInstall)
        }

        if (properties.hasPro) {
            hash = hash.plus("p")
        }

        if (properties.hasClinics) {
            hash = hash.plus("c")
        }

        hash = hash.plus(if (properties.shouldSeeVapeOffer == true) "true" else "false")
        return hash
    }

    /**
     * Null text values fall back to "default". Null day counts are not sent at all, while a null
     * shouldSeeVapeOffer is sent as the text "null".
     */
    private fun set(properties: AccountProperties) {
        analytics.setUserId(properties.userId)

        analytics.logEvent(USER_PROPERTIES_SET, null)

        analytics.setUserProperty("subscription_name", properties.subscriptionName ?: "default")
        analytics.setUserProperty("group_id", properties.groupId ?: "default")
        analytics.setUserProperty("followup_group", properties.followUpGroup ?: "default")
        analytics.setUserProperty("has_pro", properties.hasPro.toString())
        analytics.setUserProperty("has_clinics", properties.hasClinics.toString())
        properties.daysSinceInstall?.let {
            analytics.setUserProperty("days_since_install", it.toString())
        }
        properties.daysSinceQuit?.let {
            analytics.setUserProperty("days_since_quit", it.toString())
        }
        properties.daysUntilQuit?.let {
            analytics.setUserProperty("days_until_quit", it.toString())
        }
        analytics.setUserProperty(
            "should_see_vape_offer",
            properties.shouldSeeVapeOffer.toString()
        )
    }

    /**
     * Returns the new fingerprint when nothing is stored or the stored one differs. A null result
     * tells init to skip sending.
     */
    private fun shouldUpdate(properties: AccountProperties): String? {
        val hash = hash(properties)
        val lastHash =
            repositorySharedPreferences.getString("has_set_analytics_user_properties")

        return if (lastHash != null && lastHash == hash) {
            null
        } else {
            hash
        }
    }

    /**
     * Returns true only when properties were sent and the fingerprint was saved. It returns false
     * when there is no consent, when the account or its userId is null, or when nothing changed.
     * Text values are cut to 36 characters.
     */
    fun init(
        accountEntity: AccountEntity?,
        quitEntity: QuitEntity?
    ): Boolean = if (repositorySharedPreferences._prefs.getBoolean(
            "consent_analytics",
            false
        ) && accountEntity != null
    ) {
        val properties = accountEntity.userId?.let { userId ->
            val subscriptionName = accountEntity.status.subscriptionName
            val groupId = accountEntity.groupId
            val followUpGroup = accountEntity.status.followUpGroup
            AccountProperties(
                userId = userId,
                groupId = groupId?.take(36) ?: "default",
                hasPro = accountEntity.status.isPro,
                hasClinics = accountEntity.status.hasClinics,
                daysSinceInstall = daysSinceInstall(),
                daysSinceQuit = daysSinceQuit(quitEntity),
                daysUntilQuit = daysUntilQuit(quitEntity),
                shouldSeeVapeOffer = accountEntity.status.shouldSeeVapeOffer,
                followUpGroup = followUpGroup?.take(36) ?: "default",
                subscriptionName = subscriptionName?.take(36) ?: "default",
            )
        }
        properties?.let {
            shouldUpdate(it)?.let { hashedProperties ->
                set(it)
                val editor: SharedPreferences.Editor = repositorySharedPreferences._prefs.edit()
                editor.putString("has_set_analytics_user_properties", hashedProperties)
                // commit writes synchronously, so the fingerprint is stored before returning. The
                // return leaves init itself from inside the inline let blocks.
                editor.commit()
                return true
            }
        }
        false
    } else {
        false
    }
}
