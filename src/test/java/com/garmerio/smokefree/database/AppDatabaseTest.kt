/*
 * Builds a database file with the app's Room builder and rewrites it by hand into the version-1
 * shape. It then reopens the file through the same builder and checks that the old stress level
 * row survives and that the quits table works again.
 */
package com.garmerio.smokefree.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.database.entities.QuitLocal
import com.garmerio.smokefree.database.entities.StressLevelLocal
import com.google.firebase.Timestamp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The schema upgrades of the generated-style AppDatabase_Impl, opened as the app opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val date = Timestamp(1_700_000_000, 123_000_000)

    @Test
    fun versionOneDatabaseIsMigratedToThree() = runBlocking {
        // Version 1 is the schema without quits; the app's builder must keep its rows.
        fun build() = Room.databaseBuilder(context, AppDatabase::class.java, "smokefree-db")
            .fallbackToDestructiveMigration().build()
        // Opening the writable database once creates the file with the current schema, which the
        // raw SQLite handle then edits.
        build().apply { openHelper.writableDatabase }.close()
        SQLiteDatabase.openDatabase(context.getDatabasePath("smokefree-db").path, null, 0).use { v1 ->
            v1.execSQL("DROP TABLE `quits`")
            // The date column is written as a millisecond count. 1_700_000_000 s plus 123_000_000
            // ns in the Timestamp field equals 1_700_000_000_123 ms, so the row must read back
            // equal to date.
            v1.execSQL("INSERT INTO `stress_levels` VALUES (?, ?, ?, ?)", arrayOf("s1", "a", 1_700_000_000_123L, 2))
            // Marking the file as version 1 makes the next build treat it as outdated. Because
            // fallbackToDestructiveMigration would otherwise drop the data, the surviving row
            // shows that an upgrade path ran.
            v1.version = 1
        }
        val migrated = build()
        try {
            assertEquals(listOf(StressLevelLocal("s1", "a", date, 2)), migrated.stressLevelsDao().getAll().first())
            val quit = QuitLocal("q1", "a", date, null, 7.5f, 20f, 20f, null, "vape")
            migrated.quitDao().insert(quit)
            assertEquals(listOf(quit), migrated.quitDao().getAll().first())
        } finally {
            migrated.close()
        }
    }
}
