/*
 * Builds the hello message sent when the coach chat opens, carrying a profile summary of the
 * user's quit progress. getMessage reads nickname and language from preferences and takes the
 * first emission of quit data, diaries and cravings. From these it derives money saved since the
 * quit start, cravings resisted today and whether the user smoked today, then stringifies each
 * value into the profile.
 */
package com.garmerio.smokefree.coach.interactor

import com.google.firebase.Timestamp
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.coach.model.HelloMessageEntity
import com.garmerio.smokefree.coach.model.UserProfileEntity
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.repository.SharedDataRepository
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.tools.extensions.toSafeInt
import com.garmerio.smokefree.tools.extensions.date.timezoneOffsetInSeconds
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.date.toISOString
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.tools.utils.MathUtils
import kotlinx.coroutines.flow.firstOrNull
import org.joda.time.DateTime

class CoachHelloInteractor(
    private val repository: SharedDataRepository,
    private val preferencesManager: PreferencesManager,
    private val featureAccessManager: FeatureAccessManager
) {

    /**
     * Per-cigarette price: for example, packetCost 10 over 20 cigarettes gives 0.5. getMessage
     * passes this into the parameter named packetCost below.
     */
    private fun calculateCigaretteCost(quit: QuitEntity): Float {
        return quit.packetCost / quit.cigarettesInPack
    }

    /**
     * Money spent on smoking after the quit start and before now. Each diary adds its NRT spend
     * plus price times cigarettes smoked, and each craving adds price times its smoked count. With
     * price 0.5, a diary of 4 cigarettes and 2 NRT plus a craving of 2 cigarettes gives 2 + 2 + 1
     * = 5. The strict isAfter excludes entries dated exactly at startDate.
     */
    private fun calculateSpendFromDate(
        startDate: DateTime,
        packetCost: Float,
        diaries: List<DiaryEntity>?,
        cravings: List<CravingEntity>?
    ): Float {
        var spend = 0f
        diaries?.forEach {
            val date = it.date.toDateTime()
            if (date.isAfter(startDate) && date.isBeforeNow) {
                spend += (it.spendNrt ?: 0f) + packetCost * (it.smokedCount ?: 0f)
            }
        }
        var cravingSpend = 0f
        cravings?.forEach {
            val date = it.date.toDateTime()
            if (date.isAfter(startDate) && date.isBeforeNow) {
                cravingSpend += packetCost * it.smokedCount
            }
        }
        return spend + cravingSpend
    }

    private fun getCravingResisted(
        diaries: List<DiaryEntity>?,
        cravings: List<CravingEntity>?
    ): Int {
        var cravingCount = 0
        val now = DateTime.now()
        // Midnight today in the JVM default time zone marks the start of the window for both of
        // the today checks.
        val beginOfDay = now.withTime(0, 0, 0, 0)
        // Each diary dated today contributes its cravings count, and each craving dated today adds
        // one. So 2 diaries with 3 and 1 cravings plus 2 craving entries give 6.
        diaries?.filter {
            it.date >= beginOfDay.toTimestamp() && it.date <= Timestamp.now()
        }?.forEach { cravingCount += it.cravings.toSafeInt() }
        cravings?.filter {
            it.date >= beginOfDay.toTimestamp() && it.date <= Timestamp.now()
        }?.forEach { cravingCount++ }
        return cravingCount
    }

    private fun getIsSmokedToday(
        diaries: List<DiaryEntity>?,
        cravings: List<CravingEntity>?
    ): Boolean {
        // A null didSmoke counts as not smoked, and any single entry today with true makes the
        // result true.
        var isSmoked = false
        val now = DateTime.now()
        val beginOfDay = now.withTime(0, 0, 0, 0)
        diaries?.filter {
            it.date >= beginOfDay.toTimestamp() && it.date <= Timestamp.now()
        }?.forEach {
            if (it.didSmoke == true) {
                isSmoked = true
            }
        }
        cravings?.filter {
            it.date >= beginOfDay.toTimestamp() && it.date <= Timestamp.now()
        }?.forEach {
            if (it.didSmoke == true) {
                isSmoked = true
            }
        }
        return isSmoked
    }

    suspend fun getMessage(userId : String, chatId: String, isCheckIn: Boolean): HelloMessageEntity {
        val nickname = preferencesManager.getNickname()
        val languageCode = preferencesManager.getLanguageCode()

        // Without quit data, these defaults send 0 and an empty start date.
        var moneySaved: Number = 0
        var startDate = ""

        // Only the first emission of each flow is used, and an empty flow yields null.
        val quitEntity = repository.quitData().firstOrNull()
        val diaryEntity = repository.getDiaries().firstOrNull()
        val cravingsEntity = repository.getCravings().firstOrNull()

        if (quitEntity != null) {
            val quitStartDate = quitEntity.startDate.toDateTime()
            startDate = quitStartDate.toISOString()
            val quitDate = quitStartDate.millis
            val packetCost: Float = calculateCigaretteCost(quitEntity)
            val quitMoney = calculateSpendFromDate(quitStartDate, packetCost, diaryEntity, cravingsEntity)
            moneySaved = MathUtils.getMoneySaved(quitDate, quitMoney, quitEntity)
        }

        val cravingResisted = getCravingResisted(diaryEntity, cravingsEntity)
        val isSmokedToday = getIsSmokedToday(diaryEntity, cravingsEntity)

        val profile = UserProfileEntity(
            id = userId,
            timezoneOffset = timezoneOffsetInSeconds(),
            platform = "android",
            cravingsResisted = cravingResisted.toString(),
            badgesEarned = "",
            notSmoked = (!isSmokedToday).toString(),
            moneySaved = moneySaved.toString(),
            nickname = nickname ?: "",
            languageCode = languageCode,
            quitStartDate = startDate
        )

        // The chat id travels as the token, and source is set only for check-ins.
        return HelloMessageEntity(
            userId = userId,
            token = chatId,
            source = if (isCheckIn) "checkin" else null,
            hasOfflineStorage = "false",
            profile = profile
        )
    }

}
