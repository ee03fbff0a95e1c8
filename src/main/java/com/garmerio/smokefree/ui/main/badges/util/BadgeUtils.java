/*
 * Decides which achievement badges a user has earned, marks them earned in the app's content
 * provider, and maps each badge to its icon, title and description resources. generateBadges turns
 * static int rows from BadgesData into Badge objects, precomputing for money, cigarette and
 * smoke-free-time badges the second at which the badge falls due. checkBadgeCondition then takes a
 * badge's type and that timestamp and picks one check: a fixed moment compared with now, a count
 * compared with a target, a health percentage, or a special flag. Every successful check ends in
 * setBadgeAsEarned, the only method that writes.
 */
package com.garmerio.smokefree.ui.main.badges.util;

import android.content.ContentValues;
import android.content.Context;

import com.garmerio.smokefree.HealthUtils;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.data.SmokeFreeContentProvider;
import com.garmerio.smokefree.ui.main.badges.BadgesData;
import com.garmerio.smokefree.ui.main.badges.models.Badge;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class BadgeUtils {

  /**
   * Badge type codes shared with the badge rows and with every switch in this class; the switches
   * compare against these values, so changing one changes which branch a stored badge takes.
   */
  public static final int TYPE_QUIT_DATE = 1;
  public static final int TYPE_COMPLETED_MISSIONS = 3;
  public static final int TYPE_COMPLETED_DIARIES = 4;
  public static final int TYPE_MONEY_SAVED = 5;
  public static final int TYPE_SMOKEFREE_TIME = 6;
  public static final int TYPE_CRAVINGS = 7;
  public static final int TYPE_CIGARETES_NOT_SMOKED = 8;
  public static final int TYPE_HEALTH_TEETH = 2;
  public static final int TYPE_HEALTH_HEALTH = 13;
  public static final int TYPE_SPECIAL = 18;

  /**
   * Column positions inside each int[] badge row: id, type, subtype, target number, premium flag.
   */
  private static final int BADGE_ID = 0;
  private static final int BADGE_TYPE = 1;
  private static final int BADGE_SUBTYPE = 2;
  private static final int BADGE_NUMBER = 3;
  private static final int BADGE_PREMIUM = 4;

  /**
   * Types with no case here, such as TYPE_HEALTH_TEETH, fall through without any update. Money,
   * cigarette and smoke-free-time badges ignore badgeNumber and only compare badgeTimestamp with
   * now, so that timestamp must already hold the due second, as calculateTimestamp produces.
   */
  public static void checkBadgeCondition(Context context,
      int badgeId,
      int badgeType,
      int badgeSubtype,
      int badgeNumber,
      int badgeTimestamp) {
    switch (badgeType) {
      case TYPE_QUIT_DATE:
        checkQuickDate(context, badgeId);
        break;
      case TYPE_COMPLETED_MISSIONS:
        checkCondition(context, badgeId, SmokingUtils.getCompletedMissionsCount(context), badgeNumber);
        break;
      case TYPE_COMPLETED_DIARIES:
        checkCondition(context, badgeId, SmokingUtils.getDiaryEntriesCount(context), badgeNumber);
        break;
      case TYPE_MONEY_SAVED:
      case TYPE_CIGARETES_NOT_SMOKED:
      case TYPE_SMOKEFREE_TIME:
        checkTimeCondition(context, badgeId, badgeTimestamp);
        break;
      case TYPE_CRAVINGS:
        checkCondition(context, badgeId, SmokingUtils.getTotalNumberOfCravingsResisted(context),
            badgeNumber);
        break;
      case TYPE_HEALTH_HEALTH:
        checkHealthCondition(context, badgeId, badgeSubtype);
        break;
      case TYPE_SPECIAL:
        checkSpecialCondition(context, badgeId, badgeSubtype);
        break;
    }
  }

  /**
   * The order of these calls sets the order of the returned list, grouped by badge category.
   */
  public static List<Badge> generateBadges(Context context) {
    List<Badge> badges = new ArrayList<>();

    badges.addAll(generateBadgesByType(context, BadgesData.QUIT_BADGES));
    badges.addAll(generateBadgesByType(context, BadgesData.TIME_SMOKE_FREE_BADGES));
    badges.addAll(generateBadgesByType(context, BadgesData.CIGS_BADGES));
    badges.addAll(generateBadgesByType(context, BadgesData.CRAVING_BADGES));
    badges.addAll(generateBadgesByType(context, BadgesData.HEALTH_BADGES));
    badges.addAll(generateBadgesByType(context, BadgesData.MONEY_BADGES));
    badges.addAll(generateBadgesByType(context, BadgesData.MISSIONS_BADGES));
    badges.addAll(generateBadgesByType(context, BadgesData.DIARY_BADGES));
    badges.addAll(generateBadgesByType(context, BadgesData.SPECIAL_BADGES));

    return badges;
  }

  private static List<Badge> generateBadgesByType(Context context, int[][] badges) {
    List<Badge> badgesList = new ArrayList<>();
    // Every row becomes an unearned Badge; its premium flag is true only when that column is
    // exactly 1. For types outside the three time-based ones, the stored timestamp is 0.
    for (int[] b : badges) {
      int dateToCompare = calculateTimestamp(context, b[BADGE_TYPE], b[BADGE_SUBTYPE], b[BADGE_NUMBER]);
      badgesList.add(new Badge(b[BADGE_ID], b[BADGE_TYPE], b[BADGE_SUBTYPE], b[BADGE_NUMBER],
          b[BADGE_PREMIUM] == 1, false, dateToCompare));
    }
    return badgesList;
  }

  /**
   * Returns the Unix second when a time-based badge falls due, or 0 for any other type. For money
   * badges the target is first converted by currency, so the reassigned number is what gets
   * divided by the hourly saving.
   */
  public static int calculateTimestamp(Context context, int type, int subtype, int number) {
    int timeStampSince = 0;
    switch (type) {
      case TYPE_CIGARETES_NOT_SMOKED:
        timeStampSince = getTimeStampForCigarettes(context, number);
        break;
      case TYPE_MONEY_SAVED:
        number = SmokingUtils.getBadgeConditionByCurrency(context, number);
        timeStampSince = getTimeStampForMoney(context, number);
        break;
      case TYPE_SMOKEFREE_TIME:
        // The subtype gives the time unit. For example, subtype 2 with number 3 gives 72 hours, so
        // the badge falls due 72 hours after the quit date.
        timeStampSince = getTimeStampForTime(context, timeConditionBySubType(subtype, number));
        break;
    }
    return timeStampSince;
  }

  /**
   * Adds whole hours to the stored quit date and converts the result to seconds.
   */
  private static int getTimeStampForTime(Context context, int hours) {
    DateTime quitDate = SmokingUtils.getQuitDate(context);
    return Utils.timestampInSeconds(quitDate.plusHours(hours));
  }

  /**
   * Example: 20 cigarettes a day is about 0.833 an hour, so a 100-cigarette badge lands 120 hours
   * after the quit date. Fractions of an hour are dropped by the int cast. With zero daily
   * cigarettes, hours stays 0 and the badge falls due at the quit date itself.
   */
  private static int getTimeStampForCigarettes(Context context, int badgeNumber) {
    float dailyCigarettes = SmokingUtils.getDailyCigarettes(context);
    float cigsPerHour = dailyCigarettes / 24;
    int hours = 0;
    if (cigsPerHour > 0) hours = (int) (badgeNumber / cigsPerHour);
    DateTime quitDate = SmokingUtils.getQuitDate(context);
    return Utils.timestampInSeconds(quitDate.plusHours(hours));
  }

  private static int getTimeStampForMoney(Context context, int badgeNumber) {
    float dailySpend = SmokingUtils.getDailySpend(context);
    float moneyPerHour = dailySpend / 24;
    DateTime quitDate = SmokingUtils.getQuitDate(context);
    // Example: a daily spend of 12 gives 0.5 an hour, so a 50 badge lands 100 hours after the quit
    // date. The amount has already been converted by currency in calculateTimestamp.
    // With no daily spend no money is saved, so the badge gets the latest time an int holds.
    if (moneyPerHour <= 0) return Integer.MAX_VALUE;
    return Utils.timestampInSeconds(quitDate.plusHours((int) (badgeNumber / moneyPerHour)));
  }

  /**
   * Marks the badge earned at once and stores the quit date's day of month in badge_condition. No
   * timestamp is written because setAsEarned passes 0.
   */
  private static void checkQuickDate(Context context, int badgeId) {
    DateTime quitDate = SmokingUtils.getQuitDate(context);
    setAsEarned(context, badgeId, quitDate.getDayOfMonth());
  }

  /**
   * The cast to long comes before the multiply. A seconds value near 1.7 billion, times 1000,
   * would overflow int arithmetic. A moment equal to now counts as reached, and so does one in the
   * past.
   */
  private static void checkTimeCondition(Context context, int badgeId, int timestamp) {
    DateTime dateBadgeEarned = new DateTime(((long) timestamp) * 1000);
    if (!dateBadgeEarned.isAfterNow()) {
      setAsEarned(context, badgeId);
    }
  }

  // Converts a count in the given time unit subtype into hours
  private static int timeConditionBySubType(int subType, int count) {
    // Unknown subtypes keep the multiplier of 1, so the count is read as hours. Subtype 3 gives
    // 168, subtype 4 gives 720 (30-day months) and subtype 5 gives 8760 (365-day years).
    int multiplier = 1;
    switch (subType) {
      case 1:
        multiplier = 1;
        break;
      case 2:
        multiplier = 24;
        break;
      case 3:
        multiplier = 24 * 7;
        break;
      case 4:
        multiplier = 24 * 30;
        break;
      case 5:
        multiplier = 24 * 365;
        break;
    }
    return count * multiplier;
  }

  private static void checkHealthCondition(Context context, int badgeId, int subType) {
    // The badge is earned only once the percentage reaches 100. The earned time written is the
    // moment of this check, not when the threshold was crossed.
    float progress = HealthUtils.getHealthPercentageBySubtype(context, subType);
    if (progress >= 100) {
      setBadgeAsEarned(context, badgeId, -1, Utils.timeNowInSeconds());
    }
  }

  private static void checkSpecialCondition(Context context, int badgeId, int subType) {
    boolean isEarned = isSpecialEarned(context, subType);
    if (isEarned) {
      setBadgeAsEarned(context, badgeId, -1, Utils.timeNowInSeconds());
    }
  }

  /**
   * Each recognised subtype reads one flag through SmokingUtils; any other subtype is never
   * earned.
   */
  private static boolean isSpecialEarned(Context context, int subType) {
    switch (subType) {
      case 83:
        return SmokingUtils.hasFilledIn1MonthSurvey(context);
      case 84:
        return SmokingUtils.hasFilledIn3MonthSurvey(context);
      case 85:
        return SmokingUtils.hasPremiumAccount(context);
      case 86:
        return SmokingUtils.hasSocialShared(context);
      case 87:
        return SmokingUtils.isWeekendVictory(context);
      case 88:
        return SmokingUtils.isExplorer(context);
      case 89:
        return SmokingUtils.isAllMissionsComplete(context);
      case 90:
        return SmokingUtils.isBigSaver(context);
      default:
        return false;
    }
  }

  /**
   * Used for missions, diary entries and cravings: the badge is earned once the live count reaches
   * the target, so equal counts qualify. For example, 5 of a 5-count target earns it.
   */
  private static void checkCondition(Context context, int badgeId, int countCompleted, int countBadge) {
    if (countCompleted >= countBadge) {
      setBadgeAsEarned(context, badgeId, -1, Utils.timeNowInSeconds());
    }
  }

  /**
   * The -1 sentinel leaves badge_condition unwritten.
   */
  private static void setAsEarned(Context context, int badgeId) {
    setAsEarned(context, badgeId, -1);
  }

  public static void setAsEarned(Context context, int badgeId, int numDays) {
    setBadgeAsEarned(context, badgeId, numDays, 0);
  }

  /**
   * Updates the row whose _id matches badgeId and always sets badge_earned_status to 1.
   * badge_condition is written unless numDays is -1, and badge_timestamp only for a positive
   * timestamp, so 0 leaves any stored timestamp as it is. Calling this again on an already earned
   * badge rewrites the same status and, when a time is passed, a newer timestamp.
   */
  public static void setBadgeAsEarned(Context context, int badgeId, int numDays,
      int timestampDate) {
    ContentValues values = new ContentValues();
    values.put("badge_earned_status", 1);
    if (numDays != -1) values.put("badge_condition", numDays);
    if (timestampDate > 0) {
      values.put("badge_timestamp", timestampDate);
    }
    context.getContentResolver()
        .update(SmokeFreeContentProvider.BADGE_ENTRIES_URI, values,
            "_id = " + badgeId, null);
  }

  /**
   * Earned badges come first. Only when there are fewer than three are unearned badges appended,
   * and only until the list holds three. If the earned query already returns three or more, that
   * list is returned whole.
   */
  public static List<Badge> getLatestThreeBadges(Context context) {
    List<Badge> latestThreeBadges = new ArrayList<>();
    latestThreeBadges.addAll(BadgeContents.getLatestEarnedBadges(context));
    if (latestThreeBadges.size() < 3) {
      List<Badge> notEarnedBadges = BadgeContents.getLatestNotEarnedBadges(context);
      for (Badge badge : notEarnedBadges) {
        latestThreeBadges.add(badge);
        if (latestThreeBadges.size() == 3) break;
      }
    }
    return latestThreeBadges;
  }

  public static int getBadgeResId(int type, int subtype, boolean isEarned) {
    int iconResId;
    // Most types choose between an earned and a not-earned drawable. Types not named here,
    // TYPE_SPECIAL among them, are resolved by subtype, which falls back to generic background
    // drawables for subtypes it does not know.
    switch (type) {
      case TYPE_QUIT_DATE:
        iconResId = R.drawable.badge_set_quit_date;
        break;
      case TYPE_HEALTH_HEALTH:
        // Tooth staining, gums and teeth, gum texture
        if (59 == subtype
            || 60 == subtype
            || 62 == subtype) {
          iconResId = isEarned ? R.drawable.badge_teeth_earned : R.drawable.badge_teeth_not_earned;
        } else {
          iconResId = isEarned ? R.drawable.badge_new_health_earned
              : R.drawable.badge_new_health_not_earned;
        }
        break;
      case TYPE_HEALTH_TEETH:
        iconResId = isEarned ? R.drawable.badge_teeth_earned : R.drawable.badge_teeth_not_earned;
        break;
      case TYPE_MONEY_SAVED:
        iconResId = isEarned ? R.drawable.badge_money_earned : R.drawable.badge_money_not_earned;
        break;
      case TYPE_CIGARETES_NOT_SMOKED:
        // The not-earned icon here is the same one used for smoke-free-time badges.
        iconResId = isEarned ? R.drawable.badge_not_smoked_earned : R.drawable.badge_smokefree_not_earned;
        break;
      case TYPE_CRAVINGS:
        iconResId = isEarned ? R.drawable.badge_cravings_earned : R.drawable.badge_cravings_not_earned;
        break;
      case TYPE_COMPLETED_MISSIONS:
        iconResId =
            isEarned ? R.drawable.badge_completed_missions_earned : R.drawable.badge_completed_missions_not_earned;
        break;
      case TYPE_COMPLETED_DIARIES:
        iconResId = isEarned ? R.drawable.badge_diary_earned : R.drawable.badge_diary_not_earned;
        break;
      case TYPE_SMOKEFREE_TIME:
        iconResId =
            isEarned ? R.drawable.badge_smokefree_time_earned : R.drawable.badge_smokefree_not_earned;
        break;
      case TYPE_SPECIAL:
      default:
        iconResId = getBadgeResIdBySubType(subtype, isEarned);
        break;
    }

    return iconResId;
  }

  /**
   * Unearned special badges all share one icon; only the earned state differs by subtype.
   */
  private static int getBadgeResIdBySubType(int subtype, boolean isEarned) {
    switch (subtype) {
      case 83:
        return isEarned ? R.drawable.badge_one_month_survey_earned  : R.drawable.badge_special_not_earned;
      case 84:
        return isEarned ? R.drawable.badge_three_month_survey_earned : R.drawable.badge_special_not_earned;
      case 85:
        return isEarned ? R.drawable.badge_champion_earned : R.drawable.badge_special_not_earned;
      case 86:
        return isEarned ? R.drawable.badge_influencer : R.drawable.badge_special_not_earned;
      case 87:
        return isEarned ? R.drawable.badge_weekend_victory_earned : R.drawable.badge_special_not_earned;
      case 88:
        return isEarned ? R.drawable.badge_explorer_earned : R.drawable.badge_special_not_earned;
      case 89:
        return isEarned ? R.drawable.badge_mission_master_earned : R.drawable.badge_special_not_earned;
      case 90:
        return isEarned ? R.drawable.badge_big_saver_earned : R.drawable.badge_special_not_earned;
      default:
        return isEarned ? R.drawable.badge_bg_earned : R.drawable.badge_bg_not_earned;
    }
  }

  /**
   * For smoke-free time, the unit word is a plural resource chosen by subtype and quantity number,
   * then formatted into the period string. Although TYPE_QUIT_DATE is written after default, a
   * switch matches by value, so quit-date badges still get their own title.
   */
  public static String getTitleByType(Context context, int type, int subType, int number) {
    String title;
    switch (type) {
      case TYPE_SMOKEFREE_TIME:
        int unitsResId = getTimeResIdBySubtype(subType);
        // Only the quantity is given to getQuantityString; any placeholder in the plural text has
        // no format argument supplied here.
        String units = context.getResources().getQuantityString(unitsResId, number);
        title = String.format(context.getString(R.string.period_smoke_free), units);
        break;
      case TYPE_MONEY_SAVED:
        title = context.getString(R.string.badges_money_saved);
        break;
      case TYPE_CRAVINGS:
        title = context.getString(R.string.cravings_resisted);
        break;
      case TYPE_CIGARETES_NOT_SMOKED:
        title = context.getString(R.string.not_smoked);
        break;
      case TYPE_COMPLETED_MISSIONS:
        title = context.getString(R.string.missions_completed);
        break;
      case TYPE_COMPLETED_DIARIES:
        title = context.getString(R.string.diary_entries);
        break;
      case TYPE_HEALTH_HEALTH:
      case TYPE_HEALTH_TEETH:
        title = context.getString(getTitleResBySubType(subType));
        break;
      case TYPE_SPECIAL:
      default:
        title = context.getString(getTitleResBySubType(subType));
        break;
      case TYPE_QUIT_DATE:
        title = context.getString(R.string.setting_quit_date_badge);
    }
    return title;
  }

  /**
   * One lookup serves health and special subtypes; any subtype not listed gets the generic
   * smoke-free-time title.
   */
  private static int getTitleResBySubType(int subType) {
    switch (subType) {
      case 83:
        return R.string.badges_1_month_survey;
      case 84:
        return R.string.badges_3_month_survey;
      case 85:
        return R.string.badges_donator;
      case 86:
        return R.string.badges_sharer;
      case 87:
        return R.string.badges_weekend_victory_title;
      case 88:
        return R.string.badges_explorer_title;
      case 89:
        return R.string.badges_mission_master_title;
      case 90:
        return R.string.badges_big_saver_title;
      case 51:
        return R.string.badge_title_pulse_rate;
      case 52:
        return R.string.badge_title_oxygen_levels;
      case 53:
        return R.string.badge_title_carbon_monoxide;
      case 54:
        return R.string.badge_title_nicotine_expelled;
      case 55:
        return R.string.badge_title_taste_smell;
      case 56:
        return R.string.badge_title_breathing;
      case 57:
        return R.string.badge_title_energy_levels;
      case 58:
        return R.string.badge_title_bad_breath;
      case 59:
        return R.string.badge_title_tooth_staining;
      case 60:
        return R.string.badge_title_gums_teeth;
      case 61:
        return R.string.badge_title_circulation;
      case 62:
        return R.string.badge_title_gum_texture;
      case 63:
        return R.string.badge_title_coughs_wheezing;
      case 64:
        return R.string.badge_title_heart_attack_risk;
      case 65:
        return R.string.badge_title_lung_cancer_risk;
      default:
        return R.string.time_smoke_free;
    }
  }

  /**
   * Follows the same subtype-to-unit scale as timeConditionBySubType, with unknown subtypes again
   * treated as hours.
   */
  private static int getTimeResIdBySubtype (int subtype) {
    switch (subtype) {
      case 1:
        return R.plurals.hours;
      case 2:
        return R.plurals.days;
      case 3:
        return R.plurals.weeks;
      case 4:
        return R.plurals.months;
      case 5:
        return R.plurals.years;
      default:
        return R.plurals.hours;
    }
  }

  /**
   * Covers only special subtypes. Subtype 85 returns the same resource that getTitleResBySubType
   * uses as its title, and any other subtype gets the explorer description.
   */
  public static int getBadgeDescResIdBySubtype(int subtype) {
    switch (subtype) {
      case 83:
        return R.string.badges_1_month_survey_descr;
      case 84:
        return R.string.badges_3_month_survey_descr;
      case 85:
        return R.string.badges_donator;
      case 86:
        return R.string.badges_sharer_descr;
      case 87:
        return R.string.badges_weekend_victory_desc;
      case 88:
        return R.string.badges_explorer_desc;
      case 89:
        return R.string.badges_mission_master_desc;
      case 90:
        return R.string.badges_big_saver_desc;
      default:
        return R.string.badges_explorer_desc;
    }
  }
}
