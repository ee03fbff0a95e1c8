/*
 * Checks that the remote config manager answers from its default values right after
 * initialization, then from values set later on the same FirebaseRemoteConfig instance. The
 * manager is built over that one instance, so setting values on it changes what the getters return
 * without rebuilding the manager. ensureInitialized must run before the first getter.
 */
package com.garmerio.smokefree.repository.remote_config

import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.FlavourProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseRemoteConfigManagerTest {

    @Test
    fun readsTheShippedDefaultsThenFetchedValues() = runBlocking {
        // Clearing and then initializing the default FirebaseApp gives this test a fresh app, so
        // getInstance below does not return config held over from an earlier test in the same
        // process.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val manager = FirebaseRemoteConfigManager(remoteConfig, FlavourProvider())

        manager.ensureInitialized(false)

        assertEquals(listOf("Chat with a quit expert"), manager.getExpertsQuickActions())
        assertEquals(listOf("👍", "❤️"), manager.getClinicEmojiReactions())
        assertFalse(manager.isUpdateRequired())
        assertNull(manager.getOnboardingInvite())
        assertEquals("<CLINIC_PUB_KEY_PROD>", manager.getClinicPubKey())

        remoteConfig.setValues(
            mapOf(
                "requires_app_update" to true,
                "branded_signup_flutter_rollout" to """{"percentage": 50,}""",
                "invite" to "not json"
            )
        )
        assertTrue(manager.isUpdateRequired())
        assertEquals(50.0, manager.getBrandedSignupFlutterRollout()!!["percentage"])
        assertNull(manager.getOnboardingInvite())
    }
}
