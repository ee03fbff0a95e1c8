/*
 * Runs EditDiaryViewModel and DiaryViewModel over a DiaryRepository backed by an in-memory Room
 * database, so saves, edits and deletes are checked by reading the repository's flow. It also
 * checks the validation errors and the static check-in streak count.
 */
package com.garmerio.smokefree.diary

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.database.AppDatabase
import com.garmerio.smokefree.diary.viewmodel.DiaryViewModel
import com.garmerio.smokefree.diary.viewmodel.EditDiaryViewModel
import com.garmerio.smokefree.repository.local.LocalDiaryDataSource
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Diary entries through the diary's view models over the app's local diary source. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiaryTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), AppDatabase::class.java).build()
    /**
     * A dynamic proxy of AccountManager answers "account-1" for getAccountId and null for every
     * other method.
     */
    private val account = RepositoryAccount(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountManager::class.java)) { _, method, _ ->
            if (method.name == "getAccountId") "account-1" else null
        } as AccountManager
    )
    private val repository = DiaryRepository(LocalDiaryDataSource(db.diaryDao(), account))
    private val editor = EditDiaryViewModel(repository)
    /**
     * Two days back at 9:00, so plusHours(3) and plusHours(5) stay on the same calendar day.
     */
    private val day = DateTime.now().minusDays(2).withTime(9, 0, 0, 0)

    @After
    fun close() = db.close()

    /**
     * Casts to Outcome.Success, so any validation error fails the test with a ClassCastException.
     * The fixed 7, 3 and 1.5 land in severity, cravings and spendNrt, as the first test checks.
     */
    private fun EditDiaryViewModel.valid(id: String?, date: DateTime, count: Float, smoked: Boolean?, notes: String) =
        (validateDiaryEntry(id, date, count, smoked, 7f, 3f, 1.5f, notes) as Outcome.Success).data

    @Test
    fun entryIsAddedEditedAndDeleted() = runBlocking<Unit> {
        editor.saveEntry(editor.valid(null, day, 2f, true, "lapse").apply { accountId = "account-1"; documentId = "e1" })
        val saved = repository.getItems().first().single()
        assertEquals(listOf(7f, 3f, 1.5f, 2f), listOf(saved.severity, saved.cravings, saved.spendNrt, saved.smokedCount))
        assertEquals(true, saved.didSmoke)

        // The editor is handed the stored entries so it can find "e1". The second save then leaves
        // a single row holding the edited notes and didSmoke.
        editor.setDiariesList(listOf(saved))
        editor.saveEntry(editor.valid("e1", day.plusHours(3), 0f, false, "edited").apply { accountId = "account-1" })
        assertEquals(listOf("edited" to false), repository.getItems().first().map { it.notes to it.didSmoke })

        DiaryViewModel(repository).deleteEntry(repository.getItems().first().single())
        // Deletion completes on its own schedule, so the flow is awaited until it emits an empty
        // list, for at most five seconds.
        withTimeout(5_000) { repository.getItems().first { it.isEmpty() } }
    }

    @Test
    fun validationReturnsItsErrors() {
        editor.setDiariesList(listOf(DiaryEntity(date = day.toTimestamp()).apply { documentId = "e1" }))
        val other = day.minusDays(1)
        fun error(id: String?, date: DateTime, count: Float, smoked: Boolean?) =
            (editor.validateDiaryEntry(id, date, count, smoked, 5f, 0f, 0f, null) as Outcome.Error).messageId

        // Expected errors by case: no smoked choice; smoked true with a count of 0; a new entry on
        // the day that already holds "e1". Validating "e1" itself on that day passes.
        assertEquals(R.string.error_choose_is_craving, error(null, other, 0f, null))
        assertEquals(R.string.warning_should_smoke_final_cigarette, error(null, other, 0f, true))
        assertEquals(R.string.error_there_is_record_for_this_date, error(null, day.plusHours(5), 1f, true))
        assertEquals("same entry", editor.valid("e1", day.plusHours(5), 1f, true, "same entry").notes)
    }

    @Test
    fun streakCountsSmokeFreeDaysBackFromTodayUntilAGapOrALapse() {
        fun entry(daysAgo: Int, smoked: Boolean?) =
            DiaryEntity(date = DateTime.now().minusDays(daysAgo).withTime(12, 0, 0, 0).toTimestamp(), didSmoke = smoked)

        // Worked cases: today and yesterday count (a null didSmoke counts here), and the gap at
        // day 2 stops the streak at 2. With no entry today, yesterday still counts and the lapse
        // two days ago stops it at 1. With nothing today or yesterday, the streak is 0.
        assertEquals(2, DiaryRepository.checkInStreak(listOf(entry(0, false), entry(1, null), entry(3, false))))
        assertEquals(1, DiaryRepository.checkInStreak(listOf(entry(1, false), entry(2, true), entry(3, false))))
        assertEquals(0, DiaryRepository.checkInStreak(listOf(entry(2, false), entry(3, false))))
    }
}
