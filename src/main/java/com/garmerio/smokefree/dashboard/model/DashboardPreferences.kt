/*
 * Persists which dashboard cards and surveys the user has dismissed in SharedPreferences, plus the
 * time a first-slot card was last dismissed. Reads go through getter properties that fall back to
 * false, or -1 for the timestamp, and every write funnels through save. hideCard and hasDismissed
 * share one name-to-key mapping: four card names use dedicated keys, and any other name is itself
 * the key. Dismissing certain cards, or any survey, also stamps the slot-one time from
 * dateTimeProvider, and clearDIGAHiddenCards removes the DiGA flags again.
 */
package com.garmerio.smokefree.dashboard.model

import android.content.SharedPreferences
import androidx.core.content.edit
import com.garmerio.smokefree.tools.date.DateTimeProvider

class DashboardPreferences(
    private val prefs: SharedPreferences,
    private val dateTimeProvider: DateTimeProvider,
) {

    private val userDismissedSurvey: Boolean
        get() = prefs.getBoolean(HAS_USER_DISMISSED_DASHBOARD_SURVEY, false)

    private val userDismissed6MonthSurvey: Boolean
        get() = prefs.getBoolean(HAS_USER_DISMISSED_DASHBOARD_6_MONTH_SURVEY, false)

    private val userDismissed3MonthSurvey: Boolean
        get() = prefs.getBoolean(HAS_USER_DISMISSED_DASHBOARD_3_MONTH_SURVEY, false)

    val userDismissedWallOfFame: Boolean
        get() = prefs.getBoolean(KEY_DISMISS_WALL_OF_FAME, false)

    private val userDismissedClinicCard: Boolean
        get() = prefs.getBoolean(HAS_USER_DISMISSED_CLINIC_CARD, false)

    private val userDismissedFacebookCard: Boolean
        get() = prefs.getBoolean(HAS_USER_DISMISSED_FACEBOOK, false)

    private val userDismissedLinkAccountCard: Boolean
        get() = prefs.getBoolean(HAS_USER_DISMISSED_LINK_ACCOUNT_IN_DASHBOARD, false)

    private val userDismissedQuitForGoodCard: Boolean
        get() = prefs.getBoolean(HAS_USER_DISMISSED_QUIT_FOR_GOOD, false)

    /**
     * Stays -1 until some slot-one card or survey has been dismissed, so callers can tell "never"
     * apart from a real epoch time.
     */
    val lastDismissedTimeForSlotOne: Long
        get() = prefs.getLong(TIME_SLOT_ONE_DISMISSED, -1L)

    /**
     * Dispatches on the runtime type. Values other than Boolean, Int or Long, including null, are
     * silently dropped. Each call opens its own edit block, which applies asynchronously by
     * default.
     */
    private fun save(key: String, value: Any?) {
        when (value) {
            is Boolean -> prefs.edit {
                putBoolean(key, value)
            }
            is Int -> prefs.edit {
                putInt(key, value)
            }
            is Long -> prefs.edit {
                putLong(key, value)
            }
        }
    }

    private fun setUserDismissedSurvey(dismissed: Boolean) {
        save(HAS_USER_DISMISSED_DASHBOARD_SURVEY, dismissed)
    }

    private fun setUserDismissed6MonthSurvey(dismissed: Boolean) {
        save(HAS_USER_DISMISSED_DASHBOARD_6_MONTH_SURVEY, dismissed)
    }

    private fun setUserDismissed3MonthSurvey(dismissed: Boolean) {
        save(HAS_USER_DISMISSED_DASHBOARD_3_MONTH_SURVEY, dismissed)
    }

    fun setUserDismissedWallOfFame(userDismissedWallOfFame: Boolean) {
        save(KEY_DISMISS_WALL_OF_FAME, userDismissedWallOfFame)
    }

    private fun setUserDismissedClinicCard(dismissed: Boolean) {
        save(HAS_USER_DISMISSED_CLINIC_CARD, dismissed)
    }

    private fun setUserDismissedFacebookCard(dismissed: Boolean) {
        save(HAS_USER_DISMISSED_FACEBOOK, dismissed)
    }

    private fun setUserDismissedLinkAccountCard(dismissed: Boolean) {
        save(HAS_USER_DISMISSED_LINK_ACCOUNT_IN_DASHBOARD, dismissed)
    }

    private fun setUserDismissedQuitForGoodCard(dismissed: Boolean) {
        save(HAS_USER_DISMISSED_QUIT_FOR_GOOD, dismissed)
    }

    /**
     * Stamps the current time in millis. An exception while reading the time is only printed, so
     * the previous stamp stays in place while the dismissal flag itself is still saved.
     */
    private fun setLastDismissedTimeForSlotOne() {
        try {
            setLastDismissedTimeForSlotOne(dateTimeProvider.getTimeNow().millis)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setLastDismissedTimeForSlotOne(time: Long) {
        save(TIME_SLOT_ONE_DISMISSED, time)
    }

    /**
     * For example, "clinic" reads has_user_dismissed_clinic. "stop_smoking_plan" reads the key
     * "stop_smoking_plan", which is false until hideCard stored it.
     */
    fun hasDismissed(cardName: String): Boolean {
        return when (cardName) {
            "link_account" -> userDismissedLinkAccountCard
            "clinic" -> userDismissedClinicCard
            "quit_for_good_redeem" -> userDismissedQuitForGoodCard
            "join_facebook" -> userDismissedFacebookCard
            else -> prefs.getBoolean(cardName,false)
        }
    }

    /**
     * Only months 1, 3 and 6 have flags. Any other month reports not dismissed.
     */
    fun hasDismissedSurvey(month: Int): Boolean {
        return when (month) {
            1 -> userDismissedSurvey
            3 -> userDismissed3MonthSurvey
            6 -> userDismissed6MonthSurvey
            else -> false
        }
    }

    /**
     * Writes the dismissal flag first, then stamps the slot-one time for first-slot cards. For
     * example, "quit_for_good_redeem" sets has_user_dismissed_quit_for_good and also records the
     * time, while "clinic" only sets its flag.
     */
    fun hideCard(cardName: String) {
        when (cardName) {
            "link_account" -> setUserDismissedLinkAccountCard(true)
            "clinic" -> setUserDismissedClinicCard(true)
            "quit_for_good_redeem" -> setUserDismissedQuitForGoodCard(true)
            "join_facebook" -> setUserDismissedFacebookCard(true)
            else -> save(cardName, true)
        }

        // Cards shown in the first slot remember when they were dismissed
        when (cardName) {
            "upgrade_offer_display",
            "quit_for_good_redeem",
            "stop_smoking_plan",
            "certificate_sign_up",
            "diga_trial_active",
            "diga_trial_expired",
            "diga_prescription",
            "diga_prescription_expired" -> setLastDismissedTimeForSlotOne()
        }
    }

    /**
     * The slot-one time is stamped for every month. Month 2, for instance, records the time but
     * stores no flag, and hasDismissedSurvey(2) still returns false.
     */
    @Suppress("TooGenericExceptionCaught")
    fun hideSurvey(month: Int) {
        setLastDismissedTimeForSlotOne()
        when (month) {
            1 -> setUserDismissedSurvey(true)
            3 -> setUserDismissed3MonthSurvey(true)
            6 -> setUserDismissed6MonthSurvey(true)
        }
    }

    /** A new subscription shows its DiGA status cards again, whichever were closed before. */
    fun clearDIGAHiddenCards() {
        // The four DiGA cards are stored under their own names by hideCard's fallback branch.
        // Removing them in one edit makes hasDismissed return false again, while the slot-one
        // timestamp is left as it was.
        prefs.edit {
            listOf("diga_trial_active", "diga_trial_expired", "diga_prescription", "diga_prescription_expired").forEach { remove(it) }
        }
    }

    /**
     * These strings are the persisted key names. Changing one makes previously stored dismissals
     * unreadable, and the cards they hid reappear.
     */
    companion object {
        private const val HAS_USER_DISMISSED_DASHBOARD_SURVEY =
            "has_user_dismissed_dashboard_survey"
        private const val HAS_USER_DISMISSED_DASHBOARD_6_MONTH_SURVEY =
            "has_user_dismissed_dashboard_survey_six"
        private const val HAS_USER_DISMISSED_DASHBOARD_3_MONTH_SURVEY =
            "has_user_dismissed_dashboard_survey_three"
        private const val HAS_USER_DISMISSED_CLINIC_CARD = "has_user_dismissed_clinic"
        private const val HAS_USER_DISMISSED_FACEBOOK = "has_user_dismissed_facebook"
        private const val HAS_USER_DISMISSED_LINK_ACCOUNT_IN_DASHBOARD =
            "has_user_dismissed_link_account_in_dashboard"
        private const val HAS_USER_DISMISSED_QUIT_FOR_GOOD =
            "has_user_dismissed_quit_for_good"
        private const val TIME_SLOT_ONE_DISMISSED = "time_slot_one_dismissed_time"
        private const val KEY_DISMISS_WALL_OF_FAME = "wall_of_fame"
    }
}
