/*
 * Reads and updates badge rows through the content provider at BADGE_ENTRIES_URI. The query
 * methods filter rows by category, earned status or announced flag and walk the cursor row by row.
 * Each row becomes a Badge through badgeFromCursor, and a row that throws is logged and skipped.
 * The cursor is closed, and a null or empty cursor yields an empty list. checkAllBadges and
 * updateBadgeTimestamp instead hand each row's fields to BadgeUtils to re-check or recompute it,
 * and setAnnounced flags one row so getNotAnnouncedBadges stops returning it.
 */
package com.garmerio.smokefree.ui.main.badges.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.data.SmokeFreeContentProvider;
import com.garmerio.smokefree.ui.main.badges.models.Badge;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BadgeContents {

    /**
     * Returns every badge of one category in _id order; rows whose conversion fails are left out,
     * so the list can be shorter than the row count.
     */
    public static List<Badge> getBadgesByCategory(Context context, int categoryType) {
        List<Badge> badgeList = new ArrayList();
        String whereClause = "badge_category = ?";

        Cursor cursor = context.getContentResolver().query(
                SmokeFreeContentProvider.BADGE_ENTRIES_URI,
                null,
                whereClause,
                new String[]{String.valueOf(categoryType)},
                "_id");

        if (null == cursor) {
            return badgeList;
        }

        if (0 == cursor.getCount()) {
            cursor.close();
            return badgeList;
        }

        for (int i = 0; i < cursor.getCount(); i++) {
            // Row 0 moves the cursor to the first row and later passes step forward, so pass i
            // reads row i.
            if (0 == i) {
                cursor.moveToFirst();
                badgeList = new ArrayList<>();
            } else {
                cursor.moveToNext();
            }

            // Catching inside the loop lets one bad row be skipped without losing the rest.
            try {
                Badge badge = badgeFromCursor(context, cursor);
                badgeList.add(badge);

            } catch (Exception e) {
                Timber.e(e, "getBadgesByCategory badges list");
            }
        }

        cursor.close();

        return badgeList;
    }

    /**
     * Get list of latest earned badges.
     */
    public static List<Badge> getLatestEarnedBadges(Context context) {
        // Earned rows are sorted newest timestamp first, so the list holds at most the three most
        // recent earned badges.
        List<Badge> badgeList = new ArrayList<Badge>();
        String whereClause;

        int badgeStatus = 1;
        whereClause = "badge_earned_status = ?";

        Cursor cursor = context.getContentResolver().query(
                SmokeFreeContentProvider.BADGE_ENTRIES_URI,
                null,
                whereClause,
                new String[]{String.valueOf(badgeStatus)},
                "badge_timestamp DESC");

        if (null == cursor) {
            return badgeList;
        }

        int rowsCount = cursor.getCount();

        if (0 == rowsCount) {
            cursor.close();
            return badgeList;
        }

        for (int i = 0; i < rowsCount; i++) {
            if (0 == i) {
                cursor.moveToFirst();
            } else {
                cursor.moveToNext();
            }

            try {
                Badge badge = badgeFromCursor(context, cursor);
                badgeList.add(badge);

                // Only rows that convert count toward the limit; with earned timestamps 900, 700,
                // 500 and 300 the result is the badges at 900, 700 and 500.
                if (3 == badgeList.size()) {
                    break;
                }

            } catch (Exception e) {
                Timber.e(e, "getLatestEarnedBadges badges list");
            }
        }

        cursor.close();

        return badgeList;
    }

    /**
     * Get list of latest badges that has not being earned.
     */
    public static List<Badge> getLatestNotEarnedBadges(Context context) {
        // Unearned rows are sorted oldest timestamp first, and only those whose timestamp lies
        // after the current second are kept, up to three.
        List<Badge> badgeList = new ArrayList<Badge>();
        String whereClause;
        int currentTimestamp;

        int badgeStatus = 0;
        whereClause = "badge_earned_status = ?";

        Cursor cursor = context.getContentResolver().query(
                SmokeFreeContentProvider.BADGE_ENTRIES_URI,
                null,
                whereClause,
                new String[]{String.valueOf(badgeStatus)},
                "badge_timestamp");

        if (null == cursor) {
            return badgeList;
        }

        int rowsCount = cursor.getCount();

        if (0 == rowsCount) {
            cursor.close();
            return badgeList;
        }

        // The current time is read once, so every row is compared against the same instant.
        currentTimestamp = Utils.timeNowInSeconds();

        for (int i = 0; i < rowsCount; i++) {
            if (0 == i) {
                cursor.moveToFirst();
            } else {
                cursor.moveToNext();
            }

            try {
                int badgeTimestamp = cursor.getInt(cursor.getColumnIndex("badge_timestamp"));

                // With now at 1000 and row timestamps 0, 800, 1200, 1500, 1800 and 2000, the rows
                // at 0 and 800 are skipped and 1200, 1500 and 1800 are returned.
                if (badgeTimestamp > currentTimestamp) {
                    Badge badge = badgeFromCursor(context, cursor);
                    badgeList.add(badge);

                    if (3 == badgeList.size()) {
                        break;
                    }
                }
            } catch (Exception e) {
                Timber.e(e, "getLatestNotEarnedBadges badges list");
            }
        }

        cursor.close();

        return badgeList;
    }

    /**
     * Returns earned badges that are not yet announced, oldest timestamp first.
     */
    public static List<Badge> getNotAnnouncedBadges(Context context) {
        List<Badge> badgeList = new ArrayList();
        String whereClause;

        int badgeStatus = 1;
        int announced = 0;

        whereClause = "badge_earned_status = ?  AND badge_announced = ? ";

        Cursor cursor = context.getContentResolver().query(
                SmokeFreeContentProvider.BADGE_ENTRIES_URI,
                null,
                whereClause,
                new String[]{String.valueOf(badgeStatus), String.valueOf(announced)},
                "badge_timestamp"
        );

        if (null == cursor) {
            return badgeList;
        }

        int rowsCount = cursor.getCount();

        if (0 == rowsCount) {
            cursor.close();
            return badgeList;
        }

        for (int i = 0; i < rowsCount; i++) {
            if (0 == i) {
                cursor.moveToFirst();
            } else {
                cursor.moveToNext();
            }

            try {
                Badge badge = badgeFromCursor(context, cursor);
                badgeList.add(badge);

            } catch (Exception e) {
                Timber.e(e, "getNotAnnouncedBadges badges list");
            }
        }

        cursor.close();

        // The badge with id 1 is left out when it comes first
        if (badgeList.size() > 0) {
            // Only the first position is checked, so badge 1 stays in the list when another badge
            // has an older timestamp.
            if (1 == badgeList.get(0).getId()) {
                badgeList.remove(0);
            }
        }

        return badgeList;
    }

    /**
     * Re-checks every unearned badge through BadgeUtils.checkBadgeCondition. Returns true when the
     * cursor is null, when no rows match, or when every row passes. The first row that throws
     * stops the loop and yields false.
     */
    public static boolean checkAllBadges(Context context) {
        String whereClause;

        int badgeStatus = 0;
        whereClause = "badge_earned_status = ?";

        Cursor cursor = context.getContentResolver().query(
                SmokeFreeContentProvider.BADGE_ENTRIES_URI,
                null,
                whereClause,
                new String[]{String.valueOf(badgeStatus)},
                "_id"
        );

        if (null == cursor) {
            return true;
        }

        if (0 == cursor.getCount()) {
            cursor.close();
            return true;
        }

        // Premium status is read once, before the loop, instead of once per row.
        boolean hasPremium = SmokingUtils.hasPremiumAccount(context);

        for (int i = 0; i < cursor.getCount(); i++) {
            if (0 == i) {
                cursor.moveToFirst();
            } else {
                cursor.moveToNext();
            }

            try {
                int badgeId = cursor.getInt(cursor.getColumnIndex("_id"));
                int badgeCategory = cursor.getInt(cursor.getColumnIndex("badge_category"));
                int badgeSubType = cursor.getInt(cursor.getColumnIndex("badge_sub_type"));
                int badgeCondition = cursor.getInt(cursor.getColumnIndex("badge_condition"));
                int badgeTimestamp = cursor.getInt(cursor.getColumnIndex("badge_timestamp"));
                boolean isProBadge = 1 == cursor.getInt(cursor.getColumnIndex("badge_pro"));

                // A badge with badge_pro set to 1 is skipped when the account has no premium;
                // every other badge is checked.
                if (!isProBadge || hasPremium) {
                    // Refresh badge to make sure conditions are validated
                    BadgeUtils.checkBadgeCondition(context, badgeId, badgeCategory, badgeSubType, badgeCondition, badgeTimestamp);
                }
            } catch (Exception e) {
                Timber.e(e, "checkAllBadges badges list");
                // The cursor is closed here because the early return bypasses the close after the
                // loop.
                cursor.close();
                return false;
            }
        }

        cursor.close();

        return true;
    }

    /**
     * Update timestamp for all badges.
     */
    public static void updateBadgeTimestamp(Context context) {
        // Recomputes the timestamp of every badge row, earned or not, then runs
        // SmokingUtils.checkBadges.
        Cursor cursor = context.getContentResolver().query(SmokeFreeContentProvider.BADGE_ENTRIES_URI,
                null,
                null,
                null,
                "_id");

        if (null == cursor) {
            // checkBadges runs even when there are no rows, so callers get the same follow-up in
            // every case.
            SmokingUtils.checkBadges(context);
            return;
        }

        int rowsCount = cursor.getCount();

        if (0 == rowsCount) {
            cursor.close();
            SmokingUtils.checkBadges(context);
            return;
        }

        for (int i = 0; i < rowsCount; i++) {
            if (0 == i) {
                cursor.moveToFirst();
            } else {
                cursor.moveToNext();
            }

            try {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                int type = cursor.getInt(cursor.getColumnIndex("badge_category"));
                int subType = cursor.getInt(cursor.getColumnIndex("badge_sub_type"));
                int numberToSurpass = cursor.getInt(cursor.getColumnIndex("badge_condition"));

                // The timestamp comes from the row's category, sub-type and condition.
                int timestamp = BadgeUtils.calculateTimestamp(context, type, subType, numberToSurpass);

                updateTimestamp(context, id, timestamp);

            } catch (Exception e) {
                Timber.e(e, "updateBadgeTimestamp badges list");
            }
        }

        cursor.close();

        // Runs only after all timestamps are written, so the badge check sees the new values.
        SmokingUtils.checkBadges(context);
    }

    /**
     * Reads one row by column name and builds a badge with the title constructor, so the returned
     * badge has a title and image but a timestamp of 0.
     */
    private static Badge badgeFromCursor(Context context, Cursor cursor) {
        int type = cursor.getInt(cursor.getColumnIndex("badge_category"));
        int numberToSurpass = cursor.getInt(cursor.getColumnIndex("badge_condition"));
        int subType = cursor.getInt(cursor.getColumnIndex("badge_sub_type"));
        // The condition is adjusted before the title is built, so the title shows the adjusted
        // number.
        numberToSurpass = validatedCondition(context, type, numberToSurpass);

        return new Badge(
                cursor.getInt(cursor.getColumnIndex("_id")),
                type,
                subType,
                numberToSurpass,
                cursor.getInt(cursor.getColumnIndex("badge_pro")) == 1,
                cursor.getInt(cursor.getColumnIndex("badge_earned_status")) == 1,
                BadgeUtils.getTitleByType(context, type, subType, numberToSurpass)
        );
    }

    /**
     * Only category 5 conditions go through SmokingUtils.getBadgeConditionByCurrency; every other
     * category returns its stored condition unchanged.
     */
    private static int validatedCondition(Context context, int badgeType, int badgeCondition) {
        return badgeType == 5 ?
                SmokingUtils.getBadgeConditionByCurrency(context, badgeCondition) :
                badgeCondition;
    }

    /**
     * Update timestamp for selected badge.
     */
    private static void updateTimestamp(Context context, int badgeId, int timestamp) {
        // Always writes the timestamp. A positive timestamp also sets earned status to 0: 1500
        // writes both columns, while 0 writes only the timestamp and leaves earned status as
        // stored.
        ContentValues values = new ContentValues();
        values.put("badge_timestamp", timestamp);

        if (timestamp > 0) {
            values.put("badge_earned_status", 0);
        }

        // The selection is built from an int id, so it holds only digits and needs no selection
        // arguments.
        context.getContentResolver().update(
                SmokeFreeContentProvider.BADGE_ENTRIES_URI,
                values,
                "_id = " + badgeId,
                null);
    }

    /**
     * Sets badge_announced to 1 for one id, which removes that badge from later
     * getNotAnnouncedBadges results.
     */
    public static void setAnnounced(Context context, int badgeId) {
        ContentValues values = new ContentValues();
        values.put("badge_announced", 1);

        context.getContentResolver().update(
                SmokeFreeContentProvider.BADGE_ENTRIES_URI,
                values,
                "_id = " + badgeId,
                null);
    }
}
