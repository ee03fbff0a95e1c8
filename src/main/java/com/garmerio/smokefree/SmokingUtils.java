/*
 * Static helpers that keep the quit-smoking state in SharedPreferences and pull totals from the
 * app's content provider. Stored values are the quit date, packet cost and size, daily cigarette
 * count, reminders, and mission and survey flags. Money and cigarette figures combine those values
 * with the seconds elapsed since the stored quit date and with diary, cravings and NRT totals read
 * through provider URIs. Mission lookup turns a day count into an index into two string-array
 * resources and a Mission id, and completion is stored as one boolean per id. Badge checks run on
 * an RxJava io thread and report back on the main thread, where new badges are marked announced
 * and the latest one is posted as a notification.
 */
package com.garmerio.smokefree;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import com.garmerio.smokefree.data.SmokeFreeContentProvider;
import com.garmerio.smokefree.ui.main.badges.ShareBadgeActivity;
import com.garmerio.smokefree.ui.main.badges.models.Badge;
import com.garmerio.smokefree.ui.main.badges.util.BadgeContents;
import com.garmerio.smokefree.ui.main.badges.util.BadgeUtils;
import com.garmerio.smokefree.ui.main.missions.Mission;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.LocalTime;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmokingUtils {

    private static SharedPreferences getPrefs(Context c) {
        return Utils.getPrefs(c);
    }

    /**
     * Runs the badge check off the main thread, then calls announceBadges on the main thread once
     * it succeeds; a failure only prints the stack trace and skips the announcement.
     */
    public static void checkBadges(Context ctx) {
        Observable.fromCallable(() -> BadgeContents.checkAllBadges(ctx))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> announceBadges(ctx), throwable -> throwable.printStackTrace());
    }

    /**
     * Does nothing when badge notifications are turned off (the preference defaults to on). The
     * result handler casts ctx to Activity, so callers must pass an Activity here and through
     * checkBadges.
     */
    public static void announceBadges(Context ctx) {
        if (isBadgesNotificationsEnabled(ctx)) {
            Observable.fromCallable(() -> BadgeContents.getNotAnnouncedBadges(ctx))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> SmokingUtils.generateAndShowNotification((Activity) ctx, result), throwable -> throwable.printStackTrace());
        }
    }

    /**
     * The currency is stored as an index, with 0 used when none has been chosen, and Currency maps
     * it back to an instance.
     */
    public static Currency getPreferredCurrency(Context c) {
        return Currency.currencyFromIndex(
                getPrefs(c).getInt("preference_currency", 0)
        );
    }

    /**
     * Reads the stored quit date as the picker's initial value, using the same keys and defaults
     * as getQuitDate.
     */
    public static void showQuitDateDatePicker(Context c, DatePickerDialog.OnDateSetListener dateSetListener) {

        SharedPreferences prefs = getPrefs(c);

        // Set default dates to year 0, month 1, day 1 if none are
        // set in shared preferences.
        int year = prefs.getInt("quit_year", 0);
        int month = prefs.getInt("quit_month", 1);
        int day = prefs.getInt("quit_day", 1);

        // Months are stored 1-based, as getQuitDate passes them straight to DateTime, so one is
        // taken off for the picker's 0-based month; stored 1 (January) becomes 0.
        int monthAdjusted = month - 1;

        Utils.showDatePicker(c, year, monthAdjusted, day, dateSetListener);

    }

    public static void showQuitDateTimePicker(Context c, TimePickerDialog.OnTimeSetListener timeSetListener) {

        SharedPreferences prefs = getPrefs(c);

        // Set default times to hour 0, minute 0 if none are
        // set in shared preferences.
        int hour = prefs.getInt("quit_hour", 0);
        int minute = prefs.getInt("quit_min", 0);

        Utils.showTimePicker(c, hour, minute, timeSetListener);

    }

    /**
     * Stores the two parts under separate keys, which getDiaryReminderTime reads back with its own
     * defaults.
     */
    public static void setDiaryReminderTime(Context c, int hour, int minute) {
        SharedPreferences prefs = getPrefs(c);
        prefs.edit().putInt("diary_reminder_hr", hour).putInt("diary_reminder_min", minute).apply();
    }

    public static void setMissionReminderTime(Context c, int hour, int minute) {
        SharedPreferences prefs = getPrefs(c);
        prefs.edit().putInt("mission_reminder_hr", hour).putInt("mission_reminder_min", minute).apply();
    }

    /**
     * Falls back to 18:30 when nothing is stored and formats as zero-padded 24-hour time, so hour
     * 9 and minute 5 give "09:05".
     */
    public static String getDiaryReminderTime(SharedPreferences prefs) {
        int h = prefs.getInt("diary_reminder_hr",
                18);
        int m = prefs.getInt("diary_reminder_min",
                30);

        LocalTime l = new LocalTime(h, m);

        return l.toString("HH:mm");
    }

    /**
     * Same as the diary version, but the defaults give "08:00".
     */
    public static String getMissionReminderTime(SharedPreferences prefs) {
        int h = prefs.getInt("mission_reminder_hr",
                8);
        int m = prefs.getInt("mission_reminder_min",
                0);

        LocalTime l = new LocalTime(h, m);

        return l.toString("HH:mm");
    }

    /**
     * Reminders stay off until the "diary_reminder" flag has been set to true.
     */
    public static boolean areDiaryRemindersActive(SharedPreferences prefs) {
        boolean reminderActive = prefs.getBoolean("diary_reminder",
                false);
        return reminderActive;
    }

    public static boolean areMissionRemindersActive(SharedPreferences prefs) {
        boolean reminderActive = prefs.getBoolean("mission_reminder",
                false);
        return reminderActive;
    }

    public static void setContactEmailAddress(String emailAddress, SharedPreferences sharedPreferences) {
        sharedPreferences.edit().putString("contact_email", emailAddress).apply();
    }

    /**
     * Returns an empty string when no address is stored, which is the case hasContactEmailAddress
     * tests for.
     */
    public static String getContactEmailAddress(SharedPreferences sharedPreferences) {
        return sharedPreferences.getString("contact_email", "");
    }

    public static void setMissionToday(int missionId, SharedPreferences sharedPreferences) {
        sharedPreferences.edit().putInt("mission_today_id", missionId).apply();
    }

    /**
     * Returns 0 when no mission has been stored for today.
     */
    public static int getMissionToday(SharedPreferences sharedPreferences) {
        return sharedPreferences.getInt("mission_today_id", 0);
    }

    public static boolean hasContactEmailAddress(SharedPreferences sharedPreferences) {
        return !TextUtils.isEmpty(getContactEmailAddress(sharedPreferences));
    }

    /**
     * Scales a badge threshold by the first ratio stored for the preferred currency, then
     * truncates toward zero; a condition of 50 with a ratio of 0.9 gives 45.
     */
    public static int getBadgeConditionByCurrency(Context ctx, int condition) {
        Currency currency = SmokingUtils.getPreferredCurrency(ctx);

        float[] ratios = Currency.getCurrencyRatiosById(currency.getIndex());
        float badgeUsdRatio = ratios[0];

        int result = (int) (condition * badgeUsdRatio);
        return result;
    }

    // Stores the time of the last smoked cigarette.
    public static void setTempDate(Activity c, long tempDate) {
        // getTempDate falls back to the quit date while this key is missing.
        SharedPreferences.Editor ed = getPrefs(c).edit();
        ed.putLong("date_last_smoked", tempDate);
        ed.apply();
    }

    /**
     * The month must be 1-based, as getQuitDate passes it straight to DateTime. All five fields go
     * into one editor so they are committed together.
     */
    public static void setQuitDateAndTime(Context c, int year, int month, int day, int hourOfDay,
                                          int minute, boolean resetBadges) {
        SharedPreferences.Editor ed = getPrefs(c).edit();
        ed.putInt("quit_year", year);
        ed.putInt("quit_month", month);
        ed.putInt("quit_day", day);
        ed.putInt("quit_hour", hourOfDay);
        ed.putInt("quit_min", minute);
        ed.apply();
        // Reads the date back through getQuitDate, which works because apply updates the in-memory
        // preferences at once.
        ParseUtils.saveQuitDate(getQuitDate(c).toDate());
        // Only when asked does the badge timestamp move to the new quit date; otherwise badge
        // progress is left as it was.
        if (resetBadges) {
            BadgeContents.updateBadgeTimestamp(c);
        }

    }

    public static void setMoneyTargetCost(Activity c, int cost) {
        getPrefs(c).edit().putInt("money_cost", cost).apply();
    }

    public static void setMoneyTargetName(Activity c, String name) {
        getPrefs(c).edit().putString("money_name", name).apply();
    }

    /**
     * Returns 0 when no money target has been set.
     */
    public static int getMoneyTargetCost(Activity c) {
        return getPrefs(c).getInt("money_cost", 0);
    }

    public static String getMoneyTargetName(Activity c) {
        return getPrefs(c).getString(
                "money_name", "");
    }

    /**
     * Counts from the stored quit date, so a quit date in the future yields 0 seconds.
     */
    public static long getSecondsSinceQuit(Context c) {
        return secondsSinceTime(getQuitDate(c));
    }

    /**
     * Counts calendar days between the first run date and today. With no first run date stored,
     * the default of 0 makes the count start at the epoch.
     */
    public static int getDaysFromStart(Context c) {
        DateTime dt = new DateTime(getAppFirstRunDate(c));
        return (Days.daysBetween(dt.toLocalDate(), new DateTime().toLocalDate())).getDays();
    }

    /**
     * Uses the last-smoked time, or the quit date when none is stored.
     */
    public static long getSecondsSinceLastSmoked(Context c) {
        return secondsSinceTime(getTempDate(c));
    }

    /**
     * Whole seconds elapsed from start to now, truncated, so 1,500 ms gives 1.
     */
    public static long secondsSinceTime(DateTime start) {
        long secondsSinceStart;

        // A start time in the future counts as zero.
        secondsSinceStart = new Duration(start, DateTime.now()).getMillis();
        if (secondsSinceStart < 0) {
            secondsSinceStart = 0;
        }
        // The variable holds milliseconds until this point, and the integer division drops any
        // partial second.
        secondsSinceStart /= 1000;

        return secondsSinceStart;
    }

    /**
     * Counts calendar days with the quit day itself as day 1.
     */
    public static int getDaysSinceQuit(Context c) {
        DateTime quitDate = getQuitDate(c);

        return getDaysBetweenNowAndDate(quitDate);
    }

    /**
     * Both ends are moved to midnight, so the time of day does not matter.
     */
    public static int getDaysBetweenNowAndDate(DateTime quitDate) {
        DateTime quitDateMidnight = quitDate.withTimeAtStartOfDay();
        DateTime now = DateTime.now().withTimeAtStartOfDay();
        Days days = Days.daysBetween(quitDateMidnight, now);

        // The +1 makes the quit day count as day 1: quitting today gives 1, yesterday gives 2, and
        // a quit date three days ahead gives -2. getMissionForDay and
        // isMissionPresentForTodayAndNotCompleted rely on this numbering.
        int daysSinceQuit = days.getDays() + 1;
        return daysSinceQuit;
    }

    /**
     * Overload for callers that hold a Context instead of the preferences.
     */
    public static DateTime getQuitDate(Context c) {

        SharedPreferences prefs = getPrefs(c);
        return getQuitDate(prefs);
    }

    public static DateTime getTempDate(Context c) {

        SharedPreferences prefs = getPrefs(c);

        // Defaults to the quit date, so before any smoking is logged the time since last smoked
        // equals the time since quitting.
        long temp = prefs.getLong("date_last_smoked", getQuitDate(c).getMillis());

        return new DateTime(temp);
    }

    /**
     * Uses Joda pattern formatting, for example "05 Mar 2021 14:30" with the month abbreviation
     * taken from the default locale.
     */
    public static String getFormattedQuitDate(SharedPreferences prefs) {
        return getQuitDate(prefs).toString("dd MMM yyyy HH:mm");
    }


    public static int getCompletedPreQuitMissions(Activity c) {
        return getPrefs(c).
                getInt("finished_pre_quit_missions", 0);
    }


    /**
     * Read-then-write increment; two calls that overlap can both read the same value and count one
     * step.
     */
    public static void setCompletedPreQuitMission(Activity c) {
        getPrefs(c).
                edit().putInt("finished_pre_quit_missions",
                getCompletedPreQuitMissions(c) + 1).
                apply();
    }

    /**
     * Same read-then-write increment as setCompletedPreQuitMission, on the cravings counter.
     */
    public static void incrimentConsecutiveCravingsCount(Activity c) {
        getPrefs(c).edit().putInt("consecutive_cravings_count", getConsecutiveCravingsCount(c) + 1).apply();
    }

    public static int getConsecutiveCravingsCount(Activity c) {
        return getPrefs(c).getInt("consecutive_cravings_count", 0);
    }

    /**
     * Resets the run; the count keeps growing through incrimentConsecutiveCravingsCount until this
     * is called.
     */
    public static void setConsecutiveCravingsCountToZero(Activity c) {
        getPrefs(c).edit().putInt("consecutive_cravings_count", 0).apply();
    }

    public static String getFormattedQuitDate(Activity c) {

        SharedPreferences prefs = getPrefs(c);

        return getFormattedQuitDate(prefs);
    }

    /**
     * Builds the quit moment in the default time zone. With nothing stored, the defaults give
     * midnight on 1 January of year 0, so the elapsed-time helpers then see a start far in the
     * past.
     */
    public static DateTime getQuitDate(SharedPreferences prefs) {

        int year = prefs.getInt("quit_year", 0);
        int month = prefs.getInt("quit_month", 1);
        int day = prefs.getInt("quit_day", 1);
        int hour = prefs.getInt("quit_hour", 0);
        int minute = prefs.getInt("quit_min", 0);

        // The month is passed 1-based here, which is why setQuitDateAndTime must receive a 1-based
        // month.
        return (new DateTime(year, month, day, hour, minute));
    }

    /**
     * Float division of packet cost by packet size; both default to 0, and 0/0 in float gives NaN,
     * which then flows into every derived money figure.
     */
    public static float getCostPerCigarette(Context context) {
        return getPacketCost(context) / getNumberInPacket(context);
    }

    /**
     * Adds up cigarettes logged in the diary and in cravings, priced per cigarette, plus NRT
     * spending in currency units.
     */
    public static float getTotalMoneySpent(Context context) {
        return (getCostPerCigarette(context)) * getTotalSmokedCigarettes(context) + getTotalSpentNrt(context);
    }

    /**
     * Shows the net saving, which is the money not spent on cigarettes minus what was still spent.
     * Over 1000, and only when asked, decimals are dropped; otherwise the currency format decides
     * them. Whole values are passed as long so the formatter sees an integer.
     */
    public static String getTotalMoneySavedSoFar(Context context, boolean hidePenceIfOverThousand, Currency currency) {
        float amountSaved = getRealMoneySaved(context);
        if (hidePenceIfOverThousand && amountSaved > 1000) {
            return amountSaved == (long) amountSaved ? formatWithoutPence((long) amountSaved, currency) : formatWithoutPence(amountSaved, currency);
        }
        // An amount such as 250.0 equals its long cast and is formatted as the integer 250.
        return amountSaved == (long) amountSaved ? currency.getNumberFormat().format((long) amountSaved) : currency.getNumberFormat().format(amountSaved);
    }

    /**
     * Can go negative once logged smoking and NRT cost more than the saving accumulated since the
     * quit date.
     */
    public static float getRealMoneySaved(Context context) {
        return getTotalMoneySaved(context) - getTotalMoneySpent(context);
    }


    /**
     * Formats the daily spend with the stored preferred currency, dropping decimals above 1000.
     */
    public static String getDailyMoneySaved(Context c, Currency currency) {
        return formatWithoutPenceIfOver1000(getDailySpend(c), getPreferredCurrency(c));
    }

    /**
     * Daily cigarettes divided by packet size, times packet cost: 20 a day, 20 to a packet and a
     * cost of 8.5 give 8.5 per day.
     */
    public static float getDailySpend(Context context) {
        float amount =
                (getDailyCigarettes(context) / getNumberInPacket(context)) * getPacketCost(context);
        amount = amount == (long) amount ? (long) amount : amount;
        return amount;
    }

    /**
     * Uses a flat 30-day month, so a daily spend of 8.5 gives 255.
     */
    public static String getMoneySavedPerMonth(Context ctx, Currency currency) {
        float amount = getMoneySavedInAMonth(getDailySpend(ctx));
        return formatValueWithoutPence(amount, currency);
    }

    /**
     * Uses the stored preferred currency; a daily spend of 8.5 gives 59.5, shown with no decimals.
     */
    public static String getMoneySavedPerWeek(Context ctx) {
        float amount = getMoneySavedInAWeek(getDailySpend(ctx));
        return formatValueWithoutPence(amount, getPreferredCurrency(ctx));
    }

    public static String getMoneySavedPerYear(Context context, Currency currency) {
        float amount = getDailySpend(context);
        amount = getMoneySavedInAYear(amount);
        return formatValueWithoutPence(amount, currency);
    }

    /**
     * Above 1000 the amount is truncated by the long cast before formatting, so 1234.99 shows as
     * 1234; at or below 1000 the currency format keeps its usual decimals.
     */
    public static String formatWithoutPenceIfOver1000(float amount, Currency currency) {
        return amount > 1000 ? formatWithoutPence((long) amount, currency) : currency.getNumberFormat().format(amount);
    }

    /**
     * Unlike formatWithoutPenceIfOver1000, a non-whole amount is not truncated; the formatter
     * rounds it to zero decimals.
     */
    public static String formatValueWithoutPence(float amount, Currency currency) {
        return amount == (long) amount ? formatWithoutPence((long) amount, currency) : formatWithoutPence(amount, currency);
    }

    /**
     * Changes the fraction-digit settings on the NumberFormat object the currency returns before
     * formatting with it.
     */
    private static String formatWithoutPence(float amount, Currency currency) {
        NumberFormat currencyFormat = currency.getNumberFormat();
        currencyFormat.setMinimumFractionDigits(0);
        currencyFormat.setMaximumFractionDigits(0);
        return amount == (long) amount ? currencyFormat.format((long) amount) : currencyFormat.format(amount);
    }

    /**
     * The week, month and year helpers multiply a daily amount by 7, 30 and 365.
     */
    public static float getMoneySavedInAWeek(float amount) {
        return amount * 7;
    }

    public static float getMoneySavedInAMonth(float amount) {
        return amount * 30;
    }


    public static float getMoneySavedInAYear(float amount) {
        return amount * 365;
    }

    /**
     * 86,400 is the number of seconds in a day.
     */
    public static float getMoneySavedPerSecond(Activity c) {
        return getDailySpend(c) / 86400;
    }

    /**
     * Daily spend spread evenly over seconds since quit: 8.5 per day for 43,200 seconds (half a
     * day) gives 4.25. Logged smoking is not subtracted here; getRealMoneySaved does that.
     */
    public static float getTotalMoneySaved(Context context) {
        return getDailySpend(context) / 86400 * getSecondsSinceQuit(context);
    }

    /**
     * Stored as a float and read back as 0 when no value is set.
     */
    private static float getPacketCost(Context c) {
        // Initialize those variables to 0 if nothing's in their place.
        return getPrefs(c).getFloat("packet_cost", 0.0f);
    }

    private static float getNumberInPacket(Context c) {
        return getPrefs(c).getFloat("num_packet", 0.0f);
    }

    /**
     * Daily cigarette count as stored in preferences, 0 when unset; it feeds both the spend and
     * the not-smoked figures.
     */
    public static float getDailyCigarettes(Context c) {
        return getPrefs(c).getFloat("smoke_day", 0.0f);
    }

    /**
     * Each mission id has its own boolean key, made by appending the id to "mission_complete", so
     * id 12 maps to "mission_complete12".
     */
    public static boolean isMissionComplete(Context c, int missionNumber) {
        SharedPreferences prefs = getPrefs(c);
        return prefs.getBoolean(String.format("mission_complete%1$d", missionNumber), false);
    }

    /**
     * Starts the badge check before storing the flag, so the check runs alongside the write.
     */
    public static void setMissionComplete(Context c, int missionNumber) {
        checkBadges(c);
        SharedPreferences prefs = getPrefs(c);

        prefs.edit()
                .putBoolean(String.format("mission_complete%1$d",
                        missionNumber), true)
                .apply();
    }

    public static void setMissionIncomplete(Context c, int missionNumber) {
        SharedPreferences prefs = getPrefs(c);

        prefs.edit().putBoolean(String.format("mission_complete%1$d",
                missionNumber), false).apply();
    }

    /**
     * A single shared flag, not keyed by mission id.
     */
    public static boolean isMissionCompleteNew(Context c) {
        SharedPreferences prefs = getPrefs(c);
        return prefs.getBoolean(String.format("mission_complete_new"), false);
    }

    public static void setMissionCompleteNew(Context c) {
        SharedPreferences prefs = getPrefs(c);

        prefs.edit().putBoolean(String.format("mission_complete_new"), true).apply();
    }

    /**
     * Formats an integer amount with the currency's formatter as it stands.
     */
    public static String formatCurrency(int amount, Currency currency) {
        return currency.getNumberFormat().format(amount);
    }

    /**
     * Adds the craving count from one provider URI to the resisted count from another; when a
     * query returns no cursor or no row, that part counts as 0.
     */
    public static int getTotalNumberOfCravingsResisted(Context context) {
        int totalCravingsFromDiary = 0;
        int totalCravingsFromCravings = 0;
        int totalResisted = 0;
        // Each aggregate URI is read as a single row, and only its first row is used.
        Cursor c = context.getContentResolver().query(SmokeFreeContentProvider.TOTAL_CRAVINGS_URI, null, null, null, null);
        if (c != null) {
            if (c.moveToFirst()) {
                totalCravingsFromDiary = c.getInt(c.getColumnIndex("cravings_number"));
                c.close();
            }
        }

        c = context.getContentResolver().query(SmokeFreeContentProvider.TOTAL_CRAVINGS_RESISTED_URI, null, null, null, null);
        if (c != null) {
            if (c.moveToFirst()) {
                totalCravingsFromCravings = c.getInt(c.getColumnIndex("resisted_from_smoking"));
                c.close();
            }
        }
        // Sum of the two sources, each defaulting to 0 when no data came back.
        totalResisted = totalCravingsFromDiary + totalCravingsFromCravings;
        return totalResisted;
    }

    /**
     * Same pattern as the cravings total: the diary count plus the cravings-table count of
     * cigarettes smoked.
     */
    public static int getTotalSmokedCigarettes(Context context) {
        int totalCigarettesFromDiary = 0;
        int totalCigarettesFromCravings = 0;
        int totalSmokedCigarettes;
        Cursor c = context.getContentResolver().query(SmokeFreeContentProvider.TOTAL_SMOKED_CIGARETTES_URI, null, null, null, null);
        if (c != null) {
            if (c.moveToFirst()) {
                totalCigarettesFromDiary = c.getInt(c.getColumnIndex("how_many_did_you_smoke"));
                c.close();
            }
        }
        c = context.getContentResolver().query(SmokeFreeContentProvider.TOTAL_SMOKED_CIGARETTES_CRAVINGS_URI, null, null, null, null);
        if (c != null) {
            if (c.moveToFirst()) {
                totalCigarettesFromCravings = c.getInt(c.getColumnIndex("how_many_smoked"));
                c.close();
            }
        }
        totalSmokedCigarettes = totalCigarettesFromDiary + totalCigarettesFromCravings;
        return totalSmokedCigarettes;
    }


    /**
     * The provider returns NRT spending as an integer in hundredths of a currency unit.
     */
    public static float getTotalSpentNrt(Context context) {
        float totalSpentNrt = 0;
        Cursor c = context.getContentResolver().query(SmokeFreeContentProvider.TOTAL_SPENT_NRT_URI, null, null, null, null);
        if (c != null) {
            if (c.moveToFirst()) {
                // Dividing by 100.0f turns hundredths into currency units, so 1250 becomes 12.5.
                totalSpentNrt = c.getInt(c.getColumnIndex("spent_nrt")) / 100.0f;
                c.close();
            }
        }

        return totalSpentNrt;
    }

    /**
     * Premium comes from the provider flag being exactly 1; any other value, or no row, falls
     * through to the weekly purchase check.
     */
    public static boolean hasPremiumAccount(Context ctx) {
        boolean result = false;
        Cursor c = ctx.getContentResolver().query(SmokeFreeContentProvider.HAS_PREMIUM_ACCOUNT_URI, null, null, null, null);
        if (c != null) {
            if (c.moveToFirst()) {
                int value = c.getInt(c.getColumnIndex("has_premium_account"));
                c.close();
                result = value == 1 ? true : false;
            }
        }

        // A weekly purchase less than one week old also counts as premium.
        if (!result) {
            long weeklyPurchaseDate = Prefs.getWeeklyPurchaseTime(ctx);
            result = isWeeklyEnabled(weeklyPurchaseDate);
        }

        return result;
    }

    /**
     * Unlike hasPremiumAccount, there is no weekly fallback; only a provider value of 1 counts.
     */
    public static boolean hasPremiumMissions(Context ctx) {
        boolean result = false;
        Cursor c = ctx.getContentResolver().query(SmokeFreeContentProvider.HAS_PREMIUM_MISSIONS_URI,
                null, null, null, null);
        if (c != null) {
            if (c.moveToFirst()) {
                int value = c.getInt(c.getColumnIndex("has_premium_missions"));
                c.close();
                result = value == 1 ? true : false;

            }
        }
        return result;
    }

    /**
     * The account change is requested through a provider query whose cursor is closed right away
     * without being read.
     */
    public static void changeToPremiumAccount(Activity activity) {
        Cursor c = activity.getContentResolver().query(SmokeFreeContentProvider.CHANGE_TO_PREMIUM_ACCOUNT_URI, null, null, null, null);
        if (c != null) {
            c.close();
        }
    }

    /**
     * Same mechanism as changeToPremiumAccount, with the free-account URI.
     */
    public static void changeToFreeAccount(Activity activity) {
        Cursor c = activity.getContentResolver().query(SmokeFreeContentProvider.CHANGE_TO_FREE_ACCOUNT_URI, null, null, null, null);
        if (c != null) {
            c.close();
        }
    }


    /**
     * Expected cigarettes over fractional days since quit, minus those logged as smoked. For
     * example, 1.5 days at 20 a day with 5 logged gives 25. The result is negative when logged
     * smoking exceeds the expected count.
     */
    public static float getCigarettesNotSmoked(Context context) {
        float numberOfDaysPassed = getSecondsSinceQuit(context) / (float) 86400;
        return numberOfDaysPassed * getDailyCigarettes(context) - getTotalSmokedCigarettes(context);
    }

    /**
     * Defaults to true, so badge announcements are on until turned off.
     */
    public static boolean isBadgesNotificationsEnabled(Context c) {
        return getPrefs(c).getBoolean("badges_notifications_enabled", true);
    }

    public static void setBadgesNotificationsEnabled(Context c, boolean enabled) {
        getPrefs(c).edit().putBoolean("badges_notifications_enabled", enabled).apply();
    }

    public static boolean hasFilledOneMonthQuiestionnaire(Context c) {
        return getPrefs(c).getBoolean("has_filled_1_month_quesionnaire", false);
    }

    public static boolean hasFilledThreeMonthQuiestionnaire(Context c) {
        return getPrefs(c).getBoolean("has_filled_3_month_quesionnaire", false);
    }

    public static boolean hasFilledIn1MonthSurvey(Context c) {
        return getPrefs(c).getBoolean("has_filled_1_month", false);
    }

    public static boolean hasFilledIn3MonthSurvey(Context c) {
        return getPrefs(c).getBoolean("has_filled_3_month", false);
    }

    public static void setHasDoneOneMonthQeustionnaire(Context c) {
        getPrefs(c).edit().putBoolean("has_filled_1_month_quesionnaire", true).apply();
    }

    public static void setHasDoneThreeMonthQeustionnaire(Context c) {
        getPrefs(c).edit().putBoolean("has_filled_3_month_quesionnaire", true).apply();
    }

    public static void setHasDone1MonthSurvey(Context c) {
        // Marks badge 83 as earned with the current time in seconds before setting the survey
        // flag.
        BadgeUtils.setBadgeAsEarned(c, 83, 0, Utils.timeNowInSeconds());
        getPrefs(c).edit().putBoolean("has_filled_1_month", true).apply();
    }

    public static void setHasDone3MonthSurvey(Context c) {
        // Same as the 1-month version, with badge 84.
        BadgeUtils.setBadgeAsEarned(c, 84, 0, Utils.timeNowInSeconds());
        getPrefs(c).edit().putBoolean("has_filled_3_month", true).apply();
    }

    public static boolean hasSeenSignUpSurveyQuestion(Context c) {
        return getPrefs(c).getBoolean("has_seen_sign_up_survey", false);
    }

    public static boolean hasSeenOneMonthQuestionnaire(Context c) {
        return getPrefs(c).getBoolean("has_seen_1_month_questionnaire", false);
    }

    /**
     * Shares its key with setSeenThreeMonthQuestionnaire, so the two stay consistent.
     */
    public static boolean hasSeenThreeMonthQuestionnaire(Context c) {
        return getPrefs(c).getBoolean("has_seen_2_month_questionnaire", false);
    }

    public static boolean hasSeen1MonthSurveyQuestion(Context c) {
        return getPrefs(c).getBoolean("has_seen_1_month", false);
    }

    public static boolean hasSeen3MonthSurveyQuestion(Context c) {
        return getPrefs(c).getBoolean("has_seen_3_month", false);
    }

    public static boolean hasSocialShared(Context c) {
        return getPrefs(c).getBoolean("has_social_shared", false);
    }

    public static void setSeenOneMonthQuestionnaire(Context c) {
        getPrefs(c).edit().putBoolean("has_seen_1_month_questionnaire", true).apply();
    }

    public static void setSeenThreeMonthQuestionnaire(Context c) {
        getPrefs(c).edit().putBoolean("has_seen_2_month_questionnaire", true).apply();
    }


    public static void setSeen1MonthSurveyQuestion(Context c) {
        getPrefs(c).edit().putBoolean("has_seen_1_month", true).apply();
    }

    public static void setSeen3MonthSurveyQuestion(Context c) {
        getPrefs(c).edit().putBoolean("has_seen_3_month", true).apply();
    }

    /**
     * Starts a badge check, then records the share.
     */
    public static void setSocialShared(Context c) {
        checkBadges(c);
        getPrefs(c).edit().putBoolean("has_social_shared", true).apply();
    }

    /**
     * Stored under "twitter_img_url" and read back by getBadgeLink, which returns an empty string
     * when unset.
     */
    public static void setBadgeLink(String link, SharedPreferences sharedPreferences) {
        sharedPreferences.edit().putString("twitter_img_url", link).apply();
    }

    public static String getBadgeLink(SharedPreferences sharedPreferences) {
        return sharedPreferences.getString("twitter_img_url", "");
    }

    public static void setCheckRatePrompt(Context c) {
        getPrefs(c).edit().putBoolean("has_check_rate_prompt", true).apply();
    }

    public static boolean hasCheckRatePrompt(Context c) {
        return getPrefs(c).getBoolean("has_check_rate_prompt", false);
    }

    public static void setFeedbackChoosen(Context c) {
        getPrefs(c).edit().putBoolean("has_choosen_feedback", true).apply();
    }

    public static boolean hasFeedbackChoosen(Context c) {
        return getPrefs(c).getBoolean("has_choosen_feedback", false);
    }

    /**
     * True only if the first run falls strictly before today minus period days. With period 7, a
     * first run 8 days ago gives true and one exactly 7 days ago gives false.
     */
    public static boolean isPeriodPassed(Context c, int period) {
        Instant instant = Instant.ofEpochMilli(getAppFirstRunDate(c));
        LocalDate firstRunDate = instant.atZone(ZoneId.systemDefault()).toLocalDate();
        // Compares local calendar dates in the system zone, so the time of day is ignored.
        return firstRunDate.isBefore(LocalDate.now().minusDays(period));
    }

    public static void setAppRunCounter(Context c, int counter) {
        getPrefs(c).edit().putInt("app_run_counter", counter).apply();
    }

    public static int getAppRunCounter(Context c) {
        return getPrefs(c).getInt("app_run_counter", 0);
    }

    /**
     * Takes epoch milliseconds, the unit getDaysFromStart and isPeriodPassed expect.
     */
    public static void setAppFirstRunDate(Context c, long date) {
        getPrefs(c).edit().putLong("app_first_run_date", date).apply();
    }

    /**
     * Returns 0 when unset, which both readers treat as the epoch.
     */
    public static long getAppFirstRunDate(Context c) {
        return getPrefs(c).getLong("app_first_run_date", 0);
    }

    /**
     * Counts rows rather than reading a column; no cursor counts as 0.
     */
    public static int getDiaryEntriesCount(Context context) {
        Cursor c = context.getContentResolver().query(SmokeFreeContentProvider.DIARY_ENTRIES_URI, null, null, null, null);
        int result = 0;
        if (c != null) {
            result = c.getCount();
            c.close();
        }
        return result;
    }

    /**
     * 43 is the number of distinct ids getMissionForDay can produce: 7 before quit, 31 daily, and
     * 5 for the week and day-60 missions.
     */
    public static boolean isAllMissionsComplete(Context context) {
        return getCompletedMissionsCount(context) == 43;
    }

    /**
     * Compares the gross saving, which does not subtract logged smoking, with the cost of 25
     * packets.
     */
    public static boolean isBigSaver(Context context) {
        float totalMoneySaved = getTotalMoneySaved(context);
        return totalMoneySaved > getPacketCost(context) * 25;
    }

    public static boolean isExplorer(Context context) {
        return isExplorer(getTotalNumberOfCravingsResisted(context),
                getDiaryEntriesCount(context), getCompletedMissionsCount(context));
    }

    /**
     * Needs at least one completed mission plus either a resisted craving or a diary entry; with
     * no cravings and no diary entries it is false whatever the mission count.
     */
    public static boolean isExplorer(int totalNumberOfCravingsResisted, int totalDiaryEntries, int totalCompletedMissions) {
        boolean haveRegisteredCravings = totalNumberOfCravingsResisted > 0;
        boolean haveDiaryEntries = totalDiaryEntries > 0;
        boolean haveCompletedMissions = totalCompletedMissions > 0;
        return (haveRegisteredCravings || haveDiaryEntries) ? haveCompletedMissions : false;
    }

    /**
     * Compares seconds since last smoked with a day count from timeFromLastWeekend, converted to
     * seconds.
     */
    public static boolean isWeekendVictory(Context context) {
        return getSecondsSinceLastSmoked(context) > timeFromLastWeekend() * 86400.0f;
    }

    /**
     * Calendar numbers days from Sunday = 1 to Saturday = 7, so this returns 2 to 8; on a
     * Wednesday (4) it gives 5, meaning 432,000 seconds in isWeekendVictory.
     */
    public static int timeFromLastWeekend() {
        return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 1);
    }

    /**
     * Builds a badge notification that opens ShareBadgeActivity with the badge's number, subtype
     * and type as extras.
     */
    public static void displayNotificationOne(Activity activity, String message, int number, int badgeSubType, int badgeType) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity);
        // A fixed notification id means each new badge notification replaces the one before.
        int notificationIdOne = 111;
        int numMessagesOne = 0;
        builder.setContentTitle(message);
        String info = activity.getString(R.string.click_here_to_see);
        builder.setContentText(info);
        String ticker = activity.getString(R.string.message_new_badge_earned);
        builder.setTicker(ticker);
        builder.setSmallIcon(R.drawable.shield);
        // The counter is local and starts at 0 on every call, so the number shown is always 1.
        builder.setNumber(++numMessagesOne);

        Intent i = new Intent(activity, ShareBadgeActivity.class);
        i.putExtra("badge_subtype", badgeSubType);
        i.putExtra("badge_number", number);
        i.putExtra("badge_type", badgeType);
        // Adding the parent stack gives ShareBadgeActivity the back stack of its declared parents
        // when opened from the notification.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(activity);
        stackBuilder.addParentStack(ShareBadgeActivity.class);
        stackBuilder.addNextIntent(i);

        // Request code 0, FLAG_ONE_SHOT and FLAG_UPDATE_CURRENT: the intent can be used once, and the
        // extras of the latest notification are the ones it carries.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        builder.setAutoCancel(true);

        NotificationManager notificationManager =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts under id 111, replacing any notification already shown with that id.
        notificationManager.notify(notificationIdOne, builder.build());
    }

    /**
     * Null or empty input does nothing.
     */
    public static void generateAndShowNotification(Activity activity, List<Badge> badges) {
        if (badges == null || badges.size() == 0) return;

        // Every badge in the list is marked announced, including the ones that get no notification
        // of their own.
        for (Badge badge : badges) {
            BadgeContents.setAnnounced(activity, badge.getId());
        }
        // Only the last badge in the list gets a notification.
        Badge badgeToNotify = badges.get(badges.size() - 1);
        displayNotificationOne(activity, generateNotificationMessage(activity, badgeToNotify),
                badgeToNotify.getNumberToSurpass(), badgeToNotify.getSubType(), badgeToNotify.getType());
    }

    /**
     * Type 13 takes its text from a health resource array, type 18 uses the title alone, and every
     * other type puts the number to surpass before the title.
     */
    private static String generateNotificationMessage(Context ctx, Badge badge) {
        String message;

        if (13 == badge.getType()) {
            message = getHealthArrayBySubtype(ctx, badge.getSubType())[1];
        } else if (18 == badge.getType()) {
            message = BadgeUtils.getTitleByType(ctx, badge.getType(), badge.getSubType(), badge.getNumberToSurpass());
        } else {
            message = badge.getNumberToSurpass() + " " + BadgeUtils.getTitleByType(ctx, badge.getType(), badge.getSubType(), badge.getNumberToSurpass());
        }

        return message;
    }

    /**
     * The health_list typed array holds resource ids of string arrays; the subtype picks one
     * through HealthUtils, and the caller reads element 1 of it.
     */
    private static String[] getHealthArrayBySubtype(Context ctx, int subtype) {
        int staticIndex = HealthUtils.getHealthIndexBySubtype(subtype);
        TypedArray healthListArray = ctx.getResources().obtainTypedArray(R.array.health_list);
        int id = healthListArray.getResourceId(staticIndex, 0x0);
        String[] healthArray = ctx.getResources().getStringArray(id);
        // The TypedArray is recycled once the nested id has been read and the string array loaded.
        healthListArray.recycle();
        return healthArray;
    }


    /**
     * missionTimeStamp is in epoch seconds, with -1 meaning the quit date. Missions for days below
     * 2 (pre-quit and day 1) are free; later days also need hasPremiumAccount.
     */
    public static boolean isMissionPresentForTodayAndNotCompleted(Context ctx, int missionTimeStamp) {
        int missionDay;
        if (missionTimeStamp != -1) {
            // Widened to long before multiplying by 1000, so large second counts do not overflow
            // int.
            long timeToDate = 1000 * (long) missionTimeStamp;
            missionDay = SmokingUtils.getDaysBetweenNowAndDate(new DateTime(timeToDate));
        } else {
            missionDay = SmokingUtils.getDaysSinceQuit(ctx);
        }
        Mission mission = SmokingUtils.getMissionForDay(ctx, missionDay);
        boolean isMissionPresentForTodayAndNotCompleted = false;
        // Day 1 and earlier skip the premium check.
        if (missionDay < 2) {
            isMissionPresentForTodayAndNotCompleted = mission != null && !SmokingUtils.isMissionComplete(ctx, mission.getId());
        } else {
            isMissionPresentForTodayAndNotCompleted = SmokingUtils.hasPremiumAccount(ctx) && mission != null && !SmokingUtils.isMissionComplete(ctx, mission.getId());
        }
        return isMissionPresentForTodayAndNotCompleted;
    }

    /**
     * Maps a day count from getDaysBetweenNowAndDate to a Mission. Days below -6 give null, days
     * above 60 are treated as 60, and arrays are indexed at day + 6, so day -6 reads index 0 and
     * day 60 reads index 66.
     */
    public static Mission getMissionForDay(Context ctx, int days) {
        if (days < -6) {
            return null;
        }

        // Days past 60 all read the day-60 entries.
        int missionNumber = days > 60 ? 60 : days;

        Mission mission = null;
        String[] infoArray = ctx.getResources().getStringArray(R.array.mission_content);
        String[] completionArray = ctx.getResources().getStringArray(R.array.mission_completion_text);

        // Both resource arrays must hold at least 67 entries for day 60 to resolve.
        String info = infoArray[missionNumber + 6];
        String completion = completionArray[missionNumber + 6];

        // From day 32 on, missions cover a week each.
        if (missionNumber > 31) {
            // Days 32 to 59 fall into week blocks that share one id: 32-38 get id 39, 39-45 get
            // 46, 46-52 get 53, and 53-59 get 60. Within a block the info text still comes from
            // each day's own array index.
            if (missionNumber > 38) {
                if (missionNumber > 45) {
                    if (missionNumber > 52) {
                        if (missionNumber > 59) {
                            // Day 60 gets missionId 66, so its id is 67 and its title number is
                            // "60".
                            mission = getMission(ctx, 66,
                                    "mission60complete", info, completion);
                        } else {
                            mission = getMission(ctx, 59,
                                    "mission53complete", "53-59", info,
                                    completion);
                        }
                    } else {
                        mission = getMission(ctx, 52,
                                "mission46complete", "46-52", info, completion);
                    }
                } else {
                    mission = getMission(ctx, 45,
                            "mission39complete", "39-45", info, completion);
                }
            } else {
                mission = getMission(ctx, 38,
                        "mission32complete", "32-38", info, completion);
            }
        } else if (missionNumber > 0) { // MISSION 1 to 31
            mission = getMission(ctx, missionNumber + 6,
                    String.format("mission%1$dcomplete",
                            missionNumber), info, completion);
        } else if (missionNumber > -7) { // PRE-MISSION 1-7
            mission = getMission(ctx, missionNumber + 5,
                    String.format("missionpre%1$dcomplete",
                            (missionNumber - 1) * -1), info, completion);
        }
        return mission;
    }

    /**
     * Derives the title number as missionId - 6; for day 0 (missionId 5) that is "-1".
     */
    public static Mission getMission(Context context, int missionId, String missionResourceName,
                                     String info, String completionText) {
        return getMission(context, missionId, missionResourceName, String.valueOf(missionId - 6), info, completionText);
    }

    /**
     * The stored id is missionId + 1, so the ids used by the completion flags run from 0 to 67,
     * matching getCompletedMissionsCount.
     */
    public static Mission getMission(Context context, int missionId, String missionResourceName,
                                     String missionNumber, String info, String completionText) {
        Mission mission = new Mission();
        mission.setId(missionId + 1);

        // The day number or range fills the day_format string resource.
        mission.setTitle(String.format(context.getString(R.string.day_format), missionNumber));

        mission.setInfo(info);
        mission.setCompletionText(completionText);
        mission.setCompletionImage(missionResourceName);

        // missionId 7 is day 1. Its info is rebuilt with the daily and monthly money figures, and
        // for an English locale a weekly figure is appended.
        if (missionId == 7) {
            Currency currency = SmokingUtils.getPreferredCurrency(context);
            String missionInfo = context.getString(R.string.mission_day_one,
                    SmokingUtils.getDailyMoneySaved(context, currency),
                    SmokingUtils.getMoneySavedPerMonth(context, currency));

            if (!Utils.isEnglishLocale()) {
                mission.setInfo(missionInfo);
            } else {
                String chipSalvage = context.getString(R.string.chip_mission_intro,
                        SmokingUtils.getMoneySavedPerWeek(context));
                mission.setInfo(missionInfo + chipSalvage);
            }
        }

        return mission;
    }

    /**
     * Checks keys 0 through 67, the full range of ids getMission can assign.
     */
    public static int getCompletedMissionsCount(Context context) {
        int completedCount = 0;
        for (int i = 0; i <= 67; i++) {
            if (SmokingUtils.isMissionComplete(context, i)) {
                completedCount++;
            }
        }
        return completedCount;
    }

    /**
     * A purchase time of 0 or less counts as no purchase. Otherwise premium lasts one calendar
     * week from the purchase time and ends once now reaches that point.
     */
    private static boolean isWeeklyEnabled(long weeklyPurchaseDate) {
        boolean result = false;
        if (weeklyPurchaseDate > 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(weeklyPurchaseDate);
            // Adding one WEEK_OF_YEAR moves the time forward seven days, rolling over into the
            // next year as needed.
            cal.add(Calendar.WEEK_OF_YEAR, 1);
            if (cal.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                result = true;
            }
        }
        return result;
    }
}
