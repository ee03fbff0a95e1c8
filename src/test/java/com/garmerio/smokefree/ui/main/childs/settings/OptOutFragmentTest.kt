/*
 * Drives opt-out with "delete all my data" against real Firebase Auth, Firestore and Functions
 * objects in Robolectric, after an anonymous sign-in. Repositories sit over an in-memory Room
 * database and an in-memory quit store, and one quit and one diary entry are seeded.
 * OptOutFragment runs under a hand-built Koin graph. The test ticks the delete box and confirms
 * the dialog, then waits for the host activity to finish. It then checks the restart intent, the
 * sign-out, the recorded deleteAccount call, the removed account document and the emptied local
 * data.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import com.garmerio.smokefree.awaitValue
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.CheckBox
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.ConsentManager
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.quit.QuitEditInteractorTest.MemoryQuits
import com.garmerio.smokefree.account.quit.QuitPreferences
import com.garmerio.smokefree.auth.viewmodel.AuthViewModel
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.database.AppDatabase
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.export.DataManager
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.missions.MissionsValidator
import com.garmerio.smokefree.missions.data.MissionGifHelper
import com.garmerio.smokefree.missions.repository.MissionsContentRepository
import com.garmerio.smokefree.missions.repository.MissionsInfoRepository
import com.garmerio.smokefree.missions.repository.MissionsRepository
import com.garmerio.smokefree.motivation.MotivationRepository
import com.garmerio.smokefree.nrt.data.FlutterPreferences
import com.garmerio.smokefree.onboarding.provider.ContextProvider
import com.garmerio.smokefree.repository.CravingsRepository
import com.garmerio.smokefree.repository.DragonRepository
import com.garmerio.smokefree.repository.SharedDataRepository
import com.garmerio.smokefree.repository.WishlistRepository
import com.garmerio.smokefree.repository.firebase.FirebaseAccountManager
import com.garmerio.smokefree.repository.local.LocalCravingsDataSource
import com.garmerio.smokefree.repository.local.LocalDiaryDataSource
import com.garmerio.smokefree.repository.local.LocalDragonDataSource
import com.garmerio.smokefree.repository.local.LocalMissionsDataSource
import com.garmerio.smokefree.repository.local.LocalWishlistDataSource
import com.garmerio.smokefree.repository.prefs.LocalMotivationDataSource
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.server.FunctionsServer
import com.garmerio.smokefree.tools.accessibility.AccessibilityHelperProvider
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.ui.main.MainActivity
import com.garmerio.smokefree.ui.main.view.model.OptOutViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Opting out with "delete all my data": the local records go, the backend deletes the account, and the app restarts signed out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OptOutFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Each test instance gets its own in-memory Room database; tearDown closes it.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    @After
    fun tearDown() { stopKoin(); db.close() }

    @Test
    fun confirmedDeletionWipesTheDataAndRestartsSignedOut() = runBlocking<Unit> {
        // FirebaseApp.initializeApp throws if a default app already exists, so instances left by
        // earlier tests in the same JVM are cleared first.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(context)
        // The Facebook SDK needs an application id and a client token before sdkInitialize, and
        // LoginManager.getInstance below needs the SDK initialized.
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context)
        val auth = FirebaseAuth.getInstance()
        // One default-preferences wrapper is shared by ConsentManager, the account manager and
        // AuthViewModel.
        val prefs = RepositorySharedPreferences(PreferenceManager.getDefaultSharedPreferences(context))
        // Functions is taken for region europe-west2, and the account manager uses that same
        // instance.
        val functions = FirebaseFunctions.getInstance("europe-west2")
        val accountManager = FirebaseAccountManager(auth, FirebaseFirestore.getInstance(), functions, ConsentManager(prefs), prefs)
        // Runs work that was queued on the main looper while the Firebase objects were created.
        shadowOf(Looper.getMainLooper()).idle()
        // The sign-in task is not awaited here; awaitValue on the next line waits until an account
        // id is available.
        auth.signInAnonymously()
        val accountId = awaitValue { accountManager.getAccountId() }

        // Every local data source below gets this same repository.
        val account = RepositoryAccount(accountManager)
        val quitPrefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        val quits = QuitRepository(MemoryQuits(), RepositorySharedPreferences(quitPrefs), QuitPreferences(quitPrefs))
        val diaries = DiaryRepository(LocalDiaryDataSource(db.diaryDao(), account))
        val cravings = CravingsRepository(LocalCravingsDataSource(db.cravingsDao(), account))
        val missions = MissionsRepository(LocalMissionsDataSource(db.missionsDao(), account))
        // SharedDataRepository and DataManager hold the same diary, cravings, quit and mission
        // repositories that the assertions read. Deletion through OptOutViewModel therefore shows
        // up there.
        val shared = SharedDataRepository(diaries, cravings, account, quits,
            MissionsInfoRepository(MissionGifHelper(), RealStringsInteractor(context), MissionsContentRepository(context.resources), missions),
            MissionsValidator(), missions, ContextProvider)
        val dataManager = DataManager(diaries, cravings, quits, missions, WishlistRepository(LocalWishlistDataSource(db.wishlistDao(), account)),
            MotivationRepository(LocalMotivationDataSource(context)),
            DragonRepository(LocalDragonDataSource(PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("dragon-opt-out") })))
        // Seeds a quit and a diary entry, so the two last assertions show the deletion removed
        // them.
        quits.setQuit(QuitEntity(startDate = Timestamp(1_700_000_000, 0)))
        diaries.saveItem(DiaryEntity(severity = 3f))
        // Answers null to every PreferencesManager call.
        val noPreferences = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferencesManager::class.java)) { _, _, _ -> null } as PreferencesManager
        startKoin { modules(module {
            single { AccessibilityHelperProvider(context.getSystemService(AccessibilityManager::class.java), RealStringsInteractor(context)) }
            // The view model gets the account manager that was signed in above.
            viewModel { OptOutViewModel(noPreferences, accountManager, shared, dataManager, Dispatchers.IO) }
            // The view model shares `auth`, so signing out through it shows as auth.currentUser
            // being null.
            viewModel { AuthViewModel(auth, LoginManager.getInstance(), prefs, FlutterPreferences(context.getSharedPreferences("flutter", 0))) }
        }) }

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val screen = OptOutFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Ticking the box is what brings up the confirmation dialog, which the next line waits
        // for.
        screen.requireView().findViewById<CheckBox>(R.id.cbDelete).isChecked = true
        idleUntil { screen.childFragmentManager.findFragmentByTag("OptOut delete data dialog") != null }
        val dialog = screen.childFragmentManager.findFragmentByTag("OptOut delete data dialog") as DialogFragment
        // The positive button confirms the deletion.
        dialog.requireView().findViewById<View>(R.id.baseDialogPositive).performClick()
        // Finishing the host activity is the last step of the restart, so every check below runs
        // after it.
        idleUntil { host.isFinishing }

        // The restart starts MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        assertNull(auth.currentUser)
        // Exactly one deleteAccount call was recorded, and it carried language_code "en".
        assertEquals("en", FunctionsServer.callsTo("deleteAccount").single()["language_code"])
        // The server deleted the account's document
        assertNull(FirebaseFirestore.getInstance().collection("accounts").document(accountId).get().result.data)
        // The diary flow's first emission is empty.
        assertTrue(diaries.getItems().first().isEmpty())
        // No quit remains.
        assertNull(quits.getLatestQuit().first())
    }
}
