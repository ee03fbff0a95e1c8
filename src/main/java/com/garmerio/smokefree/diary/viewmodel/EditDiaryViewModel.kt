/*
 * Checks the diary entry form and turns it into a DiaryEntity, or returns an Outcome.Error with a
 * string resource. It rejects an unanswered craving flag, a craving with zero cigarettes, or a
 * second entry on the same day. The same-day check reads the list passed to setDiariesList, so
 * that list must be set before validating. Saving goes straight to the repository.
 */
package com.garmerio.smokefree.diary.viewmodel

import androidx.lifecycle.ViewModel
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.tools.extensions.date.toUTCDateTime
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class EditDiaryViewModel(private val repository: DiaryRepository) : ViewModel() {

    /**
     * These are the entries checked for duplicates. The list starts empty, so nothing counts as a
     * duplicate until setDiariesList is called.
     */
    private var _diariesList: List<DiaryEntity>? = emptyList()

    fun validateDiaryEntry(
        entryId: String?,
        entryDate: DateTime,
        smokedCigarettesCount: Float,
        isCraving: Boolean?,
        happiness: Float,
        motivation: Float,
        stress: Float,
        howYouFeel: String?,
    ): Outcome<DiaryEntity> {
        if (isCraving == null) return Outcome.Error(R.string.error_choose_is_craving)

        if (isCraving && smokedCigarettesCount == 0f) {
            return Outcome.Error(R.string.warning_should_smoke_final_cigarette)
        }

        // Passing the entry's own id lets an edited entry keep its date without matching itself.
        if (isEntryAlreadyExist(entryDate, entryId)) {
            return Outcome.Error(R.string.error_there_is_record_for_this_date)
        }

        // documentId is set after construction, so an edit keeps its id and a new entry has null.
        return Outcome.Success(
            data = DiaryEntity(
                date = entryDate.toTimestamp(),
                severity = happiness,
                cravings = motivation,
                spendNrt = stress,
                smokedCount = smokedCigarettesCount,
                didSmoke = isCraving,
                notes = howYouFeel).also { it.documentId = entryId })
    }

    fun setDiariesList(newList: List<DiaryEntity>) {
        _diariesList = newList
    }

    private fun isEntryAlreadyExist(entryDateTime: DateTime, documentId: String?): Boolean {
        // Holds the start of the entry's day in UTC. For example, 23:30 at UTC+2 on the 5th is
        // 21:30 UTC, so this gives 00:00 UTC on the 5th.
        val endOfDay = entryDateTime.withZone(DateTimeZone.UTC).withTimeAtStartOfDay()

        if (_diariesList?.isEmpty() == true) return false

        for (entry in _diariesList!!) {
            val entryDate = entry.date.toDateTime()
            val currentEntryDate = entry.date.toUTCDateTime()

            // A null id checks every entry; otherwise the entry with the same id is skipped.
            if (documentId == null || documentId != entry.documentId) {
                // Same day either in UTC or in the entry's own time zone
                if (endOfDay == currentEntryDate ||
                    entryDateTime.withTimeAtStartOfDay() == entryDate.withTimeAtStartOfDay()
                ) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * This call is suspend, so the caller chooses the coroutine scope and dispatcher.
     */
    suspend fun saveEntry(entryDiary: DiaryEntity) {
        repository.saveItem(entryDiary)
    }
}
