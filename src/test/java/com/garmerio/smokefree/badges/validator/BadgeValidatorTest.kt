/*
 * Runs the badge catalogue from RepositoryBadge through a BadgeValidator built from real
 * collaborators, with quit start dates set relative to the current time, and checks which badges
 * come out earned. The validate helper passes every input through the validator's setters and then
 * reads getValidatedBadges, and earned reduces the result to (target, subtype) pairs of one type.
 * Further cases check the money badges after cigarettes smoked since the quit, the moment the
 * one-day badge turns earned, and how BadgeItemsAdapter binds an earned and a locked day badge
 * into GeneralBadgeView tiles.
 */
package com.garmerio.smokefree.badges.validator

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.badges.repository.RepositoryBadge
import com.garmerio.smokefree.data.local.entity.BadgeEntity
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.data.remote.entity.firebase.MissionStatusEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.health.interactor.HealthStateCalculator
import com.garmerio.smokefree.health.repository.HealthRepository
import com.garmerio.smokefree.missions.MissionsValidator
import com.garmerio.smokefree.tools.date.DateFormatter
import com.garmerio.smokefree.tools.date.DateTimeProvider
import com.garmerio.smokefree.tools.date.TimeFormatter
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.tools.locale.CurrencyHelper
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.badges.ui.GeneralBadgeView
import com.garmerio.smokefree.badges.ui.adapter.BadgeItemsAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import java.lang.reflect.Proxy
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The badge catalogue of RepositoryBadge validated by BadgeValidator against a quit history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BadgeValidatorTest {
    /**
     * The application context gives both the string and resource lookups and the CurrencyHelper
     * their resources.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Every call on this proxy returns null, so it can only answer methods with object return
     * types; a method returning a primitive would make the proxy throw when the null is unboxed.
     */
    private val features = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureAccessManager::class.java)) { _, _, _ -> null } as FeatureAccessManager

    /**
     * Every input is set before getValidatedBadges is read, and the badge list is built for the
     * same quit start that the quit data carries. A null result fails the test at the !! instead
     * of being compared.
     */
    private fun validate(quitStart: DateTime, completedMissions: Int = 0, cravings: List<CravingEntity> = emptyList()): List<BadgeEntity> =
        BadgeValidator(MissionsValidator(), HealthStateCalculator(TimeFormatter(RealStringsInteractor(context), DateFormatter())), DateTimeProvider()).run {
            // With 20 cigarettes a day, 20 to a pack and a pack at 10, each cigarette costs 0.50
            // and a day's saving is 10.
            setQuitData(QuitEntity(startDate = quitStart.toTimestamp(), packetCost = 10f, cigarettesSmoked = 20f, cigarettesInPack = 20f))
            setUserStatus(StatusEntity())
            setBadgeList(RepositoryBadge(features, CurrencyHelper(context)).getAllBadges(quitStart, "EUR"))
            setDiaries(emptyList())
            setCravings(cravings)
            // For 3 this gives completed statuses for day_1, day_2 and day_3, in that order.
            setMissionsStatuses(List(completedMissions) { MissionStatusEntity(missionId = "day_${it + 1}", isCompleted = true) })
            setHealth(HealthRepository(context.resources).getHealthData())
            getValidatedBadges()!!
        }

    /**
     * The pairs keep the validator's order, so assertions on them also check that order.
     */
    private fun List<BadgeEntity>.earned(type: Int) = filter { it.type == type && it.isEarned }.map { it.target to it.subtype }

    @Test
    fun aQuitHistoryEarnsTheBadgesItHasReached() {
        // A quit 2 days and 1 hour ago has passed two full days but not a third.
        val badges = validate(DateTime.now().minusDays(2).minusHours(1), completedMissions = 3)

        // Only the day badges of subtype 1 with targets 1 and 2 have been reached; target 3 needs
        // another 23 hours.
        assertEquals(listOf(1 to 1, 2 to 1), badges.earned(1))
        assertEquals(listOf(20 to 0), badges.earned(2))
        assertEquals(listOf(1 to 0, 3 to 0), badges.earned(6))
        assertEquals(emptyList<Pair<Int, Int>>(), badges.earned(5))
        // At least one badge of type 4 is earned and at least one is still open.
        assertTrue(badges.filter { it.type == 4 }.any { it.isEarned } && !badges.filter { it.type == 4 }.all { it.isEarned })
    }

    @Test
    fun cigarettesSmokedSinceTheQuitCostTheirPriceInTheMoneyBadges() {
        // 6 days at 20 a day and 0.50 each save 60; 16 smoked since cost 8, which leaves 52.
        val smoked = CravingEntity(date = DateTime.now().minusDays(1).toTimestamp(), didSmoke = true, smokedCount = 16f)
        // The 52 left reach the 50 target and no higher one, so that is the only earned money
        // badge.
        assertEquals(listOf(50 to 0), validate(DateTime.now().minusDays(6), cravings = listOf(smoked)).earned(5))
    }

    @Test
    fun theDayBadgeIsEarnedOnlyOnceTheFullDayHasPassed() {
        // This picks the day badge of subtype 1 with target 1 out of the validated catalogue.
        fun oneDay(quitStart: DateTime) = validate(quitStart).first { it.type == 1 && it.subtype == 1 && it.target == 1 }
        val now = DateTime.now()

        // Quit one minute short of a full day, so the badge is not yet earned.
        val almost = oneDay(now.minusDays(1).plusMinutes(1))
        assertFalse(almost.isEarned)
        // The badge's timestamp is when the full day will have passed, one minute from now.
        // Comparing whole minutes lets the seconds spent between now and the validation go
        // unnoticed.
        assertEquals(now.plusMinutes(1).millis / 60000, almost.timestamp!!.millis / 60000)
        // One minute past the full day, the same badge is earned.
        assertTrue(oneDay(now.minusDays(1).minusMinutes(1)).isEarned)
    }

    @Test
    fun theGridShowsEachBadgeEarnedOrLockedInItsView() {
        val badges = validate(DateTime.now().minusDays(2).minusHours(1))
        val adapter = BadgeItemsAdapter(false) {}.apply { submitList(badges) }
        // The recycler serves only as the parent the rows are inflated into; none of them is added
        // to it.
        val recycler = RecyclerView(context).apply { layoutManager = FlexboxLayoutManager(context) }
        // Created and bound as RecyclerView does for a row.
        fun tile(days: Int): GeneralBadgeView {
            // Finds the day badge of subtype 1 for the given number of days in the list the
            // adapter was given.
            val position = badges.indexOfFirst { it.type == 1 && it.subtype == 1 && it.target == days }
            val holder = adapter.onCreateViewHolder(recycler, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            return holder.itemView as GeneralBadgeView
        }

        // With a quit 2 days and 1 hour ago, the 2-day badge is earned and the 4-day badge is
        // still locked, and each has its own background drawable.
        for ((days, earned, icon) in listOf(Triple(2, true, R.drawable.ic_time_badge_days), Triple(4, false, R.drawable.ic_time_day_locked))) {
            val title = tile(days).findViewById<TextView>(R.id.txtTitle)
            // The title's enabled state follows whether the badge is earned.
            assertEquals(listOf("days smoke-free", earned), listOf(title.text.toString(), title.isEnabled))
            assertEquals("$days", tile(days).findViewById<TextView>(R.id.txtLabel).text.toString())
            // The shadow of the bound drawable reports which resource it was loaded from.
            assertEquals(icon, shadowOf(tile(days).findViewById<ImageView>(R.id.imgBg).drawable).createdFromResId)
        }
    }
}
