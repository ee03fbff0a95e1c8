/*
 * Drives QuitEditInteractor over a QuitRepository backed by MemoryQuits and checks which
 * QuitEditOutcome each picked date yields. The tests seed the stored quits straight through the
 * state flow. The apply calls write back through the repository, and the results are read from
 * that same flow. MemoryQuits is also reused by QuitRepositoryTest.
 */
package com.garmerio.smokefree.account.quit

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.repository.data.DataSource
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Quit-date edits: what a picked date leads to, and what applying it stores. */
@RunWith(RobolectricTestRunner::class)
class QuitEditInteractorTest {

    /** Keeps quits in memory, replacing the one with the same document id. */
    class MemoryQuits : DataSource<QuitEntity> {
        /**
         * Tests overwrite this flow directly to seed quits and read it to inspect what was saved.
         */
        val items = MutableStateFlow<List<QuitEntity>>(emptyList())
        override suspend fun getItems() = items
        override suspend fun saveItem(t: QuitEntity) {
            // A quit without an id gets one from the current list size, so the first save into an
            // empty list is given "q0".
            if (t.documentId == null) t.documentId = "q${items.value.size}"
            // Filtering before appending replaces any quit with the same id, and the saved one
            // moves to the end of the list.
            items.value = items.value.filter { it.documentId != t.documentId } + t
        }
        override suspend fun deleteItem(t: QuitEntity) {
            items.value = items.value.filter { it.documentId != t.documentId }
        }
    }

    private val source = MemoryQuits()
    private val interactor = ApplicationProvider.getApplicationContext<Context>().let { context ->
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        QuitEditInteractor(
            QuitRepository(source, RepositorySharedPreferences(prefs), QuitPreferences(prefs)),
            QuitStateCalculator()
        )
    }

    /**
     * Builds a quit with a fixed id; a null end leaves endDate null, which these tests use for the
     * ongoing attempt.
     */
    private fun quit(id: String, start: DateTime, end: DateTime?) =
        QuitEntity(startDate = start.toTimestamp(), endDate = end?.toTimestamp()).apply { documentId = id }

    /**
     * Without a zone, Joda uses the JVM default zone; every check compares millis, so that zone
     * does not change the results.
     */
    private val jan1 = DateTime(2024, 1, 1, 8, 0)
    private val feb1 = DateTime(2024, 2, 1, 8, 0)

    @Test
    fun singleQuitOrNoneOrALaterDate() = runBlocking {
        // With nothing stored, any picked date is an Error.
        assertEquals(QuitEditOutcome.Error, interactor.onDatePicked(jan1))

        source.items.value = listOf(quit("a", feb1, null))
        // With one open quit, a date after its start asks whether to start a new attempt or
        // update; the next call shows that a date before the start updates it.
        assertEquals(QuitEditOutcome.AskNewOrUpdate(feb1.plusDays(3)), interactor.onDatePicked(feb1.plusDays(3)))

        val outcome = interactor.onDatePicked(jan1)
        assertEquals(QuitEditOutcome.UpdateQuitDate(jan1), outcome)
        interactor.applyUpdate(jan1)
        // applyUpdate is expected to overwrite the start of the existing quit rather than add a
        // second one.
        assertEquals(jan1.millis, source.items.value.single().startDate.toDate().time)
    }

    @Test
    fun dateInsideAnEarlierAttemptEndsItThere() = runBlocking {
        // Listed newest first: b is open from feb1, and a ran from jan1 to feb1.
        source.items.value = listOf(quit("b", feb1, null), quit("a", jan1, feb1))
        val picked = jan1.plusDays(10)

        // jan1 plus 10 days falls inside a's span, so the outcome carries quit a with its end
        // already set to the picked date.
        val outcome = interactor.onDatePicked(picked) as QuitEditOutcome.AdjustPreviousEnds
        assertEquals("a", outcome.previousQuit?.documentId)
        assertEquals(picked.millis, outcome.previousQuit?.endDate?.toDate()?.time)

        interactor.applyAdjust(outcome.previousQuit, picked)
        val stored = source.items.value.associateBy { it.documentId }
        assertEquals(picked.millis, stored.getValue("a").endDate?.toDate()?.time)
        // Applying moves a's end and b's start to the same instant, so no gap is left between the
        // two attempts.
        assertEquals(picked.millis, stored.getValue("b").startDate.toDate().time)
    }

    @Test
    fun dateBeforeEveryAttemptIsAConflictAndAfterClosedOnesAnError() = runBlocking {
        // Both attempts are closed: a runs from jan1 to jan6, and b starts and ends at feb1.
        source.items.value = listOf(quit("b", feb1, feb1), quit("a", jan1, jan1.plusDays(5)))

        val conflict = interactor.onDatePicked(jan1.minusDays(1)) as QuitEditOutcome.ShowConflict
        assertEquals(jan1.millis, conflict.previousQuitDate.millis)
        // Jan 21 lies between a's end and b's start, and it is also expected to conflict.
        assertTrue(interactor.onDatePicked(jan1.plusDays(20)) is QuitEditOutcome.ShowConflict)
        // A date equal to the latest closed quit's start and end is expected to be an Error.
        assertEquals(QuitEditOutcome.Error, interactor.onDatePicked(feb1))
    }
}
