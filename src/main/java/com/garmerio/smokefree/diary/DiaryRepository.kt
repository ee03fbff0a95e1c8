package com.garmerio.smokefree.diary

import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.repository.data.DataSource
import com.garmerio.smokefree.tools.extensions.safeFlow
import com.garmerio.smokefree.tools.extensions.date.toLocalTime
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime
import org.joda.time.Days

class DiaryRepository(
    private val dataSource: DataSource<DiaryEntity>
) {

    suspend fun getItems(): Flow<List<DiaryEntity>> {
        return dataSource.getItems().safeFlow()
    }

    suspend fun deleteItem(item: DiaryEntity) {
        dataSource.deleteItem(item)
    }

    suspend fun saveItem(item: DiaryEntity) {
        dataSource.saveItem(item)
    }

    companion object {
        /**
         * Counts leading smoke-free entries in list order, stopping at the first smoked entry or
         * date gap.
         */
        fun checkInStreak(diaries: List<DiaryEntity>): Int {
            // Checks the streak. Counts sequential no smoked days.
            var lastDate: DiaryEntity? = null
            var streak = 0
            for (current in diaries) {
                // Only an explicit true ends the count; a null didSmoke still counts as
                // smoke-free.
                if (current.didSmoke == true) {
                    break
                }
                lastDate?.let {
                    val prev = it.date.toLocalTime().withTimeAtStartOfDay()
                    val curr = current.date.toLocalTime().withTimeAtStartOfDay()
                    // Both dates are cut to local start of day, so two entries on one day give 0
                    // and both count. The list is newest first, so prev is the later day.
                    val difference = Days.daysBetween(curr, prev).days
                    if (difference > 1) {
                        return streak
                    }
                } ?: run {
                    val curr = current.date.toLocalTime().withTimeAtStartOfDay()
                    // if diff is less than -1 -> day is older than yesterday -> no streak
                    // if diff is more than 0 -> day is in the future -> no streak
                    val dayDiff = Days.daysBetween(DateTime.now().withTimeAtStartOfDay(), curr).days
                    // Example: a first entry dated yesterday gives -1 and today gives 0, so either
                    // starts a streak; any other day returns 0.
                    if (dayDiff < -1 || dayDiff > 0) {
                        return streak
                    }
                }
                streak++
                lastDate = current
            }
            return streak
        }
    }
}
