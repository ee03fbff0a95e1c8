/*
 * Feeds parsed URIs to DeeplinkHelper.handleOnboardingLinks and reads back what it wrote into
 * RepositorySharedPreferences. Values are read both through its accessors and straight from the
 * underlying preferences via _prefs.
 */
package com.garmerio.smokefree.data

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Onboarding links leave the flags and codes that the setup screens read afterwards. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkHelperTest {

    private val prefs = RepositorySharedPreferences(ApplicationProvider.getApplicationContext<Context>())
    private val helper = DeeplinkHelper(prefs)

    @Test
    fun codeLinkStoresVoucherAndUtmParams() {
        // Only the utm_-prefixed query parameters are expected in the UTM map, with the prefix
        // stripped. The unrelated "other" parameter must not appear there.
        helper.handleOnboardingLinks(Uri.parse("https://app.example/code?voucher=ABC&utm_source=mail&utm_campaign=x&other=1"))

        assertEquals("ABC", prefs.signUpCode)
        assertTrue(prefs._prefs.getBoolean("has_entered_app_via_campaign_link", false))
        assertEquals(mapOf("source" to "mail", "campaign" to "x"), prefs.getUtmParams())
    }

    @Test
    fun firstMatchingWordWins() {
        // "auth" is checked before "byq", so this is a sign-in link and sets no byq flag.
        helper.handleOnboardingLinks(Uri.parse("https://app.example/auth/byq?link=https%3A%2F%2Fsign.in"))
        // The link query parameter arrives URL-encoded and is expected to be stored decoded under
        // start_email_auth.
        assertEquals("https://sign.in", prefs.getString("start_email_auth"))
        assertFalse(prefs._prefs.getBoolean("deeplink_byq", false))

        // The same helper and preferences handle a second link. The ema path sets its own flag and
        // keeps prompt_id as a string.
        helper.handleOnboardingLinks(Uri.parse("https://app.example/ema?prompt_id=7"))
        assertTrue(prefs._prefs.getBoolean("deeplink_ema", false))
        assertEquals("7", prefs.getString("prompt_id"))
    }
}
