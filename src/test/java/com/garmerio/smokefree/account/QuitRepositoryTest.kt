/*
 * Checks that QuitRepository, built over an in-memory quit source and two wrappers around one
 * SharedPreferences file, copies saved smoking habits into the single quit it stores. It also
 * checks that the quit's start time is mirrored under the widget_date key. The test saves the
 * habits first and only then calls saveQuitWith, and it expects the quit built there to carry
 * them.
 */
package com.garmerio.smokefree.account

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.account.quit.QuitEditInteractorTest.MemoryQuits
import com.garmerio.smokefree.account.quit.QuitPreferences
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Smoking habits saved from the settings come back, field by field, in the quit built from them. */
@RunWith(RobolectricTestRunner::class)
class QuitRepositoryTest {

    @Test
    fun savedHabitsLandInTheQuitAndTheWidgetDate() = runBlocking {
        // Both preference wrappers share this one file, so the widget date can be read straight
        // from it at the end.
        val prefs = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("test", Context.MODE_PRIVATE)
        val source = MemoryQuits()
        val repository = QuitRepository(source, RepositorySharedPreferences(prefs), QuitPreferences(prefs))

        repository.saveQuitPreferences(
            packetCost = 12.5f, smokePerDay = 20f, numberInPacket = 25f,
            smokingType = "cigarettes", wakeUpSmoking = 2
        )
        // The string has an explicit +0000 offset, so the expected millis below are built in UTC
        // rather than in the JVM default zone.
        repository.saveQuitWith("2024-01-10T08:00:00.000+0000")

        assertTrue(repository.hasQuitPrefSet())
        // single() also fails the test if saving created more than one quit.
        val quit = source.items.value.single()
        assertEquals(12.5f, quit.packetCost)
        assertEquals(20f, quit.cigarettesSmoked)
        assertEquals(25f, quit.cigarettesInPack)
        assertEquals(2, quit.indexFromCigarettesOnWaking)
        val start = DateTime(2024, 1, 10, 8, 0, DateTimeZone.UTC).millis
        assertEquals(start, quit.startDate.toDate().time)
        assertEquals(start, prefs.getLong("widget_date", 0L))
    }
}
