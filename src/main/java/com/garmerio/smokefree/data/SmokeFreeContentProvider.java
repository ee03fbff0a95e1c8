/*
 * Exposes one SQLite database to the app through content URIs. A static UriMatcher turns each path
 * into an integer route code. insert, update, delete and query switch on that code to pick a table
 * or a fixed SQL statement. Unmatched paths fall through to the diary table in insert, update and
 * delete, and query's default route reads whatever table getType names. The inner SQLiteOpenHelper
 * builds the schema on first open and upgrades it one version at a time, while query also repairs
 * missing columns and tables in place when a read throws, then retries once.
 */
package com.garmerio.smokefree.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.garmerio.smokefree.ui.main.badges.models.Badge;
import com.garmerio.smokefree.ui.main.badges.util.BadgeUtils;

import java.util.List;

import timber.log.Timber;

/**
 * Each public *_URI constant is CONTENT_URI plus one path segment, and the same segment string is
 * registered with uriMatcher in the static block, so a segment and its registration must change
 * together.
 */
public class SmokeFreeContentProvider extends ContentProvider {
	public static final String SCHEME = "content";
	public static final String AUTHORITY = "com.garmerio.smokefree.data.SmokeFreeContentProvider";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

	private static final String ALL_DIARY_ENTRIES = "diary_entries";
	public static final Uri DIARY_ENTRIES_URI = Uri.withAppendedPath(CONTENT_URI, ALL_DIARY_ENTRIES);

	public static final String ALL_CRAVINGS_ENTRIES = "cravings_entrie";
	public static final Uri CRAVINGS_ENTRIES_URI = Uri.withAppendedPath(CONTENT_URI, ALL_CRAVINGS_ENTRIES);

	private static final String ALL_MISSIONS_ENTRIES = "missions_entries";
	public static final Uri MISSIONS_ENTRIES_URI = Uri.withAppendedPath(CONTENT_URI, ALL_MISSIONS_ENTRIES);
	
	public static final String ALL_FAVORITES_ENTRIES = "favorites_entries";
	public static final Uri FAVORITES_ENTRIES_URI = Uri.withAppendedPath(CONTENT_URI, ALL_FAVORITES_ENTRIES);
	
	public static final String ALL_MY_TIPS_ENTRIES = "my_tips_entries";
	public static final Uri MY_TIPS_ENTRIES_URI = Uri.withAppendedPath(CONTENT_URI, ALL_MY_TIPS_ENTRIES);

	private static final String ALL_BADGE_ENTRIES = "badge_entries";
	public static final Uri BADGE_ENTRIES_URI = Uri.withAppendedPath(CONTENT_URI, ALL_BADGE_ENTRIES);
	
	private static final String ALL_CRAVINGS_MAP_ENTRIES = "cravings_map_entries";
	public static final Uri CRAVINGS_MAP_ENTRIES_URI = Uri.withAppendedPath(CONTENT_URI, ALL_CRAVINGS_MAP_ENTRIES);

	private static final String CRAVINGS_GROUPED_BY_DATE = "cravings_by_day";
	public static final Uri CRAVINGS_GROUPED_BY_DATE_URI = Uri.withAppendedPath(CONTENT_URI, CRAVINGS_GROUPED_BY_DATE);

	public static final String CHANGE_TO_FREE_ACCOUNT = "change_to_free_account";
	/**
	 * The path here is a literal that equals CHANGE_TO_FREE_ACCOUNT, which is what uriMatcher
	 * registers; editing one without the other makes this URI stop reaching the
	 * DISABLE_PREMIUM_ACCOUNT route.
	 */
	public static final Uri CHANGE_TO_FREE_ACCOUNT_URI = Uri.withAppendedPath(CONTENT_URI, "change_to_free_account");

	private static final String CRAVINGS_COMBINED_GROUPED_BY_DATE = "cravings_combined_by_day";
	public static final Uri CRAVINGS_COMBINED_GROUPED_BY_DATE_URI = Uri.withAppendedPath(CONTENT_URI, CRAVINGS_COMBINED_GROUPED_BY_DATE);

	/**
	 * The SUM_* segments route to aggregate queries in getCursor, each returning a cursor of at
	 * most one row with one column named after the summed field.
	 */
	private static final String SUM_CRAVINGS = "sum_cravings";
	public static final Uri TOTAL_CRAVINGS_URI = Uri.withAppendedPath(CONTENT_URI, SUM_CRAVINGS);
	public static final String SUM_SMOKED_CIGARETTES = "sum_smoked_cigarettes";
	public static final Uri TOTAL_SMOKED_CIGARETTES_URI = Uri.withAppendedPath(CONTENT_URI, SUM_SMOKED_CIGARETTES);
    public static final String SUM_SMOKED_CIGARETTES_ON_CRAVINGS = "sum_smoked_cigarettes_cravings";
    public static final Uri TOTAL_SMOKED_CIGARETTES_CRAVINGS_URI = Uri.withAppendedPath(CONTENT_URI, SUM_SMOKED_CIGARETTES_ON_CRAVINGS);
	public static final String SUM_SPENT_NRT = "sum_spent_nrt";
	public static final Uri TOTAL_SPENT_NRT_URI = Uri.withAppendedPath(CONTENT_URI, SUM_SPENT_NRT);
	public static final String SUM_RESISTED_CRAVINGS = "sum_resisted_cravings";
	public static final Uri TOTAL_CRAVINGS_RESISTED_URI = Uri.withAppendedPath(CONTENT_URI, SUM_RESISTED_CRAVINGS);
	private static final String SUM_DIARY_DAY_CRAVINGS = "sum_diary_day_cravings";
	public static final Uri DIARY_DAY_CRAVINGS_URI = Uri.withAppendedPath(CONTENT_URI, SUM_DIARY_DAY_CRAVINGS);
	private static final String SUM_DAILY_CRAVINGS = "sum_daily_cravings";
	public static final Uri DAILY_CRAVINGS_URI = Uri.withAppendedPath(CONTENT_URI, SUM_DAILY_CRAVINGS);

	
	public static final String HAS_PREMIUM_ACCOUNT = "has_premium_account";
	public static final Uri HAS_PREMIUM_ACCOUNT_URI = Uri.withAppendedPath(CONTENT_URI, HAS_PREMIUM_ACCOUNT);
	public static final String HAS_PREMIUM_MISSIONS = "has_premium_missions";
	public static final Uri HAS_PREMIUM_MISSIONS_URI = Uri.withAppendedPath(CONTENT_URI, HAS_PREMIUM_MISSIONS);
	
	/**
	 * Although it changes data, this path is served by query, whose getCursor branch issues an
	 * UPDATE on the premium account flag row.
	 */
	public static final String CHANGE_TO_PREMIUM_ACCOUNT = "change_to_premium_account";
	public static final Uri CHANGE_TO_PREMIUM_ACCOUNT_URI = Uri.withAppendedPath(CONTENT_URI, CHANGE_TO_PREMIUM_ACCOUNT);
	
	public static final String RECEIVE_MISSION_COMMENT = "receive_mission_comment";
	public static final Uri RECEIVE_MISSION_COMMENT_URI = Uri.withAppendedPath(CONTENT_URI, RECEIVE_MISSION_COMMENT);
		
	public static final String ALL_DATABASE_ENTRIES = "all_database";
	public static final Uri DATABASE_ENTRIES_URI = Uri.withAppendedPath(CONTENT_URI, ALL_DATABASE_ENTRIES);
	
	/**
	 * Only a path segment is defined here; the matching query reads the row id from
	 * selectionArgs[0], not from the URI, so a query on this path with null or empty selection
	 * arguments throws.
	 */
	public static final String CRAVINGS_ENTRIE = "craving_entrie_by_id";
	
	// region /////members
	private SmokeFreeDatabase mSmokeFreeDatabase;
	/**
	 * Built once in the static block and only read afterwards, so the route table is fixed for the
	 * lifetime of the class.
	 */
	private static final UriMatcher uriMatcher;
	
	/**
	 * Route codes returned by uriMatcher.match; a path that matches nothing yields
	 * UriMatcher.NO_MATCH (-1), which each switch in this class sends to its default branch.
	 */
	private static final int CRAVINGS_BY_DATE = 2;
	private static final int TOTAL_CRAVINGS = 3;
	private static final int TOTAL_SMOKED_CIGARETTES = 4;
	private static final int TOTAL_SPENT_NRT = 5;
	private static final int TOTAL_SMOKED_CIGARETTES_ON_CRAVINGS = 21;	
	
	private static final int DIARY_ENTRIES = 1;
	private static final int CRAVINGS_ENTRIES = 10;
	private static final int CRAVINGS_MAP_ENTRIES = 12;
	private static final int MISSION_ENTRIES = 9;
	private static final int FAVORITES_ENTRIES = 15;
	private static final int MY_TIPS_ENTRIES = 17;
	private static final int CRAVINGS_ENTRIE_BY_ID = 18;
	private static final int BADGES_ENTRIES = 19;
	private static final int CRAVINGS_COMBINED_BY_DATE = 11;
	private static final int TOTAL_CRAVINGS_RESISTED = 16;
	private static final int DIARY_DAY_CRAVINGS = 13;
	private static final int DAILY_CRAVINGS = 14;
	
	private static final int GOT_PREMIUM_ACCOUNT = 6;
	private static final int GOT_PREMIUM_MISSIONS = 9;
	private static final int UPGRADE_TO_PREMIUM_ACCOUNT = 7;
	private static final int GET_MISSION_COMMENT = 8;
	
	private static final int DISABLE_PREMIUM_ACCOUNT = 20;

	/**
	 * Only delete handles this code, where it empties the diary, mission and cravings tables.
	 */
	private static final int DATABASE_ENTRIES = 99;

	/**
	 * getType returns this name for every URI, and runQuery uses getType as its table, so the
	 * default query route reads this table.
	 */
	private static final String DIARY_TABLE_NAME = "DIARY";
	public static final String CRAVINGS_TABLE_NAME = "cravings_table";
	public static final String MISSION_TABLE_NAME = "mission_table";
	public static final String FAVORITES_TABLE_NAME = "favorites_table";
	public static final String MY_TIPS_TABLE_NAME = "my_tips_table";
	public static final String BADGES_TABLE_NAME = "badges_table";

	/**
	 * The two flag tables hold a single row with _id 1; the premium queries and updates in
	 * getCursor address that row only.
	 */
	public static final String PREMIUM_ACCOUNT_ACCESS_TABLE_NAME = "premium_account_access";
	public static final String MISSION_COMMENT = "mission_comment";
	public static final String PREMIUM_OLD_MISSIONS_TABLE_NAME = "premium_old_missions_access"; 
	
	static {
		// Using NO_MATCH as the root code means the bare CONTENT_URI resolves to -1 like any
		// unknown path.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(AUTHORITY, ALL_MISSIONS_ENTRIES, MISSION_ENTRIES);
		uriMatcher.addURI(AUTHORITY, ALL_DIARY_ENTRIES, DIARY_ENTRIES);
		uriMatcher.addURI(AUTHORITY, CRAVINGS_GROUPED_BY_DATE, CRAVINGS_BY_DATE);
		uriMatcher.addURI(AUTHORITY, SUM_CRAVINGS, TOTAL_CRAVINGS);
		uriMatcher.addURI(AUTHORITY, SUM_SMOKED_CIGARETTES, TOTAL_SMOKED_CIGARETTES);
		uriMatcher.addURI(AUTHORITY, SUM_SMOKED_CIGARETTES_ON_CRAVINGS, TOTAL_SMOKED_CIGARETTES_ON_CRAVINGS);
		uriMatcher.addURI(AUTHORITY, SUM_SPENT_NRT, TOTAL_SPENT_NRT);
		
		uriMatcher.addURI(AUTHORITY, HAS_PREMIUM_ACCOUNT, GOT_PREMIUM_ACCOUNT);
		uriMatcher.addURI(AUTHORITY, HAS_PREMIUM_MISSIONS, GOT_PREMIUM_MISSIONS);
		uriMatcher.addURI(AUTHORITY, CHANGE_TO_PREMIUM_ACCOUNT, UPGRADE_TO_PREMIUM_ACCOUNT);
		uriMatcher.addURI(AUTHORITY, RECEIVE_MISSION_COMMENT, GET_MISSION_COMMENT);
		uriMatcher.addURI(AUTHORITY, ALL_CRAVINGS_ENTRIES, CRAVINGS_ENTRIES);
		uriMatcher.addURI(AUTHORITY, CRAVINGS_COMBINED_GROUPED_BY_DATE, CRAVINGS_COMBINED_BY_DATE);
		uriMatcher.addURI(AUTHORITY, ALL_CRAVINGS_MAP_ENTRIES, CRAVINGS_MAP_ENTRIES);
		uriMatcher.addURI(AUTHORITY, SUM_DIARY_DAY_CRAVINGS, DIARY_DAY_CRAVINGS);
		uriMatcher.addURI(AUTHORITY, SUM_DAILY_CRAVINGS, DAILY_CRAVINGS);
		uriMatcher.addURI(AUTHORITY, ALL_FAVORITES_ENTRIES, FAVORITES_ENTRIES);
		uriMatcher.addURI(AUTHORITY, SUM_RESISTED_CRAVINGS, TOTAL_CRAVINGS_RESISTED);
		uriMatcher.addURI(AUTHORITY, ALL_MY_TIPS_ENTRIES, MY_TIPS_ENTRIES);
		uriMatcher.addURI(AUTHORITY, CRAVINGS_ENTRIE, CRAVINGS_ENTRIE_BY_ID);
		uriMatcher.addURI(AUTHORITY, ALL_BADGE_ENTRIES, BADGES_ENTRIES);
		uriMatcher.addURI(AUTHORITY, CHANGE_TO_FREE_ACCOUNT, DISABLE_PREMIUM_ACCOUNT);
		
		uriMatcher.addURI(AUTHORITY, ALL_DATABASE_ENTRIES, DATABASE_ENTRIES);

	}
	
	/**
	 * Used as the INTEGER PRIMARY KEY column of every table this class creates.
	 */
	public static final String ID = "_id";
	
	/**
	 * The CREATE statements spell these two column names as literals, so renaming these constants
	 * alone would make the flag reads and updates name a column that does not exist.
	 */
	public static final String PREMIUM_ACCOUNT = "has_premium_account";
	public static final String PREMIUM_MISSIONS = "has_premium_missions";

	public static final String DIARY_DATE_TICKS = "date_ticks";
	public static final String DIARY_DID_SMOKE = "did_smoke";
	public static final String DIARY_CRAVINGS_SEVERITY = "cravings_rate";
	/**
	 * CRAVINGS_DATE has the same value, and the cravings list query relies on this by naming
	 * DIARY_DATE while reading the cravings table.
	 */
	public static final String DIARY_DATE = "date";
	public static final String DIARY_CRAVINGS_COUNT = "cravings_number";
	public static final String DIARY_COMMENTS = "comments";
	public static final String DIARY_SPENT_NRT = "spent_nrt";
	public static final String DIARY_HOW_MANY_DID_YOU_SMOKE = "how_many_did_you_smoke";
	
	/**
	 * Not a stored column; it is only the alias for the per-day count in the combined-by-day
	 * query.
	 */
	public static final String CRAVINGS_COUNT = "cravings_count";
	public static final String CRAVINGS_DATE = "date";
	public static final String CRAVINGS_SEVERITY = "severity";
	public static final String CRAVINGS_LOCATION_ADRESS = "location_adress";
	public static final String CRAVINGS_LOCATION_LAT = "location_latitude";
	public static final String CRAVINGS_LOCATION_LONG = "location_longtitude";
	public static final String CRAVINGS_NOTES = "cravings_notes";
	public static final String CRAVINGS_FEELING = "how_feeling";
	public static final String CRAVINGS_DOING = "what_doing";
	public static final String CRAVINGS_WITH = "who_with_you";
	public static final String CRAVINGS_SMOKERS = "smokers";
	public static final String CRAVINGS_RESISTED_FROM_SMOKING = "resisted_from_smoking";
	
	/**
	 * Added to existing cravings tables by the version 7 step or by query's repair pass, so older
	 * databases gain it as a nullable column.
	 */
	public static final String CRAVINGS_HOW_MANY_SMOKED = "how_many_smoked";
	
	/**
	 * Declared UNIQUE, so inserting a value already present makes insertOrThrow throw and
	 * insertFavoriteItem log the failure.
	 */
	public static final String FAVORITES_UNIC_ITEM_ID = "favorites_unical_item_id";
	public static final String FAVORITES_GROUP_ID = "favorites_group_id";
	public static final String FAVORITES_ITEM_ID = "favorites_item_id";
	public static final String FAVORITES_ITEM_TEXT = "favorites_item_text";

	public static final String TIP_ID = "tip_id";
	public static final String TIP_TEXT = "tip_text";
	
	/**
	 * Badge rows are seeded from BadgeUtils.generateBadges with earned status and announced flag
	 * both 0.
	 */
	public static final String BADGE_CONDITION = "badge_condition";
	public static final String BADGE_EARNED_STATUS = "badge_earned_status";
	public static final String BADGE_EARNED_TIMESTAMP = "badge_timestamp";
	public static final String BADGE_IS_ANNOUNCED = "badge_announced";
	public static final String BADGE_TYPE = "badge_category";
	public static final String BADGE_SUB_TYPE = "badge_sub_type";
	public static final String BADGE_IS_PRO = "badge_pro";
	
	// endregion

	@Override
	public boolean onCreate() {
		// SQLiteOpenHelper does not open the file here; the first getReadableDatabase or
		// getWritableDatabase call opens it and runs the helper's onCreate or onUpgrade as needed.
		mSmokeFreeDatabase = new SmokeFreeDatabase(getContext());
		return true;
	}

	/**
	 * Each branch passes the caller's selection straight to SQLiteDatabase.delete, so a null
	 * selection removes every row of that table. Returns the number of rows removed, and sends no
	 * change notification.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int dCount = 0;
		switch (uriMatcher.match(uri)) {
		case CRAVINGS_ENTRIES:
			dCount = deleteCravingItem(uri, selection, selectionArgs);
			break;
		case DATABASE_ENTRIES:
			dCount = clearDatabase();
			break;
		case FAVORITES_ENTRIES:
			dCount = deleteFavoriteItem(uri, selection, selectionArgs);
			break;
		case MY_TIPS_ENTRIES:
			dCount = deleteMyTipsItem(uri, selection, selectionArgs);
			break;
		case BADGES_ENTRIES:
			dCount = deleteBadgeItem(uri, selection, selectionArgs);
			break;
		case DIARY_ENTRIES:
		default:
			dCount = deleteDiaryItem(uri, selection, selectionArgs);
			break;
		}
		return dCount;
	}

	/**
	 * The matched code does not change the result: every URI maps to the diary table name, and
	 * runQuery passes this value to SQLiteDatabase.query as the table to read.
	 */
	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case DIARY_ENTRIES:
		case MISSION_ENTRIES:
		default:
			break;
		}

		return DIARY_TABLE_NAME;
	}

	/**
	 * Returns the collection URI with the new row id appended on success; on failure most branches
	 * return the input URI without an id segment.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		switch (uriMatcher.match(uri)) {
		case CRAVINGS_ENTRIES:
			uri = insertCravingItem(uri, values);
			break;
		case FAVORITES_ENTRIES:
			uri = insertFavoriteItem(uri, values);
			break;
		case MY_TIPS_ENTRIES:
			uri = insertMyTipsItem(uri, values);
			break;
		case BADGES_ENTRIES:
			uri = insertBadgeItem(uri, values);
			break;
		case DIARY_ENTRIES:
		default:
			uri = insertDiaryItem(uri, values);
			break;
		}

		return uri;
	}

	/**
	 * Any exception from the first getCursor call, such as a query naming a column or table an
	 * older database lacks, triggers a schema repair pass and one retry.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

        Cursor cursor;

        try {
            cursor = getCursor(uri, projection, selection, selectionArgs, sortOrder);
        } catch (Exception e) {
            // A writable handle is needed because the repair issues ALTER TABLE, CREATE TABLE and
            // INSERT statements.
            SQLiteDatabase smokeFreeDB = mSmokeFreeDatabase.getWritableDatabase();

            // Each step checks before it changes anything, and runs through runSqlCatchException,
            // so the pass can run any number of times and one failing statement does not stop the
            // rest.
            addSmokedCigsCountToCravings(smokeFreeDB);


            if (!existsColumnInTable(smokeFreeDB, SmokeFreeContentProvider.DIARY_TABLE_NAME, DIARY_HOW_MANY_DID_YOU_SMOKE)) {
                runSqlCatchException(smokeFreeDB, "ALTER TABLE " + SmokeFreeContentProvider.DIARY_TABLE_NAME + " ADD " + DIARY_HOW_MANY_DID_YOU_SMOKE + " INTEGER NULL; ");
            }

            if (!existsColumnInTable(smokeFreeDB, SmokeFreeContentProvider.DIARY_TABLE_NAME, DIARY_SPENT_NRT)) {
                runSqlCatchException(smokeFreeDB, "ALTER TABLE " + SmokeFreeContentProvider.DIARY_TABLE_NAME + " ADD " + DIARY_SPENT_NRT + " INTEGER NULL;");
            }

            // A newly created account flag table is seeded with row (1,0), matching the row the
            // helper's onCreate inserts.
            if (!isTableExists(smokeFreeDB, SmokeFreeContentProvider.PREMIUM_ACCOUNT_ACCESS_TABLE_NAME)) {
                runSqlCatchException(smokeFreeDB, "CREATE TABLE " + SmokeFreeContentProvider.PREMIUM_ACCOUNT_ACCESS_TABLE_NAME + " (" + SmokeFreeContentProvider.ID
                        + " INTEGER PRIMARY KEY NOT NULL, has_premium_account BIT NOT NULL);");
                runSqlCatchException(smokeFreeDB, "INSERT INTO " + SmokeFreeContentProvider.PREMIUM_ACCOUNT_ACCESS_TABLE_NAME + " VALUES(1,0);");
            }

            if (!isTableExists(smokeFreeDB, SmokeFreeContentProvider.MISSION_TABLE_NAME)) {
                runSqlCatchException(smokeFreeDB, "CREATE TABLE " + SmokeFreeContentProvider.MISSION_TABLE_NAME + " (" + SmokeFreeContentProvider.ID
                        + " INTEGER PRIMARY KEY NOT NULL, mission_comment NVARCHAR);");
            }

            // This seeds the missions flag row as (1,1), while the helper's onCreate seeds (1,0),
            // so a database whose table was created here reads the flag as set.
            if (!isTableExists(smokeFreeDB, SmokeFreeContentProvider.PREMIUM_OLD_MISSIONS_TABLE_NAME)) {
                runSqlCatchException(smokeFreeDB, "CREATE TABLE " + SmokeFreeContentProvider.PREMIUM_OLD_MISSIONS_TABLE_NAME + " (" + SmokeFreeContentProvider.ID
                        + " INTEGER PRIMARY KEY NOT NULL, has_premium_missions BIT NOT NULL);");
                runSqlCatchException(smokeFreeDB, "INSERT INTO " + SmokeFreeContentProvider.PREMIUM_OLD_MISSIONS_TABLE_NAME + " VALUES(1,1);");
            }

            // The retry sits outside the try, so if it fails again the exception reaches the
            // caller.
            cursor = getCursor(uri, projection, selection, selectionArgs, sortOrder);
        }


		return cursor;
	}

	/**
	 * insertOrThrow raises instead of returning -1; the catch keeps id at -1 and logs. On success
	 * observers of the collection URI are notified and the result is, for an id of 42,
	 * diary_entries/42.
	 */
	private Uri insertDiaryItem(Uri uri, ContentValues values) {
		long id = -1;

		try {
			SQLiteDatabase smokeFreeDB = mSmokeFreeDatabase.getWritableDatabase();
			id = smokeFreeDB.insertOrThrow(DIARY_TABLE_NAME, null, values);
		} catch (Exception exc) {
            Timber.e(exc, "Exception whilst inserting diary entry");
		}

		if (-1 != id) {
			getContext().getContentResolver().notifyChange(uri, null);
			uri = Uri.withAppendedPath(uri, Long.toString(id));
		} else {
            Timber.e("Failed to insert diary entry");
		}

		return uri;
	}

	/**
	 * Same flow as insertDiaryItem, against the cravings table: notify and append the id on
	 * success, log and return the input URI on failure.
	 */
	private Uri insertCravingItem(Uri uri, ContentValues values) {
		long id = -1;

		try {
			SQLiteDatabase smokeFreeDB = mSmokeFreeDatabase.getWritableDatabase();
			id = smokeFreeDB.insertOrThrow(
                    SmokeFreeContentProvider.CRAVINGS_TABLE_NAME, null, values);
		} catch (Exception exc) {
            Timber.e(exc, "Exception whilst inserting craving entry");
		}

		if (-1 != id) {
			getContext().getContentResolver().notifyChange(uri, null);
			uri = Uri.withAppendedPath(uri, Long.toString(id));
		} else {
            Timber.e("Failed to insert craving entry");
		}

		return uri;
	}

	/**
	 * Unlike the other inserts, this notifies observers and appends the id even after a failure,
	 * so a failed insert returns a URI whose last segment is -1.
	 */
	private Uri insertFavoriteItem(Uri uri, ContentValues values) {
		long id = -1;

		try {
			SQLiteDatabase smokeFreeDB = mSmokeFreeDatabase.getWritableDatabase();
			id = smokeFreeDB.insertOrThrow(FAVORITES_TABLE_NAME, null, values);
		} catch (Exception exc) {
            Timber.e(exc, "Exception whilst inserting favorite entry");
		}

		if (-1 == id) {
            Timber.e("Failed to insert favorite entry");
		}
		getContext().getContentResolver().notifyChange(uri, null);

		return Uri.withAppendedPath(uri, Long.toString(id));
	}

	/**
	 * Same flow as insertDiaryItem, against the tips table.
	 */
	private Uri insertMyTipsItem(Uri uri, ContentValues values) {
		long id = -1;

		try {
			SQLiteDatabase smokeFreeDB = mSmokeFreeDatabase.getWritableDatabase();
			id = smokeFreeDB.insertOrThrow(MY_TIPS_TABLE_NAME, null, values);
		} catch (Exception exc) {
            Timber.e(exc, "Exception whilst inserting my tips entry");
		}

		if (-1 != id) {
			getContext().getContentResolver().notifyChange(uri, null);
			uri = Uri.withAppendedPath(uri, Long.toString(id));
		} else {
            Timber.e("Failed to insert my tips entry");
		}

		return uri;
	}

	/**
	 * Same flow as insertDiaryItem; getCursor's badge route sets its notification URI to the
	 * queried URI, so a badge query on the same URI is told about this insert.
	 */
	private Uri insertBadgeItem(Uri uri, ContentValues values) {
		long id = -1;

		try {
			SQLiteDatabase smokeFreeDB = mSmokeFreeDatabase.getWritableDatabase();
			id = smokeFreeDB.insertOrThrow(BADGES_TABLE_NAME, null, values);
		} catch (Exception exc) {
            Timber.e(exc, "Exception whilst inserting badge entry");
		}

		if (-1 != id) {
			getContext().getContentResolver().notifyChange(uri, null);
			uri = Uri.withAppendedPath(uri, Long.toString(id));
		} else {
			Timber.e("Failed to insert badge entry");
		}

		return uri;
	}
	
	/**
	 * SQLiteDatabase.delete returns the count of affected rows, which is passed back to delete
	 * unchanged.
	 */
	private int deleteDiaryItem(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase smokeFreeDB = mSmokeFreeDatabase.getWritableDatabase();
		int removedIndex = smokeFreeDB.delete(DIARY_TABLE_NAME, selection, selectionArgs);
		return removedIndex;
	}

	private int deleteCravingItem(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase smokeFreeDB = mSmokeFreeDatabase.getWritableDatabase();
		int removedIndex = smokeFreeDB.delete(CRAVINGS_TABLE_NAME, selection, selectionArgs);
		return removedIndex;
	}

	private int deleteFavoriteItem(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase smokeFreeDB = mSmokeFreeDatabase.getWritableDatabase();
		int removedIndex = smokeFreeDB.delete(FAVORITES_TABLE_NAME, selection, selectionArgs);
		return removedIndex;
	}

	private int deleteMyTipsItem(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase smokeFreeDB = mSmokeFreeDatabase.getWritableDatabase();
		int removedIndex = smokeFreeDB.delete(MY_TIPS_TABLE_NAME, selection, selectionArgs);
		return removedIndex;
	}

	private int deleteBadgeItem(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase smokeFreeDB = mSmokeFreeDatabase.getWritableDatabase();
		int removedIndex = smokeFreeDB.delete(BADGES_TABLE_NAME, selection, selectionArgs);
		return removedIndex;
	}

	/**
	 * Only the diary, mission and cravings tables are emptied; favorites, tips, badges and both
	 * flag tables keep their rows.
	 */
	private int clearDatabase() {
		SQLiteDatabase smokeFreeDB = mSmokeFreeDatabase.getWritableDatabase();
		String[] tables = {DIARY_TABLE_NAME, MISSION_TABLE_NAME, CRAVINGS_TABLE_NAME};
		int removedIndex = deleteTables(smokeFreeDB, tables);
		return removedIndex;
	}

	/**
	 * The count is overwritten on each pass, so the result is the last table's count: deleting 5
	 * diary, 0 mission and 3 cravings rows returns 3.
	 */
	private int deleteTables(SQLiteDatabase smokeFreeDB, String[] tables) {
		int removedIndex = 0;
		for (String table : tables) {
			removedIndex = smokeFreeDB.delete(table, null, null);
		}
		return removedIndex;
	}

	/**
	 * An inner class, so its callbacks can call the provider's seeding methods, including
	 * initBadgesToDb, which needs the provider's Context.
	 */
	class SmokeFreeDatabase extends SQLiteOpenHelper {

		private static final String DATABASE_NAME = "SmokeFreeDb";
		
		// Must always be increased by 1 when database is updated
		private static final int DATABASE_VERSION = 7;

		public SmokeFreeDatabase(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * Runs only for a brand new file and builds the latest layout directly, including columns
		 * added by later migrations. The whole build is one try, so the first failing statement
		 * skips all later ones and the error is only logged.
		 */
		@Override
		public void onCreate(SQLiteDatabase smokeFreeDB) {
			try {
				smokeFreeDB.execSQL("CREATE TABLE " + DIARY_TABLE_NAME + " (" + ID
						+ " INTEGER PRIMARY KEY NOT NULL, " + DIARY_DID_SMOKE
						+ " BIT NOT NULL," + DIARY_DATE + " L(16) NOT NULL,"
						+ DIARY_DATE_TICKS + " INTEGER NOT NULL,"
						+ DIARY_CRAVINGS_SEVERITY + " INTEGER NOT NULL,"
						+ DIARY_CRAVINGS_COUNT + " INTEGER NOT NULL,"
						+ DIARY_COMMENTS + " NVARCHAR," + DIARY_HOW_MANY_DID_YOU_SMOKE + " INTEGER," + DIARY_SPENT_NRT + " INTEGER NOT NULL"
						+ ");");
				smokeFreeDB.execSQL("CREATE TABLE " + SmokeFreeContentProvider.PREMIUM_ACCOUNT_ACCESS_TABLE_NAME +
						" (" + SmokeFreeContentProvider.ID
						+ " INTEGER PRIMARY KEY NOT NULL, has_premium_account BIT NOT NULL);");
				smokeFreeDB.execSQL("CREATE TABLE " + SmokeFreeContentProvider.PREMIUM_OLD_MISSIONS_TABLE_NAME +
						" (" + SmokeFreeContentProvider.ID
						+ " INTEGER PRIMARY KEY NOT NULL, has_premium_missions BIT NOT NULL);");
				smokeFreeDB.execSQL("CREATE TABLE " + SmokeFreeContentProvider.MISSION_TABLE_NAME + " (" + SmokeFreeContentProvider.ID
						+ " INTEGER PRIMARY KEY NOT NULL, mission_comment NVARCHAR);");
				// Both flags start at 0 in row _id 1, the row the premium queries read and update.
				smokeFreeDB.execSQL("INSERT INTO " + SmokeFreeContentProvider.PREMIUM_ACCOUNT_ACCESS_TABLE_NAME + " VALUES(1,0 );");
				smokeFreeDB.execSQL("INSERT INTO " + SmokeFreeContentProvider.PREMIUM_OLD_MISSIONS_TABLE_NAME + " VALUES(1,0 );");
				
				createCravingsTable(smokeFreeDB, CRAVINGS_TABLE_NAME);
				
				// Favorites and tips tables are created before their seeding calls, which insert
				// fixed rows into them.
				smokeFreeDB.execSQL("CREATE TABLE " + FAVORITES_TABLE_NAME + " ("
						+ ID + " INTEGER PRIMARY KEY NOT NULL, "
						+ FAVORITES_GROUP_ID + " INTEGER NOT NULL, "
						+ FAVORITES_ITEM_ID + " INTEGER NOT NULL, "
						+ FAVORITES_UNIC_ITEM_ID + " INTEGER UNIQUE NOT NULL, "
						+ FAVORITES_ITEM_TEXT + " TEXT" + ");");
				predefineFavorites(smokeFreeDB);	
				
				smokeFreeDB.execSQL("CREATE TABLE " + MY_TIPS_TABLE_NAME + " ("
						+ ID + " INTEGER PRIMARY KEY NOT NULL, "
						+ TIP_ID + " INTEGER, "
						+ TIP_TEXT + " NVARCHAR" + ");");
				predefineTips(smokeFreeDB);
				
				initBadgesDb(smokeFreeDB);

			} catch (Exception e) {
				Timber.e(e, "Failed to create smokefree db");
			}
		}

        /**
         * Migration steps run once each, in ascending order; upgrading from 4 to 7 runs step 5
         * (badges table), step 6 (cravings rebuild) and step 7 (smoked count column). Versions
         * with no case, such as 2, do nothing.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (int i = oldVersion + 1; i <= newVersion; i++) {
                migrateToVersion(db, i);
            }
        }

        private void migrateToVersion(SQLiteDatabase db, int version) {
            switch (version) {
                case 3:
                    migrateToV3(db);
                    break;
                case 4:
                    // Scales every stored spent_nrt by 100, so 5 becomes 500; TOTAL_SPENT_NRT sums
                    // these scaled values.
                    db.execSQL("UPDATE " + DIARY_TABLE_NAME + " SET spent_nrt = spent_nrt * 100");
                    break;
                case 5:
                    initBadgesDb(db);
                    break;
                case 6:
                    migrateCravingsTable(db);
                    break;
                case 7:
                    addSmokedCigsCountToCravings(db);
                    break;
            }
        }

        /**
         * Creates the cravings table with the current layout, which already has the smoked count
         * column, so a later step 7 finds it and adds nothing.
         */
        private void migrateToV3(SQLiteDatabase db) {
            createCravingsTable(db, CRAVINGS_TABLE_NAME);
            db.execSQL("CREATE TABLE " + FAVORITES_TABLE_NAME + " ("
                    + ID + " INTEGER PRIMARY KEY NOT NULL, "
                    + FAVORITES_GROUP_ID + " INTEGER NOT NULL, "
                    + FAVORITES_ITEM_ID + " INTEGER NOT NULL, "
                    + FAVORITES_UNIC_ITEM_ID + " INTEGER UNIQUE NOT NULL, "
                    + FAVORITES_ITEM_TEXT + " TEXT" + ");");
            predefineFavorites(db);
            db.execSQL("CREATE TABLE " + MY_TIPS_TABLE_NAME + " ("
                    + ID + " INTEGER PRIMARY KEY NOT NULL, "
                    + TIP_ID + " INTEGER, "
                    + TIP_TEXT + " NVARCHAR" + ");");
            predefineTips(db);
        }

        /**
         * Shared by onCreate and the version 5 step: the table must exist before initBadgesToDb
         * inserts into it.
         */
        private void initBadgesDb(SQLiteDatabase smokeFreeDB) {
            smokeFreeDB.execSQL("CREATE TABLE " + BADGES_TABLE_NAME + " ("
                    + ID + " INTEGER PRIMARY KEY NOT NULL, "
                    + BADGE_TYPE + " INTEGER NOT NULL, "
                    + BADGE_EARNED_STATUS + " INTEGER NOT NULL, "
                    + BADGE_EARNED_TIMESTAMP + " INTEGER NOT NULL, "
                    + BADGE_IS_ANNOUNCED + " INTEGER NOT NULL, "
                    + BADGE_SUB_TYPE + " INTEGER NOT NULL, "
                    + BADGE_CONDITION + " INTEGER NOT NULL, "
                    + BADGE_IS_PRO + " INTEGER NOT NULL "
                    + ");");
            initBadgesToDb(smokeFreeDB);
        }

        /**
         * Rebuilds the cravings table into the current layout: create a temp table, copy eight
         * columns by name, drop the old table, then rename the temp one. Rows keep their _id. The
         * feeling, doing, with, smokers and smoked count columns start NULL. The drop comes before
         * the rename because the target name must be free.
         */
        private void migrateCravingsTable(SQLiteDatabase smokeFreeDB) {
            String tempTable = "temp_cravings";
            createCravingsTable(smokeFreeDB, tempTable);
            smokeFreeDB.execSQL("INSERT INTO " + tempTable + "(" + ID + ", " + CRAVINGS_SEVERITY + ", " + CRAVINGS_RESISTED_FROM_SMOKING + ", "
                    + CRAVINGS_LOCATION_LAT + ", " + CRAVINGS_LOCATION_LONG + ", " + CRAVINGS_LOCATION_ADRESS + ", " + CRAVINGS_DATE + ", "
                    + CRAVINGS_NOTES + ") SELECT " + ID + ", " + CRAVINGS_SEVERITY + ", " + CRAVINGS_RESISTED_FROM_SMOKING + ", " + CRAVINGS_LOCATION_LAT + ", "
                    + CRAVINGS_LOCATION_LONG + ", " + CRAVINGS_LOCATION_ADRESS + ", " + CRAVINGS_DATE + ", " + CRAVINGS_NOTES + " FROM " + CRAVINGS_TABLE_NAME);
            smokeFreeDB.execSQL("DROP TABLE " + CRAVINGS_TABLE_NAME);
            smokeFreeDB.execSQL("ALTER TABLE " + tempTable + " RENAME TO " + CRAVINGS_TABLE_NAME);
        }

        /**
         * Taking the table name as a parameter lets the rebuild in migrateCravingsTable create an
         * identical layout under a temporary name.
         */
        private void createCravingsTable(SQLiteDatabase db, String table) {
            db.execSQL("CREATE TABLE " + table + " ("
                    + ID + " INTEGER PRIMARY KEY NOT NULL, "
                    + CRAVINGS_SEVERITY + " REAL NOT NULL, "
                    + CRAVINGS_RESISTED_FROM_SMOKING + " BIT NOT NULL, "
                    + CRAVINGS_LOCATION_LAT + " REAL, "
                    + CRAVINGS_LOCATION_LONG + " REAL, "
                    + CRAVINGS_LOCATION_ADRESS + " TEXT, "
                    + CRAVINGS_DATE + " L(16) NOT NULL,"
                    + CRAVINGS_FEELING + " TEXT, "
                    + CRAVINGS_DOING + " TEXT, "
                    + CRAVINGS_WITH + " TEXT, "
                    + CRAVINGS_SMOKERS + " TEXT, "
                    + CRAVINGS_HOW_MANY_SMOKED + " INTEGER, "
                    + CRAVINGS_NOTES + " NVARCHAR"
                    + ");");
        }
	}

    /**
     * Seeds six fixed rows, _id 0 to 5, all in group 1 with item ids 0 to 5 and NULL text; their
     * unique ids 4, 7, 8, 9, 10, 11 must stay distinct because of the UNIQUE constraint.
     */
    private void predefineFavorites(SQLiteDatabase smokeFreeDB) {
        smokeFreeDB.execSQL("INSERT INTO " + FAVORITES_TABLE_NAME +
        	" (" + ID + ", " + FAVORITES_GROUP_ID + ", " + FAVORITES_ITEM_ID + ", "
        	+ FAVORITES_UNIC_ITEM_ID + ", " + FAVORITES_ITEM_TEXT + ") VALUES (0, 1, 0, 4, NULL);");
        
        smokeFreeDB.execSQL("INSERT INTO " + FAVORITES_TABLE_NAME +
    		" (" + ID + ", " + FAVORITES_GROUP_ID + ", " + FAVORITES_ITEM_ID + ", "
    		+ FAVORITES_UNIC_ITEM_ID + ", " + FAVORITES_ITEM_TEXT + ") VALUES (1, 1, 1, 7, NULL);");
        
        smokeFreeDB.execSQL("INSERT INTO " + FAVORITES_TABLE_NAME +
    		" (" + ID + ", " + FAVORITES_GROUP_ID + ", " + FAVORITES_ITEM_ID + ", "
    		+ FAVORITES_UNIC_ITEM_ID + ", " + FAVORITES_ITEM_TEXT + ") VALUES (2, 1, 2, 8, NULL);");
        
        smokeFreeDB.execSQL("INSERT INTO " + FAVORITES_TABLE_NAME +
    		" (" + ID + ", " + FAVORITES_GROUP_ID + ", " + FAVORITES_ITEM_ID + ", "
    		+ FAVORITES_UNIC_ITEM_ID + ", " + FAVORITES_ITEM_TEXT + ") VALUES (3, 1, 3, 9, NULL);");
        
        smokeFreeDB.execSQL("INSERT INTO " + FAVORITES_TABLE_NAME +
    		" (" + ID + ", " + FAVORITES_GROUP_ID + ", " + FAVORITES_ITEM_ID + ", "
    		+ FAVORITES_UNIC_ITEM_ID + ", " + FAVORITES_ITEM_TEXT + ") VALUES (4, 1, 4, 10, NULL);");
        
        smokeFreeDB.execSQL("INSERT INTO " + FAVORITES_TABLE_NAME +
    		" (" + ID + ", " + FAVORITES_GROUP_ID + ", " + FAVORITES_ITEM_ID + ", "
    		+ FAVORITES_UNIC_ITEM_ID + ", " + FAVORITES_ITEM_TEXT + ") VALUES (5, 1, 5, 11, NULL);");
	}

    /**
     * Seeds ten rows with _id 0 to 9 and tip_id equal to index plus 61, so tip ids 61 to 70, each
     * with empty text.
     */
    private void predefineTips(SQLiteDatabase smokeFreeDB) {
        int numberOfPremadeTips = 10;
        final int startPremadeTipsBy = 61;
        for (int index = 0; index < numberOfPremadeTips; index++) {
            smokeFreeDB.execSQL("INSERT INTO " + MY_TIPS_TABLE_NAME
                    + " (" + ID + ", " + TIP_ID + ", " + TIP_TEXT + ") VALUES (" + index + ", " + (index + startPremadeTipsBy) + ", '');");
        }
    
    }

    /**
     * One INSERT per generated badge, with earned status and announced flag fixed at 0 and the pro
     * requirement stored as 1 or 0.
     */
    private void initBadgesToDb(SQLiteDatabase smokeFreeDB) {
        List<Badge> badges = BadgeUtils.generateBadges(getContext());
        for (Badge badge : badges) {
            String query = "INSERT INTO " + BADGES_TABLE_NAME + " ("
                    + ID + ", " + BADGE_TYPE + ", " + BADGE_EARNED_STATUS + ", " + BADGE_EARNED_TIMESTAMP + ", " + BADGE_IS_ANNOUNCED
                    + ", " + BADGE_SUB_TYPE + ", " + BADGE_CONDITION + ", " + BADGE_IS_PRO
                    + ") VALUES ("
                    + badge.getId() + ", " + badge.getType() + ", " + 0 + ", " + badge.getTimestamp() + ", " + 0 + ", "
                    + badge.getSubType() + ", " + badge.getNumberToSurpass() + ", " + (badge.isRequiredPro() ? 1 : 0) + ");";
            smokeFreeDB.execSQL(query);
        }
    }

    /**
     * Any failure, such as a missing table, yields false, so callers treat it as a missing column
     * and attempt the ALTER, whose own failure is only logged.
     */
    private boolean existsColumnInTable(SQLiteDatabase inDatabase, String inTable, String columnToCheck) {
        Cursor mCursor = null;
        try {
            // Query no rows, only the column layout
            mCursor = inDatabase.rawQuery("SELECT * FROM " + inTable + " LIMIT 0", null);
            // getColumnIndex() gives us the index (0 to ...) of the column - otherwise we get a -1
            if (mCursor.getColumnIndex(columnToCheck) != -1)
                return true;
            else
                return false;

        } catch (Exception Exp) {
            // Something went wrong. Missing the database? The table?
            Timber.e(Exp, "existsColumnInTable Error");
            return false;
        } finally {
            if (mCursor != null) mCursor.close();
        }
    }

    /**
     * Logs and swallows the failure so the caller's following repair steps still run.
     */
    private void runSqlCatchException(SQLiteDatabase inDataBase, final String inQuery)
    {
        try{
            inDataBase.execSQL(inQuery);
        }
        catch (Exception Exp)
        {
            Timber.e(Exp, "Failed to run: " + inQuery);
        }
    }

    /**
     * A table exists when sqlite_master has at least one row whose tbl_name equals the given name;
     * the cursor is closed on both paths.
     */
    public boolean isTableExists(SQLiteDatabase inDataBase, String inTableName) {
        Cursor mCursor = inDataBase.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '"+inTableName+"'", null);
        if(mCursor!=null){
            if(mCursor.getCount()>0){
                mCursor.close();
                return true;
            }
            mCursor.close();
        }
        return false;
    }

    /**
     * Most routes run fixed SQL and ignore the caller's projection, selection and sort order. Only
     * the badge and default routes use them, and only those two set a notification URI on the
     * cursor.
     */
    private Cursor getCursor(Uri uri, String[] projection, String selection,
                             String[] selectionArgs, String sortOrder) {

        Cursor cursor = null;
        switch (uriMatcher.match(uri)) {

            case CRAVINGS_ENTRIE_BY_ID:
                // The row id comes from selectionArgs[0]; the cursor holds one row, or none if no
                // craving has that id.
                cursor = mSmokeFreeDatabase.getReadableDatabase().rawQuery("SELECT * FROM " + CRAVINGS_TABLE_NAME + " WHERE "
                        + ID + " = ?", new String[]{selectionArgs[0]});
                break;
            case CRAVINGS_ENTRIES:
                // The stored date is reformatted into a twelve-digit year, month, day, hour,
                // minute string under the same column name, and rows are ordered newest first.
                cursor = mSmokeFreeDatabase.getReadableDatabase().rawQuery("SELECT "
                        + ID + ", strftime('%Y%m%d%H%M', " + DIARY_DATE + ") AS " + DIARY_DATE
                        + ", " + CRAVINGS_SEVERITY + ", " + CRAVINGS_LOCATION_ADRESS + ", " + CRAVINGS_NOTES + ", "
                        + CRAVINGS_RESISTED_FROM_SMOKING  + ", " + CRAVINGS_FEELING + ", " + CRAVINGS_DOING + ", "
                        + CRAVINGS_WITH + ", " +CRAVINGS_SMOKERS + ", " + CRAVINGS_HOW_MANY_SMOKED
                        + " FROM " + CRAVINGS_TABLE_NAME
                        + " ORDER BY " + DIARY_DATE + " DESC", null);
                break;
            case CRAVINGS_BY_DATE:
                // Groups diary rows by calendar day, summing counts and keeping the highest
                // severity; for two rows on one day with counts 3 and 4 and severities 2 and 5, it
                // returns count 7 and severity 5. Rows with count -1 are left out of both.
                cursor = mSmokeFreeDatabase.getReadableDatabase()
                        .rawQuery(
                                "SELECT SUM(" + DIARY_CRAVINGS_COUNT + ") AS " + DIARY_CRAVINGS_COUNT + " ,"
                                        + " strftime('%Y%m%d', " + DIARY_DATE
                                        + ") AS " + DIARY_DATE + " ,"
                                        + " MAX(" + DIARY_CRAVINGS_SEVERITY + ") AS "
                                        + DIARY_CRAVINGS_SEVERITY
                                        + " FROM DIARY"
                                        + " WHERE " + DIARY_CRAVINGS_COUNT + " != -1 "
                                        + " GROUP BY strftime('%Y%m%d', "
                                        + DIARY_DATE + ")"
                                        + " ORDER BY " + DIARY_DATE_TICKS,
                                null);
                break;
            case TOTAL_CRAVINGS:
                // A single row whose sum is NULL in SQLite when no row passes the -1 filter.
                cursor = mSmokeFreeDatabase.getReadableDatabase()
                        .rawQuery(
                                "SELECT SUM(" + DIARY_CRAVINGS_COUNT + ") AS "
                                        + DIARY_CRAVINGS_COUNT + " FROM DIARY"
                                        + " WHERE " + DIARY_CRAVINGS_COUNT + " != -1 ",
                                null);
                break;
            case TOTAL_SMOKED_CIGARETTES:
                // Rows where the smoked count is NULL fail the != -1 test as well, so only stored
                // numbers other than -1 are added.
                final String SQL_QUERY_FROM_DIARY = "SELECT SUM(" + DIARY_HOW_MANY_DID_YOU_SMOKE + ") AS "
                        + DIARY_HOW_MANY_DID_YOU_SMOKE + " FROM DIARY"
                        + " WHERE " + DIARY_HOW_MANY_DID_YOU_SMOKE + " != -1 ";
                SQLiteDatabase diaryDatabase = mSmokeFreeDatabase.getReadableDatabase();
                cursor = diaryDatabase.rawQuery(SQL_QUERY_FROM_DIARY,null);
                break;
            case TOTAL_SMOKED_CIGARETTES_ON_CRAVINGS:
                final String SQL_QUERY_FROM_CRAVINGS = "SELECT SUM(" + CRAVINGS_HOW_MANY_SMOKED + ") AS "
                        + CRAVINGS_HOW_MANY_SMOKED + " FROM " + CRAVINGS_TABLE_NAME
                        + " WHERE " + CRAVINGS_HOW_MANY_SMOKED + " != -1 ";
                SQLiteDatabase cravingsDatabase = mSmokeFreeDatabase.getReadableDatabase();
                cursor = cravingsDatabase.rawQuery(SQL_QUERY_FROM_CRAVINGS,null);
                break;
            case TOTAL_SPENT_NRT:
                // Sums the scaled spent_nrt values stored since the version 4 step.
                cursor = mSmokeFreeDatabase.getReadableDatabase().rawQuery(
                        "SELECT SUM(" + DIARY_SPENT_NRT + ") AS "
                                + DIARY_SPENT_NRT + " FROM DIARY"
                                + " WHERE " + DIARY_SPENT_NRT + " != -1 ",
                        null);
                break;
            case TOTAL_CRAVINGS_RESISTED:
                // The resisted column holds 0 or 1, so the sum counts resisted cravings: rows 1,
                // 0, 1 give 2.
                cursor = mSmokeFreeDatabase.getReadableDatabase().rawQuery(
                        "SELECT SUM(" + CRAVINGS_RESISTED_FROM_SMOKING + ") AS "
                                + CRAVINGS_RESISTED_FROM_SMOKING + " FROM " + CRAVINGS_TABLE_NAME, null);
                break;
            case GOT_PREMIUM_ACCOUNT:
                // Reads the flag from row _id 1 only; the cursor is empty if that row is missing.
                cursor = mSmokeFreeDatabase.getReadableDatabase().rawQuery("SELECT "
                        + PREMIUM_ACCOUNT + " FROM " + PREMIUM_ACCOUNT_ACCESS_TABLE_NAME + " WHERE "
                        + ID + " = 1 ", null);
                break;
            case GOT_PREMIUM_MISSIONS:
                cursor = mSmokeFreeDatabase.getReadableDatabase().rawQuery("SELECT "
                        + PREMIUM_MISSIONS + " FROM " + PREMIUM_OLD_MISSIONS_TABLE_NAME + " WHERE "
                        + ID + " = 1 ", null);
                break;
            case DISABLE_PREMIUM_ACCOUNT:
                // rawQuery compiles the UPDATE, and SQLite runs it when the cursor is first
                // stepped, such as by moveToFirst or getCount, so the flag changes only once the
                // caller touches the cursor.
                cursor =  mSmokeFreeDatabase.getReadableDatabase().rawQuery("UPDATE " + PREMIUM_ACCOUNT_ACCESS_TABLE_NAME
                        + " SET " + PREMIUM_ACCOUNT + "=0 WHERE "
                        + ID + " = 1 ", null);
                break;
            case UPGRADE_TO_PREMIUM_ACCOUNT:
                cursor =  mSmokeFreeDatabase.getReadableDatabase().rawQuery("UPDATE " + PREMIUM_ACCOUNT_ACCESS_TABLE_NAME
                        + " SET " + PREMIUM_ACCOUNT + "=1 WHERE "
                        + ID + " = 1 ", null);
                break;
            case CRAVINGS_COMBINED_BY_DATE:
                // Counts cravings rows per calendar day with the highest severity that day; there
                // is no -1 filter because each row is one craving.
                cursor = mSmokeFreeDatabase.getReadableDatabase()
                        .rawQuery("SELECT Count(*) AS " + CRAVINGS_COUNT + " ,"
                        				+ " strftime('%Y%m%d', " + CRAVINGS_DATE
                                        + ") AS " + CRAVINGS_DATE + " ,"
                                        + " MAX(" + CRAVINGS_SEVERITY + ") AS "
                                        + CRAVINGS_SEVERITY
                                        + " FROM cravings_table"
                                        + " GROUP BY strftime('%Y%m%d', "
                                        + CRAVINGS_DATE + ")",
                                null);
                break;
            case CRAVINGS_MAP_ENTRIES:
            	// Only rows with a latitude are returned; longitude is not checked.
            	cursor = mSmokeFreeDatabase.getReadableDatabase().rawQuery("SELECT "
                        + CRAVINGS_LOCATION_LAT + ", "
                        + CRAVINGS_LOCATION_LONG + ", "
                        + CRAVINGS_SEVERITY + " FROM " + CRAVINGS_TABLE_NAME
                        + " WHERE " + CRAVINGS_LOCATION_LAT
                        + " IS NOT NULL", null);
                break;
            case DIARY_DAY_CRAVINGS:
            	// selectionArgs[0] must be a date string SQLite's date() can parse; diary rows are
            	// matched on their year-month-day part. If no row matches, both sum and average
            	// are NULL.
            	cursor = mSmokeFreeDatabase.getReadableDatabase()
                        .rawQuery(
                                "SELECT SUM(" + DIARY_CRAVINGS_COUNT + ") AS " + DIARY_CRAVINGS_COUNT
                                + ", AVG(" + DIARY_CRAVINGS_SEVERITY + ") AS " + DIARY_CRAVINGS_SEVERITY
                                + " FROM DIARY"
                                + " WHERE " + DIARY_CRAVINGS_COUNT + " != -1 "
                                + " and strftime('%Y-%m-%d', " + DIARY_DATE + ") = date(?)",
                                new String[]{selectionArgs[0]});
            	break;
            case DAILY_CRAVINGS:
            	// The count is aliased to the diary count column name, so a reader of this cursor
            	// uses the same column name as for DIARY_DAY_CRAVINGS.
            	cursor = mSmokeFreeDatabase.getReadableDatabase().rawQuery(
            			"SELECT COUNT(*) AS " + DIARY_CRAVINGS_COUNT
                        + ", AVG(" + CRAVINGS_SEVERITY + ") AS " + CRAVINGS_SEVERITY
                        + " FROM " + CRAVINGS_TABLE_NAME
                        + " WHERE strftime('%Y-%m-%d', " + CRAVINGS_DATE + ") = date(?)",
                        new String[]{selectionArgs[0]});
            	break;
            case FAVORITES_ENTRIES:
            	cursor = mSmokeFreeDatabase.getReadableDatabase().rawQuery("SELECT * FROM "
                        + FAVORITES_TABLE_NAME, null);
            	break;
            case MY_TIPS_ENTRIES:
            	cursor = mSmokeFreeDatabase.getReadableDatabase().rawQuery("SELECT * FROM "
                        + MY_TIPS_TABLE_NAME, null);
            	break;
            case BADGES_ENTRIES:
                SQLiteDatabase db = mSmokeFreeDatabase.getReadableDatabase();
                // The one fixed route that honours the caller's projection, selection, arguments
                // and sort order.
                cursor = db.query(BADGES_TABLE_NAME, projection, selection,
                        selectionArgs, null, null, sortOrder);
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            // These codes and any unmatched URI go to runQuery, which reads the table getType
            // names.
            case DIARY_ENTRIES:
            case GET_MISSION_COMMENT:
            default:
                cursor = runQuery(uri, projection, selection, selectionArgs, null,
                        sortOrder);
            	break;
        }

        return cursor;
    }

    /**
     * Passes the caller's arguments to the table named by getType, with no HAVING clause. It sets
     * the notification URI so that a notifyChange on the same URI reaches this cursor.
     */
    private Cursor runQuery(Uri uri, String[] projection, String selection,
                            String[] selectionArgs, String groupBy, String sortOrder) {
        Cursor cursor;
        SQLiteDatabase smokeFreeDB = mSmokeFreeDatabase.getReadableDatabase();
        cursor = smokeFreeDB.query(getType(uri), projection, selection,
                selectionArgs, groupBy, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Shared by the version 7 step and query's repair pass; the existence check keeps it from
     * adding the column to tables that already have it, such as those created by onCreate or by
     * steps 3 and 6.
     */
    private void addSmokedCigsCountToCravings(SQLiteDatabase smokeFreeDB) {
        if (!existsColumnInTable(smokeFreeDB, SmokeFreeContentProvider.CRAVINGS_TABLE_NAME, CRAVINGS_HOW_MANY_SMOKED)) {
            runSqlCatchException(smokeFreeDB, "ALTER TABLE " +  SmokeFreeContentProvider.CRAVINGS_TABLE_NAME+ " ADD " + CRAVINGS_HOW_MANY_SMOKED + " INTEGER NULL; ");
        }
    }

    /**
     * Returns the affected row count from the chosen table. A null selection updates every row,
     * and unmatched URIs update the diary table. No change notification is sent.
     */
    @Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int uCount = 0;
		switch (uriMatcher.match(uri)) {
		case CRAVINGS_ENTRIES:
			uCount = updateCravingItem(uri, values, selection, selectionArgs);
			break;
		case FAVORITES_ENTRIES:
			uCount = updateFavoriteItem(uri, values, selection, selectionArgs);
			break;
		case MY_TIPS_ENTRIES:
			uCount = updateMyTipsItem(uri, values, selection, selectionArgs);
			break;
		case BADGES_ENTRIES:
			uCount = updateBadgeItem(uri, values, selection, selectionArgs);
			break;
		case DIARY_ENTRIES:
		default:
			uCount = updateDiaryItem(uri, values, selection, selectionArgs);
			break;
		}
		return uCount;
	}

	/**
	 * Each update helper applies the caller's values and selection unchanged to one table; only
	 * the table name differs between them.
	 */
	private int updateDiaryItem(Uri uri, ContentValues values,
			String selection, String[] selectionArgs) {
		SQLiteDatabase smokeFreeDB = mSmokeFreeDatabase.getWritableDatabase();
		int uCount = smokeFreeDB.update(DIARY_TABLE_NAME, values, selection,
				selectionArgs);
		return uCount;
	}

	private int updateMyTipsItem(Uri uri, ContentValues values,
			String selection, String[] selectionArgs) {
		SQLiteDatabase smokeFreeDB = mSmokeFreeDatabase.getWritableDatabase();
		int uCount = smokeFreeDB.update(MY_TIPS_TABLE_NAME, values, selection,
				selectionArgs);
		return uCount;
	}

	private int updateCravingItem(Uri uri, ContentValues values,
			String selection, String[] selectionArgs) {
		SQLiteDatabase smokeFreeDB = mSmokeFreeDatabase.getWritableDatabase();
		int uCount = smokeFreeDB.update(CRAVINGS_TABLE_NAME, values, selection,
				selectionArgs);
		return uCount;
	}

	private int updateFavoriteItem(Uri uri, ContentValues values,
			String selection, String[] selectionArgs) {
		SQLiteDatabase smokeFreeDB = mSmokeFreeDatabase.getWritableDatabase();
		int uCount = smokeFreeDB.update(FAVORITES_TABLE_NAME, values, selection,
				selectionArgs);
		return uCount;
	}

	private int updateBadgeItem(Uri uri, ContentValues values,
			String selection, String[] selectionArgs) {
		SQLiteDatabase smokeFreeDB = mSmokeFreeDatabase.getWritableDatabase();
		int uCount = smokeFreeDB.update(BADGES_TABLE_NAME, values, selection,
				selectionArgs);
		return uCount;
	}

}
