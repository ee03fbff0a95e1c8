package com.garmerio.smokefree.repository.api

import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.notifications.PushTokenRequest
import com.garmerio.smokefree.repository.api.models.WakeUpTimeRequest
import com.garmerio.smokefree.repository.api.models.requests.AnalyticsEventRequest
import com.garmerio.smokefree.repository.api.models.requests.DiGACodeCheckRequest
import com.garmerio.smokefree.repository.api.models.requests.DiGACodeRedeemRequest
import com.garmerio.smokefree.repository.api.models.requests.VerifyUserEmailRequest
import com.garmerio.smokefree.server.SmokeFreeApiServer
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeFreeAPITest {
    private val server = SmokeFreeApiServer()
    private lateinit var api: SmokeFreeAPI

    @Before
    fun setUp() {
        api = SmokeFreeAPI(OkHttpClient(), SessionRepository(), RealStringsInteractor(ApplicationProvider.getApplicationContext()), server.start())
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun emaStatusThenSubmit() = runBlocking {
        assertEquals("open", api.emaStatus("user-1", "p1").first?.status)
        val (result, error) = api.submitEmaData("user-1", mapOf("prompt_id" to "p1", "craving" to 3))
        assertNull(error)
        assertEquals("completed", result?.get("status"))
        assertEquals("completed", api.emaStatus("user-1", "p1").first?.status)
    }

    @Test
    fun wakeUpTimeAndPushTokenReachTheUsersExport() = runBlocking {
        assertEquals(Pair(true, null), api.submitWakeupTime("user-1", WakeUpTimeRequest("07:05")))
        assertNull(api.submitPushToken("user-1", PushTokenRequest("fcm-token")).second)
        val export = String(api.getUserDataExport("user-1", "{}")!!)
        assertTrue(export, "\"wake_up_time\":\"07:05\"" in export && "\"push_token\":\"fcm-token\"" in export)
    }

    @Test
    fun analyticsEventIsRecorded() = runBlocking {
        val event = AnalyticsEventRequest("2026-01-01", "screen_view", mapOf("screen" to "dashboard"), platform = "android", userId = null, appLanguage = "de")
        assertNull(api.recordAnalytics(event).second)
        val recorded = server.analyticsEvents.single()
        assertEquals("screen_view", recorded["event_name"].asString)
        assertEquals("dashboard", recorded["event_parameters"].asJsonObject["screen"].asString)
    }

    @Test
    fun digaCodeCheckedThenRedeemedOnce() = runBlocking {
        val key = api.headerAuthKey("account-1", "secret")
        val code = "ABCDEFGHIJKLMNOP"
        assertEquals(Pair(true, null), api.digaUserVerifyEmail(key, VerifyUserEmailRequest("a@b.de", "de")))
        assertEquals(Pair(true, null), api.digaCodeCheck(key, DiGACodeCheckRequest(code, "de")))
        val (redeemed, error) = api.digaCodeRedeem(key, DiGACodeRedeemRequest(code, "de", "a@b.de", "account-1", "account-1"))
        assertNull(error)
        assertEquals("active", redeemed?.status?.status)
        // A redeemed code is refused, and the error body keeps its code.
        val (checked, refusal) = api.digaCodeCheck(key, DiGACodeCheckRequest(code, "de"))
        assertEquals(false, checked)
        assertEquals("code_redeemed", refusal?.code)
    }
}
