/*
 * Builds a CircleProgressBar from an attribute set under AppTheme and checks its caption, its
 * percentage text and the frame of its Lottie ring. The caption comes from cpbCaptionText and is
 * visible. A progress above 100 shows as 100% with the ring on frame 100, and a later value of 40
 * moves both to 40. After each setProgress the main looper is advanced two seconds, so the
 * animation can run before the checks.
 */
package com.garmerio.smokefree.ui.custom.views

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieAnimationView
import com.garmerio.smokefree.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CircleProgressBarTest {

    @Test
    fun captionComesFromAttributesAndProgressIsCappedAt100() {
        // The app theme is wrapped around the application context, which this test configures as a
        // plain Application.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.cpbCaptionText, "Ready").build()
        val bar = CircleProgressBar(context, attrs)
        val caption = bar.findViewById<TextView>(R.id.circle_progress_caption)
        assertEquals("Ready", caption.text.toString())
        assertEquals(View.VISIBLE, caption.visibility)

        bar.setProgress(150)
        // Two seconds of main-looper time let the progress animation run to its end before the
        // text and frame are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals("100%", bar.findViewById<TextView>(R.id.circle_progress_text).text.toString())
        // The ring's animation stands on the frame of the value shown, and follows a new value.
        val ring = bar.findViewById<LottieAnimationView>(R.id.circle_progress_lottie)
        // 150 is capped to 100, so the ring stands on frame 100, matching the "100%" text.
        assertEquals(100, ring.frame)
        bar.setProgress(40)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(40, ring.frame)
        assertEquals("40%", bar.findViewById<TextView>(R.id.circle_progress_text).text.toString())
    }
}
