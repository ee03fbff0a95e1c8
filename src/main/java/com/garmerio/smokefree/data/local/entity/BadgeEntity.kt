/*
 * Holds one badge's definition and its earned state, and decides whether it has been earned
 * according to the category in type. Each validate method first checks that type matches its own
 * category and throws IllegalStateException otherwise. It then sets isEarned and, for time, health
 * and money badges, also sets timestamp. Because these are mutable vars, validation changes the
 * instance in place, and backgroundId reflects the result on the next read.
 */
package com.garmerio.smokefree.data.local.entity

import android.content.Context
import android.os.Parcelable
import com.garmerio.smokefree.R
import com.garmerio.smokefree.badges.data.ConstantsBadges
import com.garmerio.smokefree.health.model.HealthItemState
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class BadgeEntity(
        val type: Int,
        val target: Int = 0,
        val subtype: Int = 0,
        val title: Int = 0,
        val description: Int = 0,
        private val _backgroundEarnedId: Int = 0,
        private val _backgroundNotEarnedId: Int = 0,
        val isProOnly: Boolean = false,
        var isEarned: Boolean = false,
        var timestamp: DateTime? = null
) : Parcelable {

    /** The form RepositoryBadge builds its catalogue in: value is the target, unit the subtype. */
    constructor(
            type: Int, value: Int = 0, unit: Int = 0, title: Int = 0, dateSubtitle: Int = 0,
            badgeIcon: Int, badgeLockedIcon: Int, date: DateTime? = null, replaceArgs: Boolean,
            isEvent: Boolean = false
    ) : this(type, value, unit, title, dateSubtitle, badgeIcon, badgeLockedIcon, timestamp = date)

    /**
     * Picks the earned or locked background from the current isEarned, so the result changes after
     * a validate call.
     */
    val backgroundId: Int
        get() = if (isEarned) _backgroundEarnedId else _backgroundNotEarnedId

    val earnedBackgroundId: Int
        get() = _backgroundEarnedId

    /**
     * For type 1, title is a format string whose argument is the quantity string from
     * ConstantsBadges.getTimeId(subtype) chosen for target; target 3 selects the form for 3. For
     * type 7, title is itself a plural resource.
     */
    fun getTitle(context: Context): String {
        return when (type) {
            // time badge
            1 -> context.resources.getString(title,
                    context.resources.getQuantityString(ConstantsBadges.getTimeId(subtype), target))
            // diary badge
            7 -> context.resources.getQuantityString(title, target)
            else -> context.resources.getString(title)
        }
    }

    fun getNotificationTitle(context: Context): String {
        return when (type) {
            // time badge
            1 -> {
                // Unlike getTitle, the argument starts with the number itself: target 3 gives "3 "
                // followed by the unit's quantity string. Any exception while formatting falls
                // back to the unformatted title.
                try {
                    context.resources.getString(title,
                            (target.toString() + " " + context.resources.getQuantityString(ConstantsBadges.getTimeId(subtype), target)))
                } catch (e: Exception) {
                    context.resources.getString(title)
                }
            }
            else -> context.resources.getString(title)
        }
    }

    fun validateCigarettes(cigaretteCount: Float) {
        if (type != 2) throw IllegalStateException(WRONG_TYPE_TEXT)
        // The Float count is compared with the Int target, so 19.5 cigarettes does not earn a
        // target of 20.
        isEarned = cigaretteCount >= target
    }

    @Throws(IllegalStateException::class)
    fun validateCravings(copingCount: Int) {
        if (type != 3) throw IllegalStateException(WRONG_TYPE_TEXT)
        isEarned = copingCount >= target
    }

    @Throws(IllegalStateException::class)
    fun validateDiaries(diaryCount: Int) {
        if (type != 7) throw IllegalStateException(WRONG_TYPE_TEXT)
        isEarned = diaryCount >= target
    }

    fun validateEvents(eventBadges: List<Int>) {
        if (type != 10) throw IllegalStateException(WRONG_TYPE_TEXT)
        // Here subtype is matched as an identifier against the list, and target plays no part.
        isEarned = eventBadges.contains(subtype)
    }

    @Throws(IllegalStateException::class)
    fun validateHealth(
            currentDate: DateTime,
            healthNeededSeconds: Array<HealthItemState>
    ) {
        if (type != 4) throw IllegalStateException(WRONG_TYPE_TEXT)
        // healthNeededSeconds is indexed by subtype, so subtype must be a valid index into the
        // array.
        isEarned = (healthNeededSeconds[subtype].valid
                && healthNeededSeconds[subtype].secondsRemaining <= 0)
        // Sets the timestamp to when the health item completes, currentDate plus secondsRemaining;
        // it lies in the past once the remaining seconds are negative.
        timestamp = currentDate.plusSeconds(healthNeededSeconds[subtype].secondsRemaining)
    }

    @Throws(IllegalStateException::class)
    fun validateMissions(missionCount: Int) {
        if (type != 6) throw IllegalStateException(WRONG_TYPE_TEXT)
        isEarned = missionCount >= target
    }

    @Throws(IllegalStateException::class)
    fun validateMoneySaved(quitDateTime: DateTime, moneySaved: Float, cigarettePrice: Float) {
        if (type != 5) throw IllegalStateException(WRONG_TYPE_TEXT)
        isEarned = moneySaved >= target
        // Adds target divided by cigarettePrice as seconds, truncated to an Int. For example,
        // target 50 at price 0.5 adds 100 seconds.
        timestamp = quitDateTime.plusSeconds((target / cigarettePrice).toInt())
    }

    @Throws(IllegalStateException::class)
    fun validateSpecial(
            cigarettePrice: Float,
            moneySaved: Float,
            diaryCount: Int,
            completedChallengesCount: Int,
            completedMissionsCount: Int,
            hasValidPerfectOne: Boolean,
            hasValidStreakNormal: Boolean,
            hasValidStreakPerfect: Boolean,
            hasDurationXpBadge: Boolean,
            hasDurationCigaretteBadge: Boolean,
            hasValidMarch: Boolean
    ) {
        if (type != 8) throw IllegalStateException(WRONG_TYPE_TEXT)
        // Special badges are told apart by their title resource id. For example, at price 0.4 the
        // obj_milter badge needs more than 10 saved.
        isEarned = when (title) {
            R.string.obj_milter -> moneySaved > cigarettePrice * 25
            R.string.obj_driven -> diaryCount > 0 && completedMissionsCount > 0 && completedChallengesCount > 0
            R.string.obj_crazy_eight -> hasValidPerfectOne
            R.string.obj_fresh_air -> hasDurationCigaretteBadge
            R.string.obj_april_fool -> hasValidStreakPerfect
            R.string.obj_new_year -> hasValidStreakNormal
            R.string.obj_xp -> hasDurationXpBadge
            R.string.obj_march -> hasValidMarch
            else -> false
        }
    }

    @Throws(IllegalStateException::class)
    fun validateTime(quitDateTime: DateTime) {
        if (type != 1) throw IllegalStateException(WRONG_TYPE_TEXT)
        // subtype is the time unit of the target: hours, days, weeks, months, years
        timestamp = when (subtype) {
            0 -> quitDateTime.plusHours(target)
            1 -> quitDateTime.plusDays(target)
            2 -> quitDateTime.plusWeeks(target)
            3 -> quitDateTime.plusMonths(target)
            4 -> quitDateTime.plusYears(target)
            else -> throw IllegalStateException("unknown badge time period")
        }
        // Earned once the computed timestamp is before the current time. The !! holds because
        // every branch of the when above either assigns or throws.
        isEarned = timestamp!!.isBeforeNow
    }

    companion object {
        private const val WRONG_TYPE_TEXT = "Wrong badge type"
    }
}
