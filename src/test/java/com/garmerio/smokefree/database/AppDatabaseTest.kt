package com.garmerio.smokefree.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.CoroutinesRoom
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.database.dao.BaseDao
import com.garmerio.smokefree.database.entities.CravingLocal
import com.garmerio.smokefree.database.entities.DiaryLocal
import com.garmerio.smokefree.database.entities.MissionLocal
import com.garmerio.smokefree.database.entities.QuitLocal
import com.garmerio.smokefree.database.entities.StressLevelLocal
import com.garmerio.smokefree.database.entities.TipsLocal
import com.garmerio.smokefree.database.entities.WishlistLocal
import com.google.firebase.Timestamp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The DAOs read by flows, as the local data sources use them, on the generated-style AppDatabase_Impl. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val date = Timestamp(1_700_000_000, 123_000_000)

    @After
    fun close() = db.close()

    /** All rows of a table, read as LocalCravingsDataSource and LocalDiaryDataSource read them. */
    private suspend fun rows(dao: BaseDao<*>, table: String, classId: Int): Any? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM $table", 0)
        return CoroutinesRoom.createFlow(db, false, arrayOf(table), `TipsDao_Impl$5`(dao, query, classId)).first()
    }

    @Test
    fun cravingKeepsItsListsAndAnsweredQuestions() = runBlocking {
        val craving = CravingLocal("c1", "a", date, 7f, "{}", null, "Home", false, null, 2f, listOf(1, 4), emptyList(), listOf(3))
        db.cravingsDao().insert(craving)
        assertEquals(listOf(craving), rows(db.cravingsDao(), "cravings", 3))
        db.cravingsDao().delete(craving)
        assertEquals(emptyList<CravingLocal>(), rows(db.cravingsDao(), "cravings", 3))
    }

    @Test
    fun diaryEntryIsInsertedUpdatedAndDeletedById() = runBlocking {
        val entry = DiaryLocal("d1", "a", date, 5f, null, 0f, 3f, true, "hard day")
        db.diaryDao().insert(entry)
        db.diaryDao().insert(entry.copy(cravings = 2f, notes = "better"))
        assertEquals(listOf(entry.copy(cravings = 2f, notes = "better")), rows(db.diaryDao(), "diaries", 6))
        db.diaryDao().delete(entry)
        assertEquals(emptyList<DiaryLocal>(), rows(db.diaryDao(), "diaries", 6))
    }

    @Test
    fun tipsMissionsAndWishesAreSavedReadAndDeleted() = runBlocking {
        val tip = TipsLocal("t1", "a", "12", "stress", 3, null)
        val mission = MissionLocal("m1", "a", "walk", true, null, "done")
        val wish = WishlistLocal("w1", "a", null, "Bike", "blue", 349.5f, 2)
        db.tipsDao().insert(tip)
        db.missionsDao().insert(mission)
        db.wishlistDao().insert(wish)
        assertEquals(listOf(tip), db.tipsDao().getAll().first())
        assertEquals(listOf(mission), db.missionsDao().getAll().first())
        assertEquals(listOf(wish), db.wishlistDao().getWishes().first())

        db.tipsDao().delete(tip)
        db.missionsDao().delete(mission)
        db.wishlistDao().delete(wish)
        assertEquals(emptyList<TipsLocal>(), db.tipsDao().getAll().first())
        assertEquals(emptyList<MissionLocal>(), db.missionsDao().getAll().first())
        assertEquals(emptyList<WishlistLocal>(), db.wishlistDao().getWishes().first())
    }

    @Test
    fun quitsAndStressLevelsKeepTheirDatesAndAreReplacedById() = runBlocking {
        val quit = QuitLocal("q1", "a", date, null, 7.5f, 20f, null, "5", "cigarettes")
        db.quitDao().insert(quit)
        db.quitDao().insert(quit.copy(endDate = Timestamp(1_700_086_400, 0)))
        db.stressLevelsDao().insert(StressLevelLocal("s1", "a", date, 4))
        assertEquals(listOf(quit.copy(endDate = Timestamp(1_700_086_400, 0))), db.quitDao().getAll().first())
        assertEquals(listOf(StressLevelLocal("s1", "a", date, 4)), db.stressLevelsDao().getAll().first())
        db.quitDao().delete(quit)
        assertEquals(emptyList<QuitLocal>(), db.quitDao().getAll().first())
    }

    @Test
    fun versionOneDatabaseIsMigratedToThree() = runBlocking {
        // Version 1 is the schema without quits; the app's builder must keep its rows.
        fun build() = Room.databaseBuilder(context, AppDatabase::class.java, "smokefree-db")
            .fallbackToDestructiveMigration().build()
        build().apply { openHelper.writableDatabase }.close()
        SQLiteDatabase.openDatabase(context.getDatabasePath("smokefree-db").path, null, 0).use { v1 ->
            v1.execSQL("DROP TABLE `quits`")
            v1.execSQL("INSERT INTO `stress_levels` VALUES (?, ?, ?, ?)", arrayOf("s1", "a", 1_700_000_000_123L, 2))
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
