/*
 * Runs DiGATrialCodeViewModel on a full local data stack against a local SmokeFreeApiServer. The
 * stack is an in-memory Room database, a preferences DataStore, and the repositories,
 * ImportManager and BackupManager built on them. A study code is first validated. randomiseCode
 * then returns true and the account is stored locally, after which LocalAccountManager reports a
 * group id and a set-up account. The test then checks that a used code is refused and that a
 * second code succeeds, with the stored group changing.
 */
package com.garmerio.smokefree.diga.viewmodel

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.quit.QuitPreferences
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.database.AppDatabase
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.diga.models.TrialCode
import com.garmerio.smokefree.diga.repository.DiGATrialCodeRepository
import com.garmerio.smokefree.export.BackupManager
import com.garmerio.smokefree.export.DataManager
import com.garmerio.smokefree.export.ExportManager
import com.garmerio.smokefree.export.ImportManager
import com.garmerio.smokefree.missions.MissionsValidator
import com.garmerio.smokefree.missions.data.MissionGifHelper
import com.garmerio.smokefree.missions.repository.MissionsContentRepository
import com.garmerio.smokefree.missions.repository.MissionsInfoRepository
import com.garmerio.smokefree.missions.repository.MissionsRepository
import com.garmerio.smokefree.motivation.MotivationRepository
import com.garmerio.smokefree.repository.CravingsRepository
import com.garmerio.smokefree.repository.DragonRepository
import com.garmerio.smokefree.repository.SharedDataRepository
import com.garmerio.smokefree.repository.WishlistRepository
import com.garmerio.smokefree.repository.api.SessionRepository
import com.garmerio.smokefree.repository.api.SmokeFreeAPI
import com.garmerio.smokefree.repository.export.FileRepository
import com.garmerio.smokefree.repository.local.LocalAccountManager
import com.garmerio.smokefree.repository.local.LocalCravingsDataSource
import com.garmerio.smokefree.repository.local.LocalDiaryDataSource
import com.garmerio.smokefree.repository.local.LocalDragonDataSource
import com.garmerio.smokefree.repository.local.LocalMissionsDataSource
import com.garmerio.smokefree.repository.local.LocalQuitDataSource
import com.garmerio.smokefree.repository.local.LocalWishlistDataSource
import com.garmerio.smokefree.repository.prefs.LocalMotivationDataSource
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.server.SmokeFreeApiServer
import com.garmerio.smokefree.onboarding.provider.ContextProvider
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.trial.TrialPreferencesManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The study sign-up: a study code is checked, randomised by the backend and its account imported locally. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiGATrialCodeViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = SmokeFreeApiServer()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val prefs = RepositorySharedPreferences(context)
    private val accountManager = LocalAccountManager(context, prefs, TrialPreferencesManager(context))
    /**
     * RepositoryAccount wraps the same LocalAccountManager that the assertions read, so imports
     * through the view model show up there.
     */
    private val account = RepositoryAccount(accountManager)

    @After
    fun close() {
        db.close()
        server.stop()
    }

    /**
     * Builds the whole graph and starts the server, so it is called once per test.
     */
    private fun viewModel(): DiGATrialCodeViewModel {
        val strings = RealStringsInteractor(context)
        // One preference file, "test", backs both the RepositorySharedPreferences and the
        // QuitPreferences given to QuitRepository.
        val local = context.getSharedPreferences("test", 0)
        val diaries = DiaryRepository(LocalDiaryDataSource(db.diaryDao(), account))
        val cravings = CravingsRepository(LocalCravingsDataSource(db.cravingsDao(), account))
        val quits = QuitRepository(LocalQuitDataSource(context, db.quitDao(), account), RepositorySharedPreferences(local), QuitPreferences(local))
        val missions = MissionsRepository(LocalMissionsDataSource(db.missionsDao(), account))
        val wishlist = WishlistRepository(LocalWishlistDataSource(db.wishlistDao(), account))
        val motivation = MotivationRepository(LocalMotivationDataSource(context))
        // The DataStore writes to the "dragon-trial" file; DataStore allows one active instance
        // per file in a process, which is another reason viewModel() runs once.
        val dragon = DragonRepository(LocalDragonDataSource(PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("dragon-trial") }))
        val info = MissionsInfoRepository(MissionGifHelper(), strings, MissionsContentRepository(context.resources), missions)
        // SharedDataRepository combines the diary, cravings, quit and mission sources that
        // ExportManager reads from.
        val shared = SharedDataRepository(diaries, cravings, account, quits, info, MissionsValidator(), missions, ContextProvider)
        // WorkManager has to be initialised before getInstance below; an earlier test's
        // initialisation is reused.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val api = SmokeFreeAPI(OkHttpClient(), SessionRepository(), strings, server.start())
        return DiGATrialCodeViewModel(
            prefs,
            DiGATrialCodeRepository(account, api, strings),
            ImportManager(accountManager, diaries, cravings, quits, missions, wishlist, motivation, dragon,
                DataManager(diaries, cravings, quits, missions, wishlist, motivation, dragon)),
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteConfigManager::class.java)) { _, _, _ -> null } as RemoteConfigManager,
            BackupManager(accountManager, WorkManager.getInstance(context),
                ExportManager(shared, dragon, missions, motivation, wishlist, FileRepository(context)))
        )
    }

    @Test
    fun studyCodeIsCheckedThenRandomisedIntoALocalAccountOnce() = runBlocking {
        val vm = viewModel()
        // A code with two groups is rejected without a message, while the three-group form is
        // accepted.
        assertEquals(Pair(false, null), vm.validateTrial(TrialCode("abc-def")))
        assertEquals(Pair(true, null), vm.validateTrial(TrialCode("abc-def-ghi")))

        // "abc-def-ghi" reaches randomiseCode in its machine-readable form, which the error below
        // shows as "ABCDEFGHI".
        assertTrue(vm.randomiseCode(TrialCode("abc-def-ghi").machineReadble))
        // The first randomisation puts the account into "diga-intervention".
        assertEquals("diga-intervention", accountManager.getGroupId())
        assertTrue(accountManager.isAccountSetup())

        // The code now enrols an account: checking or randomising it again is refused.
        assertEquals(Pair(false, "Study code ABCDEFGHI is in use"), vm.validateTrial(TrialCode("abc-def-ghi")))
        // Randomising the used code again returns false.
        assertFalse(vm.randomiseCode("ABCDEFGHI"))
        // A different code succeeds and replaces the stored group with "diga-control".
        assertTrue(vm.randomiseCode("JKLMNOPQR"))
        assertEquals("diga-control", accountManager.getGroupId())
    }
}
