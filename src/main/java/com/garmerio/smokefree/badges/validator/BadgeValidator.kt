/*
 * BadgeValidator collects the user's quit data, status, badge definitions, diaries, cravings,
 * mission statuses, health entries, event participation and certificates through setters into
 * nullable fields. It then turns them into progress figures in getValidatedBadges. Diaries and
 * cravings are first narrowed to entries after the quit start and before now. From them come
 * cigarettes avoided, cravings resisted, money saved, health states, completed missions and a
 * weekend streak. Each badge is handed to the validator matching its type code, pro-only badges
 * are forced unearned for non-pro users, and unearned event badges are dropped from the result.
 */
package com.garmerio.smokefree.badges.validator

import com.google.firebase.Timestamp
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.entity.BadgeEntity
import com.garmerio.smokefree.data.local.entity.HealthEntity
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.data.remote.entity.firebase.MissionStatusEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.health.interactor.HealthStateCalculator
import com.garmerio.smokefree.health.model.SmokingStatus
import com.garmerio.smokefree.joinable.model.EventParticipantEntity
import com.garmerio.smokefree.missions.MissionsValidator
import com.garmerio.smokefree.survey.model.Certificates
import com.garmerio.smokefree.tools.date.DateTimeProvider
import com.garmerio.smokefree.tools.extensions.toSafeFloat
import com.garmerio.smokefree.tools.extensions.date.getSeconds
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.date.toUTCDateTime
import com.garmerio.smokefree.tools.utils.MathUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import kotlin.math.max

class BadgeValidator(
    private val missionsValidator: MissionsValidator,
    private val healthStateCalculator: HealthStateCalculator,
    private val dateTimeProvider: DateTimeProvider
) {
    /**
     * Every input starts as null and stays null until its setter runs; the first seven are
     * required by getValidatedBadges, while events and certificates are optional.
     */
    private var _quitData: QuitEntity? = null
    private var _userStatus: StatusEntity? = null
    private var _badgesList: List<BadgeEntity>? = null
    private var _missionStatuses: List<MissionStatusEntity>? = null
    private var _participatingEvents: List<EventParticipantEntity>? = null
    private var _certificates: List<Certificates>? = null
    private var _diariesList: List<DiaryEntity>? = null
    private var _cravingList: List<CravingEntity>? = null
    private var _healthArray: List<HealthEntity>? = null

    /**
     * Returns null while any of the seven required inputs is unset, so callers must set them all
     * first. The returned list holds the same BadgeEntity objects, updated in place.
     */
    fun getValidatedBadges(): List<BadgeEntity>? {
        val finalQuitData = _quitData ?: return null
        val finalUserStatus = _userStatus ?: return null
        val finalBadgeList = _badgesList ?: return null
        val finalDiariesList = _diariesList ?: return null
        val finalCravingList = _cravingList ?: return null
        val finalMissionsStatusesList = _missionStatuses ?: return null
        val finalHealthArray = _healthArray ?: return null

        val quitDate = finalQuitData.startDate.toDateTime()
        val afterQuitCravings = finalCravingList.filter { craving -> cravingFilter(craving, quitDate) }
        val afterQuitDiaries = finalDiariesList.filter { diary -> diaryFilter(diary, quitDate) }
        // Ascending date order is the order the weekend check and the money calculation receive.
        val sortedDiaries = afterQuitDiaries.sortedBy { it.date.seconds }

        // Elapsed seconds since the quit start, read from Firebase's Timestamp clock.
        val timeSinceQuit = (Timestamp.now().seconds - finalQuitData.startDate.seconds)

        val progressAverages = calculateProgressValues(quitDate, afterQuitCravings, sortedDiaries)

        val lastSmoked = progressAverages.first
        val totalCravings = progressAverages.second
        // totalSmoked feeds the cigarettes-avoided figure below. At 20 cigarettes a day and 259200
        // seconds (3 days) since quitting, 20 × 259200 / 86400 = 60 expected, and with 5 smoked
        // the result is 55.
        val totalSmoked = progressAverages.third
        // 86400 seconds per day
        val cigarettesAfterQuit = (((finalQuitData.cigarettesSmoked * timeSinceQuit) / 86400f) - totalSmoked)

        val isWeekendVictory = checkWeekendVictoryStatus(sortedDiaries)

        val costOfPack = finalQuitData.packetCost
        val moneySpend = MathUtils.getTotalMoneySpend(finalQuitData.startDate.toDateTime(), finalQuitData.packetCost / finalQuitData.cigarettesInPack, sortedDiaries, afterQuitCravings)
        val cashSaved = MathUtils.getTotalMoneySaved(finalQuitData, moneySpend)
        val pricePerCig = finalQuitData.packetCost / finalQuitData.cigarettesInPack
        // Daily smoking cost spread over seconds; 20 cigarettes at 0.5 each gives 10 per day, or
        // 10 / 86400 per second.
        val currentSpending = (finalQuitData.cigarettesSmoked * pricePerCig) / 86400f
        // lastSmoked is null when no smoking after the quit start was recorded.
        val healthState = SmokingStatus(
            currentDate = dateTimeProvider.getTimeNow(),
            quitStartDate = quitDate,
            lastSmokingDate = lastSmoked
        )


        // One achievement state per health entry, kept in the same order as the health list.
        val achievementState = finalHealthArray.map {
            healthStateCalculator.calculateState(healthState, it, true)
        }.toTypedArray()

        // Holds string resource ids used as event markers. Only the first participation entry is
        // checked, and only for one event id. The one-month marker also needs the completed
        // one-month survey and a certificate with month 1.
        val events = mutableListOf<Int>()
        _participatingEvents?.let { participatingEvents ->
            participatingEvents.firstOrNull()?.let { eventParticipantEntity ->
                if (eventParticipantEntity.eventId == "sft_jan22") {
                    events.add(R.string.sft_participation)
                    val isCertificateEarnedForJanuary =
                        _certificates?.firstOrNull { certificate ->
                            certificate.month == 1
                        } != null
                    if (finalUserStatus.hasCompletedOneMonthSurvey && isCertificateEarnedForJanuary) {
                        events.add(R.string.sft_one_month)
                    }

                }
            }
        }


        // Badges whose type has no branch here skip validation but still go through the pro-only
        // check below.
        finalBadgeList.forEach {
            when (it.type) {
                // days
                1 -> {
                    it.validateTime(finalQuitData.startDate.toDateTime())
                }

                // cigarettes
                2 -> {
                    it.validateCigarettes(cigarettesAfterQuit)
                }

                // cravings
                3 -> {
                    it.validateCravings(totalCravings)
                }

                // health
                4 -> {
                    it.validateHealth(dateTimeProvider.getTimeNow(), achievementState)
                }

                // money
                5 -> {
                    it.validateMoneySaved(
                        finalQuitData.startDate.toDateTime(),
                        cashSaved,
                        currentSpending
                    )
                }

                // missions
                6 -> {
                    // Only completed mission statuses are counted.
                    it.validateMissions(finalMissionsStatusesList.filter { missionStatus ->
                        missionStatus.isCompleted
                    }.size)
                }

                // diaries
                7 -> {
                    it.validateDiaries(sortedDiaries.size)
                }

                // special
                8 -> {
                    it.validateSpecial(
                        costOfPack, cashSaved,
                        finalMissionsStatusesList.count { missionStatus ->
                            missionStatus.isCompleted
                        },
                        sortedDiaries.size,
                        afterQuitCravings.size,
                        isWeekendVictory,
                        finalUserStatus.isPro,
                        finalUserStatus.hasCompletedOneMonthSurvey,
                        finalUserStatus.hasCompletedThreeMonthSurvey,
                        finalUserStatus.hasSharedApp,
                        areAllMissionsComplete(finalMissionsStatusesList)
                    )
                }

                // events
                10 -> {
                    it.validateEvents(events)
                }
            }
            // Runs after validation so it overrides whatever the validator set for pro-only
            // badges.
            if (!finalUserStatus.isPro && it.isProOnly) {
                it.isEarned = false
            }
        }
        // Every badge is kept, earned or not, except unearned type-10 badges with the two event
        // subtypes.
        return finalBadgeList.filter {
            !it.unlockedSmokeFreeTogetherBadges()
        }
    }

    /**
     * True only for an unearned type-10 badge whose subtype is one of the two event resource ids;
     * such badges are removed from the result.
     */
    private fun BadgeEntity.unlockedSmokeFreeTogetherBadges(): Boolean =
        ((subtype == R.string.sft_participation || subtype == R.string.sft_one_month) && type == 10 && !isEarned)


    private fun areAllMissionsComplete(list: List<MissionStatusEntity>): Boolean =
        missionsValidator.areAllMissionsComplete(list)

    /**
     * Passing null clears the quit data, which makes getValidatedBadges return null again.
     */
    fun setQuitData(quitData: QuitEntity?) {
        _quitData = quitData
    }

    fun setBadgeList(newBadges: List<BadgeEntity>) {
        _badgesList = newBadges
    }

    fun setDiaries(newDiaries: List<DiaryEntity>) {
        _diariesList = newDiaries
    }

    fun setCravings(newCravings: List<CravingEntity>) {
        _cravingList = newCravings
    }

    fun setHealth(newHealth: List<HealthEntity>) {
        _healthArray = newHealth
    }

    fun setMissionsStatuses(newMissionsStatuses: List<MissionStatusEntity>) {
        _missionStatuses = newMissionsStatuses
    }

    /**
     * A null status likewise makes getValidatedBadges return null.
     */
    fun setUserStatus(userStatus: StatusEntity?) {
        _userStatus = userStatus
    }

    fun setEvents(newEvents: List<EventParticipantEntity>) {
        _participatingEvents = newEvents
    }

    fun setCertificates(certificates: List<Certificates>) {
        _certificates = certificates
    }

    /**
     * Day and week values are taken in UTC, using Joda's ISO week-based year, so weeks run Monday
     * to Sunday.
     */
    private fun DiaryEntity.getDayOfWeek() = date.toUTCDateTime().dayOfWeek

    private fun DiaryEntity.getWeekyear() = date.toUTCDateTime().weekyear

    private fun DiaryEntity.getWeekOfWeekyear() = date.toUTCDateTime().weekOfWeekyear

    /**
     * Two diaries share a week when both the week-based year and the week number match.
     */
    private fun DiaryEntity.isForSameWeek(other: DiaryEntity) =
        (getWeekyear() == other.getWeekyear() && getWeekOfWeekyear() == other.getWeekOfWeekyear())

    /**
     * True once the diary's date plus one day lies in the past, i.e. the entry is at least a day
     * old.
     */
    private fun DiaryEntity.isBeforeToday() = date.toUTCDateTime().plusDays(1).isBeforeNow

    /**
     * Both bounds are strict, so a craving stamped exactly at the quit start is excluded.
     */
    private fun cravingFilter(craving: CravingEntity, quitData: DateTime) =
        craving.date.toDateTime().isBeforeNow && craving.date.toDateTime().isAfter(quitData)

    private fun diaryFilter(diary: DiaryEntity, quitData: DateTime) =
        diary.date.toDateTime().isBeforeNow && diary.date.toDateTime().isAfter(quitData)

    // True when some past week has smoke-free diary entries on both Saturday and Sunday
    private fun checkWeekendVictoryStatus(diariesList: List<DiaryEntity>): Boolean {
        // Keeps smoke-free Saturday and Sunday diaries and groups them by "weekyear:week". Because
        // ISO weeks end on Sunday, a Saturday and the following Sunday share one key.
        diariesList.filter {
            it.didSmoke == false && (it.getDayOfWeek() == DateTimeConstants.SATURDAY || it.getDayOfWeek() == DateTimeConstants.SUNDAY)
        }.groupBy {
            "${it.getWeekyear()}:${it.getWeekOfWeekyear()}"
        }.forEach { mapEntry ->
            mapEntry.value.let {
                val isSaturdaySafe = it.any { entry ->
                    entry.getDayOfWeek() == DateTimeConstants.SATURDAY
                }
                val isSundaySafe = it.any { entry ->
                    entry.getDayOfWeek() == DateTimeConstants.SUNDAY
                }
                // At least one entry of the pair must be a day old.
                val isDateBeforeToday = it.any { entry ->
                    entry.isBeforeToday()
                }
                if (isSaturdaySafe && isSundaySafe && isDateBeforeToday) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Walks cravings, then diaries, and returns the latest smoking date, the resisted-craving
     * count and the total cigarettes smoked.
     */
    private fun calculateProgressValues(
        quitData: DateTime,
        cravingsAfterQuit: List<CravingEntity>,
        diariesAfterQuit: List<DiaryEntity>
    ): Triple<DateTime?, Int, Float> {
        // lastSmoked is the latest smoking date across cravings and diaries, whatever their
        // iteration order.
        var lastSmoked: DateTime? = null
        var totalCravings = 0
        var totalSmoked = 0f

        // A craving without smoking counts as one resisted craving; its smokedCount is added to
        // the total either way.
        cravingsAfterQuit.forEach {
            val didSmoke = it.didSmoke == true
            if (!didSmoke) totalCravings++
            totalSmoked += it.smokedCount
            if (didSmoke && it.date.seconds > quitData.getSeconds()) {
                val smokedDate = it.date.toDateTime()
                // Replaces lastSmoked when it is still null or not later than this date, so the
                // latest date wins.
                if (lastSmoked?.isAfter(smokedDate) != true) lastSmoked = smokedDate
            }
        }
        diariesAfterQuit.forEach {
            // Resisted cravings are logged cravings minus cigarettes smoked, floored at zero.
            // Cravings 5 and smoked 2 give 3; cravings 1 and smoked 3 give 0. A null smokedCount
            // counts as 0.
            totalCravings += max(it.cravings.toSafeFloat() - (it.smokedCount ?: 0f), 0f).toInt()
            totalSmoked += (it.smokedCount ?: 0f)
            if (it.didSmoke == true) {
                if (it.date.seconds > quitData.getSeconds()) {
                    val smokedDate = it.date.toDateTime()
                    if (lastSmoked?.isAfter(smokedDate) != true) lastSmoked = smokedDate
                }
            }
        }
        return Triple(lastSmoked, totalCravings, totalSmoked)
    }

}
