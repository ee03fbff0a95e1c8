/*
 * Builds a local storage stack on an in-memory Room database and Robolectric's application
 * context, then runs ExportManager and ImportManager over the same repository instances. The
 * export therefore reads exactly the data the import later overwrites, and the import's results
 * are checked through those same repositories. The round-trip test saves account, quit, diary and
 * wishlist data and exports it to a file. It then adds a diary entry the backup lacks, resets the
 * account, imports the file and checks every saved value came back. The second test feeds
 * malformed JSON and expects a failed import that leaves stored rows untouched.
 */
package com.garmerio.smokefree.export

import android.app.Application
import android.net.Uri
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.account.quit.QuitPreferences
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.repository.export.FileRepository
import com.garmerio.smokefree.onboarding.provider.ContextProvider
import com.garmerio.smokefree.missions.MissionsValidator
import com.garmerio.smokefree.missions.repository.MissionsContentRepository
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.missions.data.MissionGifHelper
import com.garmerio.smokefree.missions.repository.MissionsInfoRepository
import com.garmerio.smokefree.repository.SharedDataRepository
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.data.remote.entity.firebase.WishItemEntity
import com.garmerio.smokefree.database.AppDatabase
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.diga.models.DiGAConsentModel
import com.garmerio.smokefree.missions.repository.MissionsRepository
import com.garmerio.smokefree.motivation.MotivationRepository
import com.garmerio.smokefree.repository.CravingsRepository
import com.garmerio.smokefree.repository.DragonRepository
import com.garmerio.smokefree.repository.WishlistRepository
import com.garmerio.smokefree.repository.local.LocalAccountManager
import com.garmerio.smokefree.repository.local.LocalCravingsDataSource
import com.garmerio.smokefree.repository.local.LocalDiaryDataSource
import com.garmerio.smokefree.repository.local.LocalDragonDataSource
import com.garmerio.smokefree.repository.local.LocalMissionsDataSource
import com.garmerio.smokefree.repository.local.LocalQuitDataSource
import com.garmerio.smokefree.repository.local.LocalWishlistDataSource
import com.garmerio.smokefree.repository.prefs.LocalMotivationDataSource
import com.garmerio.smokefree.trial.TrialPreferencesManager
import com.google.firebase.Timestamp
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The local account's data exported to a file and imported back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImportManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The in-memory database lives only as long as this test instance, and JUnit builds a new
     * instance for each test method, so tests never see each other's rows; close() releases it
     * after each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    /**
     * This one account manager is handed to RepositoryAccount and to ImportManager, so account
     * data restored by the import is what the account-scoped data sources and the assertions below
     * read.
     */
    private val accountManager = LocalAccountManager(context, RepositorySharedPreferences(context), TrialPreferencesManager(context))
    private val account = RepositoryAccount(accountManager)
    private val diaries = DiaryRepository(LocalDiaryDataSource(db.diaryDao(), account))
    private val wishlist = WishlistRepository(LocalWishlistDataSource(db.wishlistDao(), account))
    /**
     * Mode 0 is Context.MODE_PRIVATE; the same preferences file backs both
     * RepositorySharedPreferences and QuitPreferences inside the quit repository.
     */
    private val prefs = context.getSharedPreferences("test", 0)
    private val cravings = CravingsRepository(LocalCravingsDataSource(db.cravingsDao(), account))
    private val quits = QuitRepository(LocalQuitDataSource(context, db.quitDao(), account), RepositorySharedPreferences(prefs), QuitPreferences(prefs))
    private val missions = MissionsRepository(LocalMissionsDataSource(db.missionsDao(), account))
    private val motivation = MotivationRepository(LocalMotivationDataSource(context))
    /**
     * The dragon data sits in its own DataStore file, "dragon-import", which both the exporter and
     * the importer reach through the one repository built here.
     */
    private val dragon = DragonRepository(LocalDragonDataSource(PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("dragon-import") }))
    /**
     * SharedDataRepository wraps the same diary, cravings, account, quit and missions instances
     * the test writes to, so the exported file reflects the data saved in the test body.
     */
    private val exportManager = ExportManager(
        SharedDataRepository(diaries, cravings, account, quits,
            MissionsInfoRepository(MissionGifHelper(), RealStringsInteractor(context), MissionsContentRepository(context.resources), missions),
            MissionsValidator(), missions, ContextProvider),
        dragon, missions, motivation, wishlist, FileRepository(context))
    /**
     * The importer and its DataManager receive the same repositories as the exporter, so a restore
     * replaces exactly the data the export read.
     */
    private val importManager = ImportManager(accountManager, diaries, cravings, quits, missions, wishlist, motivation, dragon,
        DataManager(diaries, cravings, quits, missions, wishlist, motivation, dragon))

    @After
    fun close() = db.close()

    @Test
    fun backupWrittenByTheExportIsReadBackByTheImport() = runBlocking {
        // Account id "acc-9" and groupId "diga" are the account values the import must bring back
        // after the reset below.
        accountManager.importAccountWithAllFields(true, true, AccountEntity(groupId = "diga"), "acc-9", null, false, false)
        // Timestamp takes seconds and nanoseconds, so this quit starts at 1_690_000_000 seconds,
        // the value checked at the end.
        quits.setQuit(QuitEntity(startDate = Timestamp(1_690_000_000, 0)))
        diaries.saveItem(DiaryEntity(date = Timestamp(1_700_000_000, 0), severity = 7f))
        wishlist.saveItem(WishItemEntity(name = "Bike", price = 349.5f))
        // Uri.fromFile turns this path into a file URI, which both the export and the import use
        // to reach the backup.
        val file = File(context.filesDir, "backup.json")

        assertEquals(true, exportManager.exportLocalDataOnly(Uri.fromFile(file)))
        diaries.saveItem(DiaryEntity(severity = 1f)) // made after the backup: the import wipes it
        // Resetting the account after the export means the id and group asserted below have to
        // come back through the import.
        accountManager.resetData()

        // The import returns true on success; the consent model is built with both flags true and
        // the final argument is false.
        assertTrue(importManager.import(context, DiGAConsentModel(true, true), Uri.fromFile(file), false))
        assertEquals("acc-9", accountManager.getAccountId())
        assertEquals("diga", accountManager.getAccount().first().groupId)
        // single() fails unless exactly one diary entry exists, so both a surviving post-backup
        // entry and a lost backed-up entry break the test.
        val diary = diaries.getItems().first().single()
        assertEquals(7f, diary.severity)
        assertEquals(1_700_000_000L, diary.date.seconds)
        assertEquals(listOf("Bike"), wishlist.getItems().first().map { it.name })
        // getLatestQuit can emit null, hence the safe calls; a null would fail against the
        // expected 1_690_000_000 seconds.
        assertEquals(1_690_000_000L, quits.getLatestQuit().first()?.startDate?.seconds)
    }

    @Test
    fun unreadableFileImportsNothing() = runBlocking {
        // This entry predates the broken import and must still be there afterwards.
        diaries.saveItem(DiaryEntity(severity = 1f))
        val file = File(context.filesDir, "broken.json").apply { writeText("{not json") }
        // A file that does not parse as JSON makes the import return false.
        assertFalse(importManager.import(context, DiGAConsentModel(), Uri.fromFile(file), false))
        // A count of one shows a failed parse does not wipe existing diary data before it gives
        // up.
        assertEquals(1, diaries.getItems().first().size)
    }
}
