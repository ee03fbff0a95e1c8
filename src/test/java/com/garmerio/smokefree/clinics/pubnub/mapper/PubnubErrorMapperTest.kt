/*
 * Checks under Robolectric that the PubNub error mapper turns an HTTP status into a string
 * resource id. A 403 must resolve to the no-access chat message, and a 500 to the generic error.
 */
package com.garmerio.smokefree.clinics.pubnub.mapper

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mapper names its messages by number: they must resolve to the pinned strings. */
@RunWith(RobolectricTestRunner::class)
class PubnubErrorMapperTest {

    @Test
    fun forbiddenAndOtherStatusesMapToTheirMessages() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val mapper = PubnubErrorMapper()
        // Both sides are compared as resolved text rather than as ids, so any id carrying the same
        // string passes.
        assertEquals(context.getString(R.string.chat_error_no_access), context.getString(mapper.mapError(403)))
        // 500 has no message of its own here, so it has to fall through to the generic error.
        assertEquals(context.getString(R.string.error_generic), context.getString(mapper.mapError(500)))
    }
}
