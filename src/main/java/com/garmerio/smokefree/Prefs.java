/*
 * Keeps the app's settings and progress flags in one private SharedPreferences file, read and
 * written through small static typed helpers that fall back to null, false or 0 when a key is
 * missing. Public getters and setters wrap those helpers for review prompts, per-mission comments,
 * prices, the weekly purchase time, experiment enrolment and step flags, and the experiment alarm
 * window. Writes use apply(), so the in-memory value changes at once and the disk write happens in
 * the background. The public key constants let other classes edit entries directly; the weekly
 * purchase time, for one, is written outside this class.
 */
package com.garmerio.smokefree;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    /**
     * Public so callers can read or edit these entries through getPrefs; the start and end hour
     * and minute keys back the alarm window methods at the bottom.
     */
    public static final String KEY_EXP_GROUP = "experiment_group";
    public static final String KEY_EXP_ACCEPTED = "experiment_accepted";
    public static final String KEY_EXP_ENABLED = "experiment_enabled";
    public static final String KEY_EXP_CALCULATED = "experiment_calculated";
    public static final String KEY_EXP_START_HOUR = "start_hour";
    public static final String KEY_EXP_START_MINUTES = "start_minutes";
    public static final String KEY_EXP_END_HOUR = "end_hour";
    public static final String KEY_EXP_END_MINUTES = "end_minutes";

    /**
     * The price keys hold display strings exactly as passed in; KEY_WEEKLY_PURCHASE holds a long
     * timestamp that this class only reads, its writer being PurchaseUtils through getPrefs.
     */
    public static final String KEY_PREMIUM_PRICE = "premium_price";
    public static final String KEY_WEEKLY_PRICE = "weekly_price";
    public static final String KEY_WEEKLY_PURCHASE = "weekly_timestamp";

    private static final String APP_STARTS_TO_REVIEW = "app_starts_to_review";
    private static final String DAYS_TO_REVIEW = "days_to_review";
    private static final String HAS_LEAVE_REVIEW = "review_panel_disabled";
    /**
     * A prefix, not a full key: the mission id is appended to it in the comment getter and setter.
     */
    private static final String COMMENT_KEY = "Comment";

    /**
     * Each of these step flags is only ever set to true by this class, so once set it stays set
     * unless another class edits the file through getPrefs.
     */
    private static final String KEY_EXP_DETAILS_FINISHED = "details_finished";
    private static final String KEY_EXP_QUESTIONS_FINISHED = "questions_finished";
    private static final String KEY_PANEL_CHIP_CLOSED = "chip_panel_closed";
    private static final String KEY_EXP_QUIZ_FINISHED = "quiz_finished";
    private static final String KEY_EXP_CONGRATS_CLOSED = "congrats_closed";

    /**
     * Every accessor here goes through this one file name, so all keys share one namespace;
     * MODE_PRIVATE limits the file to this app.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("smokefreeprefs", Context.MODE_PRIVATE);
    }

    /**
     * Each helper opens its own editor and applies it, so two consecutive puts are two separate
     * writes; the alarm time setters below instead chain both values on one editor.
     */
    private static void putString(Context context, String key, String val) {
        getPrefs(context).edit().putString(key, val).apply();
    }

    /**
     * Missing keys read as null here, false for booleans and 0 for ints and longs, so a caller
     * cannot tell an unset int from a stored 0.
     */
    private static String getString(Context context, String key) {
        return getPrefs(context).getString(key, null);
    }

    private static void putBoolean(Context context, String key, boolean val) {
        getPrefs(context).edit().putBoolean(key, val).apply();
    }

    private static boolean getBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    private static void putInt(Context context, String key, int val) {
        getPrefs(context).edit().putInt(key, val).apply();
    }

    private static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    private static long getLong(Context context, String key) {
        return getPrefs(context).getLong(key, 0);
    }

    /**
     * One-way flag: nothing in this class writes false, so once set hasLeaveReview keeps returning
     * true.
     */
    public static void setLeaveReview(Context context) {
        putBoolean(context, HAS_LEAVE_REVIEW, true);
    }

    public static boolean hasLeaveReview(Context context) {
        return getBoolean(context, HAS_LEAVE_REVIEW);
    }

    /**
     * Stores the count as given with no range check; a never-set value reads back as 0.
     */
    public static void setAppStartsToReview(Context context, int appStartsTillReview) {
        putInt(context, APP_STARTS_TO_REVIEW, appStartsTillReview);
    }

    public static int getAppStartsToReview(Context context) {
        return getInt(context, APP_STARTS_TO_REVIEW);
    }

    public static void setDaysToReview(Context context, int daysToReview) {
        putInt(context, DAYS_TO_REVIEW, daysToReview);
    }

    public static int getDaysToReview(Context context) {
        return getInt(context, DAYS_TO_REVIEW);
    }

    /**
     * The key is the prefix plus the id, so mission 7 uses "Comment7"; a mission with no saved
     * comment returns null.
     */
    public static String getMissionComment(Context context, int missionId) {
        return getString(context, COMMENT_KEY + missionId);
    }

    public static void setMissionComment(Context context, int missionId, String comment) {
        putString(context, COMMENT_KEY + missionId, comment);
    }

    private static final String PROMPT_HEALTH_PENALTIES_KEY = "promptHealthPenalties";
    public static boolean getPromptHealthPenalties(Context context) {
        return getBoolean(context, PROMPT_HEALTH_PENALTIES_KEY);
    }
    /**
     * The Boolean is unboxed when passed on to putBoolean, so it must not be null.
     */
    public static void setPromptHealthPenalties(Context context, Boolean promptHealthPenalties) {
        putBoolean(context, PROMPT_HEALTH_PENALTIES_KEY, promptHealthPenalties);
    }

    /**
     * Reads a literal key for which this class has no setter; returns 0 if it was never stored.
     */
    public static int getWakeUpSmokingIndex(Context context) {
        return getInt(context, "wake_up_smoking");
    }

    /**
     * Returns 0 until a weekly purchase is recorded; PurchaseUtils.changeToWeekly uses that 0 to
     * show its thank-you dialog only for the first purchase.
     */
    public static long getWeeklyPurchaseTime(Context context) {
        return getLong(context, KEY_WEEKLY_PURCHASE);
    }

    public static String getWeeklyPrice(Context context) {
        return getString(context, KEY_WEEKLY_PRICE);
    }

    /**
     * A null price is ignored and the previous value kept, whereas setPremiumPrice passes a null
     * on to putString, which removes the key so its getter returns null.
     */
    public static void setWeeklyPrice(Context context, String price) {
        if (price != null) {
            putString(context, KEY_WEEKLY_PRICE, price);
        }
    }

    public static String getPremiumPrice(Context context) {
        return getString(context, KEY_PREMIUM_PRICE);
    }

    public static void setPremiumPrice(Context context, String price) {
        putString(context, KEY_PREMIUM_PRICE, price);
    }

    /**
     * Until these are stored, isInExperiment reads false and getExperimentGroup reads 0.
     */
    public static void setInExperiment(Context context, boolean isIn) {
        putBoolean(context, KEY_EXP_ENABLED, isIn);
    }

    public static boolean isInExperiment(Context context) {
        return getBoolean(context, KEY_EXP_ENABLED);
    }

    public static void setExperimentGroup(Context context, int group) {
        putInt(context, KEY_EXP_GROUP, group);
    }

    public static int getExperimentGroup(Context context) {
        return getInt(context, KEY_EXP_GROUP);
    }

    public static boolean isExperimentAccepted(Context context) {
        return getBoolean(context, KEY_EXP_ACCEPTED);
    }

    public static void setExperimentAccepted(Context context) {
        putBoolean(context, KEY_EXP_ACCEPTED, true);
    }

    public static boolean isDetailsFinished(Context context) {
        return getBoolean(context, KEY_EXP_DETAILS_FINISHED);
    }

    public static void setDetailsFinished(Context context) {
        putBoolean(context, KEY_EXP_DETAILS_FINISHED, true);
    }

    public static boolean isQuestionsFinished(Context context) {
        return getBoolean(context, KEY_EXP_QUESTIONS_FINISHED);
    }

    public static void setQuestionsFinished(Context context) {
        putBoolean(context, KEY_EXP_QUESTIONS_FINISHED, true);
    }

    public static void setCongratsClosed(Context context) {
        putBoolean(context, KEY_EXP_CONGRATS_CLOSED, true);
    }

    public static boolean isCongratsClosed(Context context) {
        return getBoolean(context, KEY_EXP_CONGRATS_CLOSED);
    }

    public static void setChipClosed(Context context) {
        putBoolean(context, KEY_PANEL_CHIP_CLOSED, true);
    }

    public static boolean isChipClosed(Context context) {
        return getBoolean(context, KEY_PANEL_CHIP_CLOSED);
    }

    public static boolean isQuizFinished(Context context) {
        return getBoolean(context, KEY_EXP_QUIZ_FINISHED);
    }

    public static void setQuizFinished(Context context) {
        putBoolean(context, KEY_EXP_QUIZ_FINISHED, true);
    }

    /**
     * The window defaults to 08:00 to 21:00 when never set; hour and minutes are read separately,
     * so a caller combines them.
     */
    public static int getExperimentAlarmMinHour(Context context) {
        return getPrefs(context).getInt(KEY_EXP_START_HOUR, 8);
    }

    public static int getExperimentAlarmMinMinutes(Context context) {
        return getPrefs(context).getInt(KEY_EXP_START_MINUTES, 0);
    }

    /**
     * Hour and minutes go through one editor and one apply, so a reader sees both new values
     * together rather than a new hour with the old minutes.
     */
    public static void setExperimentAlarmMinTime(Context context, int hour, int min) {
        getPrefs(context).edit().putInt(KEY_EXP_START_HOUR, hour).putInt(KEY_EXP_START_MINUTES, min).apply();
    }

    public static int getExperimentAlarmMaxHour(Context context) {
        return getPrefs(context).getInt(KEY_EXP_END_HOUR, 21);
    }

    public static int getExperimentAlarmMaxMinutes(Context context) {
        return getPrefs(context).getInt(KEY_EXP_END_MINUTES, 0);
    }

    public static void setExperimentAlarmMaxTime(Context context, int hour, int min) {
        getPrefs(context).edit().putInt(KEY_EXP_END_HOUR, hour).putInt(KEY_EXP_END_MINUTES, min).apply();
    }

}
