/*
 * Reads back, through FirebaseQuitDataSource, a quit saved for an anonymously signed-in account. A
 * FirebaseAccountManager is wired over the same Firebase Auth and Firestore instances the data
 * source uses. After sign-in, the test waits for the account id, saves a QuitEntity and waits for
 * the first non-empty list. Each asynchronous step is wrapped in awaitValue, so the test proceeds
 * only once a value is available.
 */
package com.garmerio.smokefree.repository.firebase

import android.content.Context
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.account.ConsentManager
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.awaitValue
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirebaseQuitDataSourceTest {

    @Test
    fun aQuitSavedForTheSignedInAccountIsReadBack() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Clears earlier Firebase instances so the default app can be initialized again in this
        // test.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(context)
        val auth = FirebaseAuth.getInstance()
        val firestore = FirebaseFirestore.getInstance()
        // Default shared preferences back both the consent manager and the account manager.
        val prefs = RepositorySharedPreferences(PreferenceManager.getDefaultSharedPreferences(context))
        val accountManager = FirebaseAccountManager(
            auth, firestore, FirebaseFunctions.getInstance("europe-west2"), ConsentManager(prefs), prefs
        )
        // The data source reads the account through RepositoryAccount over the same account
        // manager.
        val source = FirebaseQuitDataSource(firestore, RepositoryAccount(accountManager))

        // The manager's first auth-state callback, with no user yet, runs before the sign-in.
        shadowOf(Looper.getMainLooper()).idle()
        auth.signInAnonymously()
        // Signing in creates the account document, whose id the quit is saved under.
        val accountId = awaitValue { accountManager.getAccountId() }
        // The start date is 1,700,000,000 seconds with zero nanoseconds. The other fields are the
        // quit's smoking details, compared whole after the round trip.
        val quit = QuitEntity(
            startDate = Timestamp(1_700_000_000, 0),
            packetCost = 9.5f,
            cigarettesSmoked = 20f,
            cigarettesInPack = 25f,
            cigarettesOnWaking = "6-30",
            smokingType = "rolling_tobacco"
        )
        awaitValue { source.saveItem(quit) }

        // The first emission may be empty before the write arrives, so the test waits for a
        // non-empty list, which must then hold exactly one quit.
        val saved = awaitValue { source.getItems().first { it.isNotEmpty() }.single() }
        // The saved quit must equal the original with only accountId filled in from the signed-in
        // account.
        assertEquals(quit.copy(accountId = accountId), saved)
        // "6-30" is expected to map to index 3.
        assertEquals(3, saved.indexFromCigarettesOnWaking)
    }
}
