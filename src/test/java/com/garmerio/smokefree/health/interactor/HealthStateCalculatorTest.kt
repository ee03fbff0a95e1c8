/*
 * Runs HealthStateCalculator on the milestone list HealthRepository reads from the app's
 * resources, using a copy of the third milestone whose smoke penalty is set to 25%. calculateState
 * receives a SmokingStatus of the current time, the quit start and the last smoke or null. The
 * tests check progress as the share of the milestone's required time that has passed, the seconds
 * left and the completion flag. They also check how a recent smoke stretches the milestone and
 * that a quit start in the future yields an invalid, empty state.
 */
package com.garmerio.smokefree.health.interactor

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.health.model.SmokingStatus
import com.garmerio.smokefree.health.repository.HealthRepository
import com.garmerio.smokefree.tools.date.DateFormatter
import com.garmerio.smokefree.tools.date.TimeFormatter
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Health milestone progress from the time since quitting, on the milestones the app ships. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthStateCalculatorTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val calculator = HealthStateCalculator(TimeFormatter(RealStringsInteractor(context), DateFormatter()))
    /**
     * Index 2 is the third entry, whose timeRequired the first test pins at 86400 seconds.
     */
    private val milestones = HealthRepository(context.resources).getHealthData()
    // The third milestone takes a day (1440 minutes) and a smoke loses a quarter of it.
    private val day = milestones[2].copy(percentageLostAfterSmoking = 25f)
    /**
     * Taking the clock once keeps every relative time below measured from the same instant.
     */
    private val now = DateTime.now()

    @Test
    fun progressIsTheShareOfTheMilestoneTimeSinceQuitting() {
        assertEquals(16, milestones.size)
        assertEquals(86400L, milestones[2].timeRequired)
        // 12 h of 24 h is 50%, leaving 86400 − 43200 = 43200 seconds.
        val half = calculator.calculateState(SmokingStatus(now, now.minusHours(12), null), day, true)
        assertEquals(50f, half.progress, 0.01f)
        assertFalse(half.hasCompleted)
        assertEquals(43200, half.secondsRemaining)
        // Two days exceed the 24 h milestone, so progress stops at 100 and the milestone counts as
        // completed.
        val done = calculator.calculateState(SmokingStatus(now, now.minusDays(2), null), day, true)
        assertEquals(100f, done.progress, 0.01f)
        assertTrue(done.hasCompleted)
    }

    @Test
    fun aSmokeStretchesTheMilestoneAndAFutureQuitShowsNothing() {
        // 12 h of 24 h + 6 h recovery.
        val lapsed = calculator.calculateState(SmokingStatus(now, now.minusHours(12), now.minusHours(1)), day, true)
        // A quarter of 24 h adds 6 h, so 12 h of 30 h gives 12 / 30 = 40%.
        assertEquals(40f, lapsed.progress, 0.01f)
        // Completed, but the smoke an hour ago leaves 5 h of the 6 h recovery open.
        val reopened = calculator.calculateState(SmokingStatus(now, now.minusDays(2), now.minusHours(1)), day, true)
        // The 5 open hours are 5 / 24 ≈ 20.83% of the milestone, so progress ≈ 79.17% and the
        // milestone is no longer completed.
        assertEquals(100f - 5f / 24f * 100f, reopened.progress, 0.01f)
        assertFalse(reopened.hasCompleted)
        // A quit start a day ahead of now yields an invalid state with zero progress.
        val future = calculator.calculateState(SmokingStatus(now, now.plusDays(1), null), day, true)
        assertFalse(future.valid)
        assertEquals(0f, future.progress, 0f)
    }
}
