/*
 * Imports an exported account into LocalAccountManager and checks that the device's account reads
 * every field back, then that resetData undoes the setup. The manager is built over the app
 * context's shared preferences and trial preferences. The import stores the account, its id and a
 * backup URI in one call. getAccount, getAccountId, backupUri and isAccountSetup then all read
 * that stored state.
 */
package com.garmerio.smokefree.repository.local

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.PreferenceEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.trial.TrialPreferencesManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A DiGA import stores the exported account so that the device's account reads it back. */
@RunWith(RobolectricTestRunner::class)
class LocalAccountManagerTest {

    @Test
    fun importedAccountReadsBackAndResetClearsIt() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Built on the Robolectric application context, so its preferences are that app's.
        val manager = LocalAccountManager(
            context,
            RepositorySharedPreferences(context),
            TrialPreferencesManager(context)
        )
        // The subscription end date, compared later in milliseconds after it is stored as a
        // Timestamp.
        val end = DateTime(2030, 5, 1, 0, 0)
        val exported = AccountEntity(
            groupId = "diga-control",
            preferences = PreferenceEntity(chatName = "Sam", dashboardConfig = listOf("health", "todays_mission")),
            status = StatusEntity(hasPurchase = true, subscriptionEndDate = end.toTimestamp(), isTrialSubscription = true)
        )

        manager.importAccountWithAllFields(true, false, exported, "acc-1", "content://backup", false, false)

        val account = manager.getAccount().first()
        assertEquals("acc-1", manager.getAccountId())
        // The import id is also set as the account's documentId.
        assertEquals("acc-1", account.documentId)
        assertEquals("diga-control", account.groupId)
        assertEquals("Sam", account.preferences.chatName)
        // The imported dashboard list comes back with "stress_levels" appended after the exported
        // entries.
        assertEquals(listOf("health", "todays_mission", "stress_levels"), account.preferences.dashboardConfig)
        assertTrue(account.status.hasPurchase)
        // The end date must survive the Timestamp round trip to the millisecond.
        assertEquals(end.millis, account.status.subscriptionEndDate?.toDate()?.time)
        assertEquals(true, account.status.didAgreeToTerms)
        assertEquals(false, account.status.didAgreeToAnalytics)
        // The backup URI given to the import is returned as it was.
        assertEquals("content://backup", manager.backupUri())
        assertTrue(manager.isAccountSetup())

        // After reset the account no longer counts as set up.
        manager.resetData()
        assertFalse(manager.isAccountSetup())
    }
}
