/*
 * Builds the app's fixed badge catalogue as one flat list of BadgeEntity rows. getAllBadges is the
 * entry point. Nine times in a fixed order, it appends a type 9 header row and then one category's
 * badges, so reading the list in order puts each header directly above its group. Each category
 * comes from a private get...Badges function that calls a generate...Badge helper once per
 * threshold. The helper fixes the type code, icons and replaceArgs flag for that category. Nothing
 * is cached between calls; only the money badges use currencyHelper, and only the quit-date badge
 * uses the quit date.
 */
package com.garmerio.smokefree.badges.repository

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.badges.data.ConstantsBadges
import com.garmerio.smokefree.data.local.entity.BadgeEntity
import com.garmerio.smokefree.tools.locale.CurrencyHelper
import org.joda.time.DateTime

/**
 * currencyHelper is read only while building money badges, through visualRate.
 */
class RepositoryBadge(
    private val featureAccessManager: FeatureAccessManager,
    private val currencyHelper: CurrencyHelper
) {

    /**
     * Type 2 badges keep the cigarette count in value and leave unit at 0. The icon defaults are
     * the 20-cigarette artwork, so every threshold passed without icons shares it.
     */
    private fun generateCigarettesBadge(
        count: Int,
        @DrawableRes badgeIcon: Int = R.drawable.ic_cig_20,
        @DrawableRes badgeIconLocked: Int = R.drawable.ic_cig_locked_20
    ) = BadgeEntity(
        type = 2,
        value = count,
        unit = 0,
        title = R.string.cigarette_not_smoked_badge_title,
        dateSubtitle = 0,
        badgeIcon = badgeIcon,
        badgeLockedIcon = badgeIconLocked,
        replaceArgs = false
    )

    /**
     * Cravings badges (type 3) use one icon pair for every threshold, so only value tells them
     * apart.
     */
    private fun generateCravingsBadge(count: Int) = BadgeEntity(
        type = 3,
        value = count,
        unit = 0,
        title = R.string.cravings_counter_badge_title,
        dateSubtitle = 0,
        badgeIcon = R.drawable.ic_craving_counter,
        badgeLockedIcon = R.drawable.ic_craving_counter_locked,
        replaceArgs = false
    )

    /**
     * Unlike the other generators, the title here is an R.plurals id rather than an R.string id,
     * so it has to be resolved as a quantity string. value holds the entry count.
     */
    private fun generateDiaryBadge(count: Int) = BadgeEntity(
        type = 7,
        value = count,
        unit = 0,
        title = R.plurals.diary_entries,
        dateSubtitle = 0,
        badgeIcon = R.drawable.ic_diary,
        badgeLockedIcon = R.drawable.ic_diary_locked,
        replaceArgs = false
    )

    /**
     * Three parallel when expressions map each EventBadges value to its title, icon and
     * description. They have no else branch, so a new EventBadges value will not compile until all
     * three get a case. The description string id is stored in unit, not dateSubtitle. value,
     * dateSubtitle and date are left to BadgeEntity's defaults. Both badges share one locked icon.
     * isEvent is false here; in this class only getQuitDateBadge sets it true.
     */
    private fun generateEventBadge(badge: ConstantsBadges.EventBadges): BadgeEntity {
        val title = when (badge) {
            ConstantsBadges.EventBadges.SmokeFreeTogetherJoined -> R.string.badge_sft_registered
            ConstantsBadges.EventBadges.SmokeFreeTogetherOneMonth -> R.string.badge_sft_one_month
        }
        val badgeIcon = when(badge) {
            ConstantsBadges.EventBadges.SmokeFreeTogetherJoined -> R.drawable.ic_sft_together
            ConstantsBadges.EventBadges.SmokeFreeTogetherOneMonth -> R.drawable.ic_sft_one_month
        }

        val subtitle = when(badge){
            ConstantsBadges.EventBadges.SmokeFreeTogetherJoined -> R.string.badge_sft_registered_description
            ConstantsBadges.EventBadges.SmokeFreeTogetherOneMonth -> R.string.badge_sft_onemonth_description
        }

        return BadgeEntity(
            type = 10,
            unit = subtitle,
            title = title,
            badgeIcon = badgeIcon,
            badgeLockedIcon = R.drawable.ic_sft_locked,
            replaceArgs = false,
            isEvent = false
        )
    }

    /**
     * The milestone index goes into unit while value stays 0, so code that reads a health badge's
     * number must look at unit. replaceArgs is true for every health badge. badgeIcon and
     * badgeLockedIcon come after a defaulted parameter, so getHealthBadges passes all five
     * arguments by position.
     */
    private fun generateHealthBadge(
        count: Int,
        @StringRes title: Int,
        dateSubtitle: Int = 0,
        badgeIcon: Int,
        badgeLockedIcon: Int
    ) = BadgeEntity(
        type = 4,
        value = 0,
        unit = count,
        title = title,
        dateSubtitle = dateSubtitle,
        badgeIcon = badgeIcon,
        badgeLockedIcon = badgeLockedIcon,
        replaceArgs = true,
    )

    /**
     * The singular title is used only when count is exactly 1: generateMissionBadge(1) gets
     * mission_completed_badge_singular, and 3 or more get mission_completed_badge_title.
     */
    private fun generateMissionBadge(count: Int) = BadgeEntity(
        type = 6,
        value = count,
        unit = 0,
        title = if (count == 1) R.string.mission_completed_badge_singular else R.string.mission_completed_badge_title,
        dateSubtitle = 0,
        badgeIcon = R.drawable.ic_missions,
        badgeLockedIcon = R.drawable.ic_missions_locked,
        replaceArgs = true,
    )

    /**
     * value is count times visualRate, truncated toward zero by toInt. For example, 50 at a rate
     * of 0.85 gives 42.5, stored as 42. The thresholds are given in one base amount and scaled per
     * currency, but the icon pair stays the same for every currency.
     */
    private fun generateMoneyBadge(count: Int, visualRate: Double) = BadgeEntity(
        type = 5,
        value = (count * visualRate).toInt(),
        unit = 0,
        title = R.string.money_saved_badge_title,
        dateSubtitle = 0,
        badgeIcon = R.drawable.ic_euro_silver,
        badgeLockedIcon = R.drawable.ic_euro_silver_locked,
        replaceArgs = true,
    )

    /**
     * Special date badges carry no count; value and unit are 0. isAnnual is copied into
     * replaceArgs. dateSubtitle may be 0, as it is for the new year badge.
     */
    private fun generateSpecialBadges(
        @StringRes title: Int,
        @StringRes dateSubtitle: Int,
        @DrawableRes drawableIcon: Int,
        @DrawableRes drawableIconLocked: Int,
        isAnnual: Boolean
    ) = BadgeEntity(
        type = 8,
        value = 0,
        unit = 0,
        title = title,
        dateSubtitle = dateSubtitle,
        badgeIcon = drawableIcon,
        badgeLockedIcon = drawableIconLocked,
        replaceArgs = isAnnual
    )

    /**
     * Without explicit icons, unit chooses them: 1 to 4 pick the days, weeks, months and years
     * artwork. Any other unit, including the 0 used by the 100, 250, 1000, 2000 and 5000 entries,
     * falls back to the days pair. For example, generateTimeBadge(2, 3, true) gets the months
     * icons and replaceArgs true.
     */
    private fun generateTimeBadge(
        count: Int,
        unit: Int,
        isAnnual: Boolean = false,
        @DrawableRes iconList: Int? = null,
        @DrawableRes iconDetail: Int? = null
    ) : BadgeEntity{
        // The elvis operator means an explicit iconList wins even when unit would pick different
        // artwork.
        val badgeIconList = iconList ?: when(unit){
            1 -> R.drawable.ic_time_badge_days
            2 -> R.drawable.ic_time_badge_weeks
            3 -> R.drawable.ic_time_badge_months
            4 -> R.drawable.ic_time_badge_years
            else -> R.drawable.ic_time_badge_days
        }
        // This value becomes badgeLockedIcon, so the fallback is drawn from the locked drawables.
        val badgeIconDetail = iconDetail ?: when(unit){
            1 -> R.drawable.ic_time_day_locked
            2 -> R.drawable.ic_time_badge_weeks_locked
            3 -> R.drawable.ic_time_badge_months_locked
            4 -> R.drawable.ic_time_badge_years_locked
            else -> R.drawable.ic_time_day_locked
        }
        return BadgeEntity(
            type = 1,
            value = count,
            unit = unit,
            title = R.string.badges_time_free_badge_title,
            dateSubtitle = 0,
            badgeIcon = badgeIconList,
            badgeLockedIcon = badgeIconDetail,
            replaceArgs = isAnnual
        )
    }

    /**
     * Header rows are type 9, with 0 for every count and icon id. getAllBadges never passes
     * replaceArgs, so every header has it false.
     */
    private fun generateTitle(
        title: Int,
        replaceArgs: Boolean = false
    ) = BadgeEntity(
        type = 9,
        value = 0,
        unit = 0,
        title = title,
        dateSubtitle = 0,
        badgeIcon = 0,
        badgeLockedIcon = 0,
        replaceArgs = replaceArgs
    )

    /**
     * Thresholds rise from 20 to 3000. The 20, 50 and 250 badges take the default icons; each of
     * the others passes its own pair.
     */
    private fun getCigaretteNotSmokedBadges() = arrayOf(
        generateCigarettesBadge(20),
        generateCigarettesBadge(50),
        generateCigarettesBadge(100, R.drawable.ic_cig_100, R.drawable.ic_cig_locked_100),
        generateCigarettesBadge(250),
        generateCigarettesBadge(500, R.drawable.ic_cig_500, R.drawable.ic_cig_locked_500),
        generateCigarettesBadge(1000, R.drawable.ic_cig_1000, R.drawable.ic_cig_locked_1000),
        generateCigarettesBadge(1500, R.drawable.ic_cig_1500, R.drawable.ic_cig_locked_1500),
        generateCigarettesBadge(2000, R.drawable.ic_cig_2000, R.drawable.ic_cig_locked_2000),
        generateCigarettesBadge(3000, R.drawable.ic_cig_3000, R.drawable.ic_cig_locked_3000)
    )

    /**
     * Six ascending thresholds, from 10 to 500.
     */
    private fun getCravingsBadges() = arrayOf(
        generateCravingsBadge(10),
        generateCravingsBadge(25),
        generateCravingsBadge(50),
        generateCravingsBadge(100),
        generateCravingsBadge(250),
        generateCravingsBadge(500)
    )

    /**
     * Thresholds run from 1 to 100; the first badge needs a single entry.
     */
    private fun getDiariesBadges() = arrayOf(
        generateDiaryBadge(1),
        generateDiaryBadge(10),
        generateDiaryBadge(25),
        generateDiaryBadge(50),
        generateDiaryBadge(75),
        generateDiaryBadge(100)
    )

    /**
     * Always returns three badges in this order: the quit-date badge built from quitDate, then the
     * joined badge, then the one-month badge.
     */
    private fun getEventBadges(quitDate: DateTime): Array<BadgeEntity> {
        val badges = mutableListOf(
            getQuitDateBadge(quitDate)
        )
        badges.add(generateEventBadge(ConstantsBadges.EventBadges.SmokeFreeTogetherJoined))
        badges.add(generateEventBadge(ConstantsBadges.EventBadges.SmokeFreeTogetherOneMonth))

        return badges.toTypedArray()
    }

    /**
     * The first argument is a milestone index stored in unit, not a duration. It runs from 0 to
     * 12, then 14 and 15, in the same order as the array. Only the 20-minute, 48-hour, 2-week and
     * 5-year entries pass a subtitle; the rest pass 0. Indices 12 and 14 reuse one icon pair with
     * different titles.
     */
    private fun getHealthBadges() = arrayOf(
        generateHealthBadge(
            0,
            R.string.health_badge_20min_title,
            R.string.health_badge_20min_subtitle,
            R.drawable.ic_health_20m,
            R.drawable.ic_health_20m_locked
        ),
        generateHealthBadge(
            1,
            R.string.health_badge_8hours_title,
            0,
            R.drawable.ic_health_8h,
            R.drawable.ic_health_8h_locked
        ),
        generateHealthBadge(
            2,
            R.string.health_badge_24hours_title,
            0,
            R.drawable.ic_health_24h,
            R.drawable.ic_health_24h_locked
        ),
        generateHealthBadge(
            3,
            R.string.health_badge_48hours_title,
            R.string.health_badge_48hours_subtitle,
            R.drawable.ic_health_48h,
            R.drawable.ic_health_48h_locked
        ),
        generateHealthBadge(
            4,
            R.string.health_badge_72hours_title,
            0,
            R.drawable.ic_health_72h,
            R.drawable.ic_health_72h_locked
        ),
        generateHealthBadge(
            5,
            R.string.health_badge_2weeks_title,
            R.string.health_badge_2weeks_subtitle,
            R.drawable.ic_health_14d,
            R.drawable.ic_health_14d_locked
        ),
        generateHealthBadge(
            6,
            R.string.health_badge_3months_title,
            0,
            R.drawable.ic_health_3m,
            R.drawable.ic_health_3m_locked
        ),
        generateHealthBadge(
            7,
            R.string.health_badge_9months_title,
            0,
            R.drawable.ic_health_9m,
            R.drawable.ic_health_9m_locked
        ),
        generateHealthBadge(
            8,
            R.string.health_badge_1year_title,
            0,
            R.drawable.ic_health_1y,
            R.drawable.ic_health_1y_locked
        ),
        generateHealthBadge(
            9,
            R.string.health_badge_5years_title,
            R.string.health_badge_5years_subtitle,
            R.drawable.ic_health_5y,
            R.drawable.ic_health_5y_locked
        ),
        generateHealthBadge(
            10,
            R.string.health_badge_10years_title,
            0,
            R.drawable.ic_health_10y,
            R.drawable.ic_health_10y_locked
        ),
        generateHealthBadge(
            11,
            R.string.health_badge_15years_title,
            0,
            R.drawable.ic_health_15y,
            R.drawable.ic_health_15y_locked
        ),
        generateHealthBadge(
            12,
            R.string.health_badge_quit_title,
            0,
            R.drawable.ic_health_quit,
            R.drawable.ic_health_quit_locked
        ),
        generateHealthBadge(
            14,
            R.string.health_badge_quit_second_title,
            0,
            R.drawable.ic_health_quit,
            R.drawable.ic_health_quit_locked
        ),
        generateHealthBadge(
            15,
            R.string.health_badge_5days_title,
            0,
            R.drawable.ic_health_5d,
            R.drawable.ic_health_5d_locked
        )
    )

    /**
     * Six thresholds; of these, only 1 gets the singular title in generateMissionBadge.
     */
    private fun getMissionsBadges() = arrayOf(
        generateMissionBadge(1),
        generateMissionBadge(3),
        generateMissionBadge(5),
        generateMissionBadge(10),
        generateMissionBadge(20),
        generateMissionBadge(30)
    )

    /**
     * visualRate is looked up once per call and shared by all six thresholds, so every money badge
     * in one list uses the same rate. For example, a rate of 2.0 gives values 100, 200, 500, 1000,
     * 2000 and 20000.
     */
    private fun getMoneySavedBadges(workingCurrencyCode: String): Array<BadgeEntity> {
        // Looked up on each call, so a change in the helper's rate shows up the next time the list
        // is built.
        val visualRate = currencyHelper.visualRate(workingCurrencyCode)
        return arrayOf(
            generateMoneyBadge(50, visualRate),
            generateMoneyBadge(100, visualRate),
            generateMoneyBadge(250, visualRate),
            generateMoneyBadge(500, visualRate),
            generateMoneyBadge(1000, visualRate),
            generateMoneyBadge(10000, visualRate)
        )
    }

    /**
     * Eight date badges. The last argument becomes replaceArgs: true for new year, carnival,
     * easter, world heart day and world no tobacco day, and false for christmas, world tobacco day
     * and world cancer day.
     */
    private fun getSpecialBadges() = arrayOf(
        generateSpecialBadges(
            R.string.special_badge_christmas_title,
            R.string.special_badge_christmas_subtitle,
            R.drawable.ic_xmas,
            R.drawable.ic_xmas_locked,
            false
        ),
        generateSpecialBadges(
            R.string.special_badge_newyear_title,
            0,
            R.drawable.ic_newyear,
            R.drawable.ic_newyear_locked,
            true
        ),
        generateSpecialBadges(
            R.string.special_badge_carnival_title,
            R.string.special_badge_carnival_subtitle,
            R.drawable.ic_carnival,
            R.drawable.ic_carnival_locked,
            true
        ),
        generateSpecialBadges(
            R.string.special_badge_easter_title,
            R.string.special_badge_easter_subtitle,
            R.drawable.ic_easter,
            R.drawable.ic_easter_locked,
            true
        ),
        generateSpecialBadges(
            R.string.special_badge_world_tobacco_day_title,
            R.string.special_badge_world_tobacco_day_subtitle,
            R.drawable.ic_tobacco,
            R.drawable.ic_tobacco_locked,
            false
        ),
        generateSpecialBadges(
            R.string.special_badge_world_cancer_day_title,
            R.string.special_badge_world_cancer_day_subtitle,
            R.drawable.ic_cancer,
            R.drawable.ic_cancer_locked,
            false
        ),
        generateSpecialBadges(
            R.string.special_badge_world_heart_day_title,
            R.string.special_badge_world_heart_day_subtitle,
            R.drawable.ic_heart,
            R.drawable.ic_heart_locked,
            true
        ),
        generateSpecialBadges(
            R.string.special_badge_world_no_tobacco_day_title,
            R.string.special_badge_world_no_tobacco_day_subtitle,
            R.drawable.ic_world_no_tobacco,
            R.drawable.ic_world_no_tobacco_locked,
            true
        )
    )

    /**
     * Units are mixed in one sequence, so array order, not unit, decides where each badge appears
     * in the list. For example, the unit 0 entry 100 sits between 4 and 5 with unit 1. Every unit
     * 3 entry, from 1 to 11, passes isAnnual true, and no other unit does. Entries without
     * explicit icons take their unit's default pair.
     */
    private fun getTimeBadges() = arrayOf(
        generateTimeBadge(1, 1),
        generateTimeBadge(2, 1),
        generateTimeBadge(3, 1, iconList = R.drawable.ic_time_detail_3d, iconDetail = R.drawable.ic_time_detail_3d_locked),
        generateTimeBadge(4, 1),
        generateTimeBadge(100, 0),
        generateTimeBadge(5, 1),
        generateTimeBadge(6, 1),
        generateTimeBadge(1, 2, iconList = R.drawable.ic_time_detail_1w, iconDetail = R.drawable.ic_time_detail_1w_locked),
        generateTimeBadge(250, 0),
        generateTimeBadge(2, 2),
        generateTimeBadge(3, 2, iconList = R.drawable.ic_time_detail_3w, iconDetail = R.drawable.ic_time_detail_3w_locked),
        generateTimeBadge(4, 2),
        generateTimeBadge(1, 3, true, R.drawable.ic_time_detail_1m, R.drawable.ic_time_detail_1m_locked),
        generateTimeBadge(1000, 0),
        generateTimeBadge(50, 1),
        generateTimeBadge(2, 3, true),
        generateTimeBadge(2000, 0),
        generateTimeBadge(3, 3, true, R.drawable.ic_time_detail_3m, R.drawable.ic_time_detail_3m_locked),
        generateTimeBadge(100, 1),
        generateTimeBadge(4, 3, true),
        generateTimeBadge(150, 1),
        generateTimeBadge(5, 3, true),
        generateTimeBadge(6, 3, true, R.drawable.ic_time_detail_6m, R.drawable.ic_time_detail_6m_locked),
        generateTimeBadge(200, 1),
        generateTimeBadge(5000, 0),
        generateTimeBadge(7, 3, true),
        generateTimeBadge(8, 3, true),
        generateTimeBadge(9, 3, true),
        generateTimeBadge(10, 3, true),
        generateTimeBadge(11, 3, true),
        generateTimeBadge(1, 4, iconList = R.drawable.ic_time_detail_1y, iconDetail = R.drawable.ic_time_detail_1y_locked),
        generateTimeBadge(2, 4, iconList = R.drawable.ic_time_detail_2y, iconDetail = R.drawable.ic_time_detail_2y_locked),
        generateTimeBadge(3, 4, iconList = R.drawable.ic_time_detail_3y, iconDetail = R.drawable.ic_time_detail_3y_locked),
        generateTimeBadge(4, 4, iconList = R.drawable.ic_time_detail_4y, iconDetail = R.drawable.ic_time_detail_4y_locked),
        generateTimeBadge(5, 4),
        generateTimeBadge(6, 4),
        generateTimeBadge(7, 4),
        generateTimeBadge(8, 4),
        generateTimeBadge(9, 4),
        generateTimeBadge(10, 4, iconList = R.drawable.ic_time_detail_10y, iconDetail = R.drawable.ic_time_detail_10y_locked)
    )


    /**
     * Builds a new ArrayList on each call, so changing the returned list does not affect later
     * calls. With the current arrays it holds 108 rows: 9 headers and 99 badges. Each header must
     * stay directly before its addAll, because the grouping rests only on list order. quitDate
     * reaches only the events group, and currencyCode reaches only the money group.
     */
    fun getAllBadges(quitDate: DateTime, currencyCode: String): ArrayList<BadgeEntity> {
        val allBadges = ArrayList<BadgeEntity>()
        // The events group comes first, so the quit-date badge is the first row after the first
        // header.
        allBadges.add(generateTitle(R.string.badge_category_events))
        allBadges.addAll(getEventBadges(quitDate))
        allBadges.add(generateTitle(R.string.time_badge_not_smoking))
        allBadges.addAll(getTimeBadges())
        allBadges.add(generateTitle(R.string.cigarette_not_smoked_badge_title))
        allBadges.addAll(getCigaretteNotSmokedBadges())
        allBadges.add(generateTitle(R.string.badge_category_cravings))
        allBadges.addAll(getCravingsBadges())
        allBadges.add(generateTitle(R.string.title_health_card))
        allBadges.addAll(getHealthBadges())
        allBadges.add(generateTitle(R.string.money_saved_badge_title))
        allBadges.addAll(getMoneySavedBadges(currencyCode))
        allBadges.add(generateTitle(R.string.missions_completed_title))
        allBadges.addAll(getMissionsBadges())
        allBadges.add(generateTitle(R.string.diary_entries))
        allBadges.addAll(getDiariesBadges())
        allBadges.add(generateTitle(R.string.special_dates))
        allBadges.addAll(getSpecialBadges())
        return allBadges
    }

    /**
     * Public so callers can build the quit-date badge alone; getEventBadges reuses it. It is the
     * only badge here that sets isEvent true and carries a date. It uses the same icon for both
     * the locked and unlocked states.
     */
    fun getQuitDateBadge(quitDate: DateTime) = BadgeEntity(
        type = 0,
        value = 0,
        unit = 0,
        title = R.string.badge_quit_date_title,
        dateSubtitle = 0,
        badgeIcon = R.drawable.ic_quit_date_badge,
        badgeLockedIcon = R.drawable.ic_quit_date_badge,
        replaceArgs = false,
        isEvent = true,
        date = quitDate
    )
}
