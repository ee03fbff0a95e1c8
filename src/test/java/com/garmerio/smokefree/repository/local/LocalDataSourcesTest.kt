/*
 * Checks the repositories used by the local install against the app's local data sources. Most
 * tests use an in-memory Room AppDatabase, and the dragon test uses a DataStore file. Each source
 * is given a RepositoryAccount whose proxy answers only getAccountId, so every stored entity is
 * expected to come back with accountId "account-1". Tests save through the repository, read the
 * first emission of its flow, and delete, checking ordering and fields at each step. The plain
 * Application in Config keeps the app's own Application class out of these tests.
 */
package com.garmerio.smokefree.repository.local

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.cravings.tips.TipsMapper
import com.garmerio.smokefree.cravings.tips.model.TipsContentModel
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.data.remote.entity.firebase.DragonEntity
import com.garmerio.smokefree.data.remote.entity.firebase.MissionStatusEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StressLevelEntity
import com.garmerio.smokefree.data.remote.entity.firebase.WishItemEntity
import com.garmerio.smokefree.database.AppDatabase
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.missions.repository.MissionsRepository
import com.garmerio.smokefree.repository.CravingsRepository
import com.garmerio.smokefree.repository.DragonRepository
import com.garmerio.smokefree.repository.FavouriteTipsRepository
import com.garmerio.smokefree.repository.StressLevelsRepository
import com.garmerio.smokefree.repository.WishlistRepository
import com.google.firebase.Timestamp
import com.google.firebase.firestore.GeoPoint
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The repositories of the local install over the app's own local data sources and AppDatabase. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDataSourcesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * In-memory, so each test instance starts with an empty database; it is closed after each
     * test.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    /** The signed-in account as the sources see it: only its id is read. */
    private val account = RepositoryAccount(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountManager::class.java)) { _, method, _ ->
            if (method.name == "getAccountId") "account-1" else null
        } as AccountManager
    )

    /**
     * Builds a Timestamp from whole seconds with zero nanoseconds.
     */
    private fun at(seconds: Long) = Timestamp(seconds, 0)

    @After
    fun close() = db.close()

    @Test
    fun cravingsAreSavedReadAsRecentAndDeleted() = runBlocking {
        val repository = CravingsRepository(LocalCravingsDataSource(db.cravingsDao(), account))
        val now = DateTime.now()
        repository.saveItem(CravingEntity(date = at(now.millis / 1000), severity = 6f, location = GeoPoint(52.5, 13.4),
            isSomeoneSmoking = true, smokedCount = 2f, feelings = arrayListOf(1, 4)))
        // The second craving is yesterday at noon. Only today's craving is expected from
        // getRecentCravings, while getItems returns both.
        repository.saveItem(CravingEntity(date = at(now.minusDays(1).withTime(12, 0, 0, 0).millis / 1000), severity = 3f))

        val recent = repository.getRecentCravings().first().single()
        assertEquals("account-1", recent.accountId)
        // Location, feelings and the smoking flag must survive the storage round trip.
        assertEquals(GeoPoint(52.5, 13.4), recent.location)
        assertEquals(listOf(1, 4), recent.feelings)
        assertEquals(true, recent.isSomeoneSmoking)
        assertEquals(2, repository.getItems().first().size)

        repository.deleteItem(recent)
        // Deleting the recent craving leaves only yesterday's, with severity 3.
        assertEquals(listOf(3f), repository.getItems().first().map { it.severity })
    }

    @Test
    fun diaryEntriesComeNewestFirstAndAreUpdatedAndDeletedById() = runBlocking {
        val source = DiaryRepository(LocalDiaryDataSource(db.diaryDao(), account))
        source.saveItem(DiaryEntity(date = at(1_700_000_000), notes = "first"))
        // The second entry is 86,400 seconds, one day, after the first.
        source.saveItem(DiaryEntity(date = at(1_700_086_400), cravings = 4f, notes = "second"))
        // getItems returns the newest first, so the pair destructures as newest then oldest.
        val (newest, oldest) = source.getItems().first()
        assertEquals(listOf("second", "first"), listOf(newest.notes, oldest.notes))

        // The copy is given the original documentId so that saving replaces that entry rather than
        // adding a third.
        source.saveItem(oldest.copy(notes = "edited").apply { documentId = oldest.documentId })
        assertEquals(listOf("second", "edited"), source.getItems().first().map { it.notes })

        source.deleteItem(newest)
        assertEquals(listOf("edited"), source.getItems().first().map { it.notes })
    }

    @Test
    fun quitKeptInTheOldPreferencesIsMovedIntoTheDatabaseOnce() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO)
        // Writes a quit in the old preferences form under "quitPrefs", with start_date in
        // milliseconds and packet_cost.
        PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("quitPrefs") }.edit {
            it[longPreferencesKey("start_date")] = 1_700_000_000_000
            it[floatPreferencesKey("packet_cost")] = 7.5f
        }
        // Cancelling the scope shuts this DataStore down before LocalQuitDataSource opens the same
        // file. Two active DataStores on one file throw.
        scope.coroutineContext.job.cancelAndJoin()
        val source = LocalQuitDataSource(context, db.quitDao(), account)

        val quit = source.getItems().first().single()
        // The 1,700,000,000,000 ms start date comes back as 1,700,000,000 seconds, with no end
        // date, the packet cost and the account id.
        assertEquals(listOf(1_700_000_000L, null, 7.5f, "account-1"), listOf(quit.startDate.seconds, quit.endDate, quit.packetCost, quit.accountId))
        // Reading a second time still gives one quit, so the old preferences are not moved in
        // again.
        assertEquals(1, source.getItems().first().size)
        source.deleteItem(quit)
        assertEquals(0, source.getItems().first().size)
    }

    @Test
    fun stressLevelsComeNewestFirst() = runBlocking {
        val repository = StressLevelsRepository(LocalStressLevelsSource(db.stressLevelsDao(), account))
        repository.saveItem(StressLevelEntity(date = at(1_700_000_000), scale = 2))
        repository.saveItem(StressLevelEntity(date = at(1_700_086_400), scale = 5))
        // Saved oldest first, read back newest first: 5 then 2.
        assertEquals(listOf(5, 2), repository.getStressLevels().first().map { it.scale })
    }

    @Test
    fun favouriteTipsMissionsAndWishesAreSavedReadAndDeleted() = runBlocking {
        val tips = FavouriteTipsRepository(LocalTipsDataSource(db.tipsDao(), account), TipsMapper(TipsContentModel(context)))
        // Stores the default favourite tips, expected as ids "1" to "6" when sorted by order.
        tips.saveDefaultTip()
        val favourites = tips.getTips(emptyList()).first()[0].tips
        assertEquals(listOf("1", "2", "3", "4", "5", "6"), favourites.sortedBy { it.order }.map { it.tipId })
        tips.deleteTip(favourites.first { it.tipId == "1" })
        // Deleting tip "1" leaves five.
        assertEquals(5, tips.getItems().first().size)

        val missions = MissionsRepository(LocalMissionsDataSource(db.missionsDao(), account))
        missions.saveMissionStatus(MissionStatusEntity(missionId = "walk", isCompleted = true, rating = 4))
        // The stored status is expected with accountId "account-1" in first position, the given
        // mission fields, and null in the fourth position.
        assertEquals(listOf(MissionStatusEntity("account-1", "walk", true, null, 4)), missions.getMissions().first().missions)
        missions.deleteAllMissions()
        assertEquals(0, missions.getMissions().first().missions.size)

        val wishlist = WishlistRepository(LocalWishlistDataSource(db.wishlistDao(), account))
        wishlist.saveItem(WishItemEntity(name = "Bike", price = 349.5f, order = 2))
        wishlist.saveItem(WishItemEntity(name = "Book", price = 12f, order = 1))
        val wishes = wishlist.getItems().first()
        // Wishes come back by their order field, not by insertion, so Book (1) precedes Bike (2).
        assertEquals(listOf("Book", "Bike"), wishes.map { it.name })
        wishlist.deleteItem(wishes[0])
        assertEquals(listOf("Bike"), wishlist.getItems().first().map { it.name })
    }

    @Test
    fun dragonIsSavedReadBackAndDeleted() = runBlocking {
        // A separate DataStore file with no account involved; an empty store reads as null.
        val store = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("dragon") }
        val repository = DragonRepository(LocalDragonDataSource(store))
        assertNull(repository.getDragon().first())

        repository.saveDragon(DragonEntity("a", achievements = mapOf("walks" to 3.0), status = mapOf("mood" to "happy")))
        // The saved dragon must read back equal, field for field.
        assertEquals(DragonEntity("a", mapOf("walks" to 3.0), mapOf("mood" to "happy")), repository.getDragon().first())

        repository.deleteDragon()
        // After deletion the store reads as null again.
        assertNull(repository.getDragon().first())
    }
}
