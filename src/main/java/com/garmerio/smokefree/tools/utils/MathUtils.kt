package com.garmerio.smokefree.tools.utils

import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.tools.extensions.date.getSeconds
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.toSafeInt
import org.joda.time.DateTime

/**
 * Quit arithmetic shared by the dashboard cards: durations are in seconds, a day has 86400.
 */
object MathUtils {
    private const val SECONDS_PER_DAY = 86400f
    // Time a cigarette takes, as the older progress screens counted it.
    private const val SECONDS_PER_CIGARETTE = 300f

    private fun secondsSinceQuit(quit: QuitEntity) = DateTime.now().getSeconds() - quit.startDate.seconds

    private fun DateTime.isInQuit(startDate: DateTime) = isAfter(startDate) && isBeforeNow

    /** What the quit's daily smoking would have cost over duration seconds, less spend. */
    fun getMoneySaved(duration: Long, spend: Float, quit: QuitEntity): Float =
        quit.cigarettesSmoked * (quit.packetCost / quit.cigarettesInPack) / SECONDS_PER_DAY * duration - spend

    fun getTotalMoneySaved(quit: QuitEntity, spend: Float): Float = getMoneySaved(secondsSinceQuit(quit), spend, quit)

    fun getTotalCigaretteMoneySpent(startDate: DateTime, cigarettePrice: Float, diaries: List<DiaryEntity>, cravings: List<CravingEntity>): Float =
        diaries.filter { it.date.toDateTime().isInQuit(startDate) }.sumOf { (cigarettePrice * (it.smokedCount ?: 0f)).toDouble() }.toFloat() +
            cravings.filter { it.date.toDateTime().isInQuit(startDate) }.sumOf { (cigarettePrice * it.smokedCount).toDouble() }.toFloat()

    fun getTotalNrtMoneySpent(startDate: DateTime, diaries: List<DiaryEntity>): Float =
        diaries.filter { it.date.toDateTime().isInQuit(startDate) }.sumOf { (it.spendNrt ?: 0f).toDouble() }.toFloat()

    fun getTotalMoneySpend(startDate: DateTime, cigarettePrice: Float, diaries: List<DiaryEntity>, cravings: List<CravingEntity>): Float =
        getTotalCigaretteMoneySpent(startDate, cigarettePrice, diaries, cravings) + getTotalNrtMoneySpent(startDate, diaries)

    /** Cigarettes the quit's daily rate would have given since the start, less those logged as smoked. */
    fun getTotalCigNotSmoked(quit: QuitEntity, diaries: List<DiaryEntity>, cravings: List<CravingEntity>): Float {
        val startDate = DateTime(quit.startDate.seconds * 1000L)
        return quit.cigarettesSmoked * secondsSinceQuit(quit) / SECONDS_PER_DAY -
            diaries.filter { it.date.toDateTime().isInQuit(startDate) }.sumOf { (it.smokedCount ?: 0f).toDouble() }.toFloat() -
            cravings.filter { it.date.toDateTime().isInQuit(startDate) }.sumOf { it.smokedCount.toDouble() }.toFloat()
    }

    fun getTotalTimeNotSmoked(quit: QuitEntity, diaries: List<DiaryEntity>, cravings: List<CravingEntity>): Float =
        getTotalCigNotSmoked(quit, diaries, cravings) * SECONDS_PER_CIGARETTE

    /** Cravings logged without smoking: a diary adds its craving count, a craving entry one. */
    fun getTotalCravingResisted(diaries: List<DiaryEntity>, cravings: List<CravingEntity>): Int =
        diaries.filter { it.didSmoke == false }.sumOf { it.cravings.toSafeInt() } + cravings.count { it.didSmoke == false }
}
