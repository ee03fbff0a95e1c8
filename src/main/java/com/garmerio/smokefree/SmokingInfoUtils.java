/*
 * Builds the title and value strings for seven numbered statistic types, 1 to 7, and a compact
 * elapsed-time text since the quit date. The value formatters turn a seconds count into one number
 * whose unit depends on its size, and the title helpers pick the unit word with the same
 * thresholds, so the title and value of one type agree. Counts and money come from SmokingUtils;
 * the span since the quit date is split with a Joda-Time Period and rendered with plural
 * resources. Type codes outside 1 to 7 yield an empty title and the value "0".
 */
package com.garmerio.smokefree;

import android.content.Context;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class SmokingInfoUtils {

    /**
     * Titles for types 3, 4 and 7 depend on the elapsed or derived seconds so that they name the
     * unit the value is shown in; the other types use fixed strings.
     */
    public static String getFormattedTitle(int type, Context context) {
        final long secondsSmokeFree = SmokingUtils.getSecondsSinceQuit(context);
        String smokingInfoTitle = "";

        switch (type) {
            case 1:
                smokingInfoTitle = context.getString(R.string.money_saved);
                break;
            case 2:
                smokingInfoTitle = context.getString(R.string.amount_save_year);
                break;
            case 3:
                smokingInfoTitle = getTitleTimeSmokeFree(context, secondsSmokeFree);
                break;
            case 4:
                smokingInfoTitle = getLifeRegainedTitle(context, secondsSmokeFree);
                break;
            case 5:
                smokingInfoTitle = context.getString(R.string.cigs_not_smoked);
                break;
            case 6:
                smokingInfoTitle = context.getString(R.string.cravings_resisted);
                break;
            case 7:
                smokingInfoTitle = getTitleTimeNotSpentSmoking(context);
                break;
        }
        return smokingInfoTitle;
    }

    /**
     * Money values are padded with a space on each side; numeric values use Locale.US so the
     * decimal separator is a point, which matters because getTimeSmokeFree packs the smaller unit
     * into the decimals.
     */
    public static String getFormattedValue(int type, Context context) {
        final long secondsSmokeFree = SmokingUtils.getSecondsSinceQuit(context);
        String smokingInfoValue = "0";

        switch (type) {
            case 1:
                smokingInfoValue = " " + SmokingUtils.getTotalMoneySavedSoFar(context, true, SmokingUtils.getPreferredCurrency(context)) + " ";
                break;
            case 2:
                smokingInfoValue = " " + SmokingUtils.getMoneySavedPerYear(context, SmokingUtils.getPreferredCurrency(context)) + " ";
                break;
            case 3:
                smokingInfoValue = String.format(Locale.US, "%.2f", getTimeSmokeFree(secondsSmokeFree));
                break;
            case 4:
                smokingInfoValue = String.format(Locale.US, "%.2f", getLifeRegainedValue(secondsSmokeFree));
                break;
            case 5:
                smokingInfoValue = String.format(Locale.US, "%.2f", SmokingUtils.getCigarettesNotSmoked(context));
                break;
            case 6:
                smokingInfoValue = "" + SmokingUtils.getTotalNumberOfCravingsResisted(context);
                break;
            case 7:
                // each cigarette not smoked counts as 300 seconds
                smokingInfoValue = String.format(Locale.US, "%.2f", getTimeSmokeFree((long) (SmokingUtils.getCigarettesNotSmoked(context) * 300.0F)));
                break;
        }
        return smokingInfoValue;
    }

    /**
     * A quit date in the future gives all zero fields, which falls to the last branch of
     * getMergedTimeValue and shows zero hours, minutes and seconds. The period type has no weeks
     * field, so days are not folded into weeks.
     */
    public static String getTotalTimeSmokeFree(Context context) {
        DateTime yourSmokeFreeDate = SmokingUtils.getQuitDate(context);
        PeriodType pt = PeriodType.forFields(new DurationFieldType[]{
                DurationFieldType.years(), DurationFieldType.months(), DurationFieldType.days(),
                DurationFieldType.hours(), DurationFieldType.minutes(), DurationFieldType.seconds()
        });
        String timeSmokeFree;
        if (yourSmokeFreeDate.isAfterNow()) {
            timeSmokeFree = getMergedTimeValue(context, 0, 0, 0, 0, 0, 0);
        } else {
            DateTime now = DateTime.now();
            Period p = new Period(yourSmokeFreeDate, now, pt);
            timeSmokeFree = getMergedTimeValue(context, p.getYears(), p.getMonths(), p.getDays(),
                    p.getHours(), p.getMinutes(), p.getSeconds());

        }
        return timeSmokeFree;
    }

    /**
     * Shows three adjacent units, starting from the largest of years, months or days that is above
     * zero, else from hours; for 0 years, 2 months, 5 days and 7 hours it renders the months, days
     * and hours parts and drops minutes and seconds. Smaller units inside the chosen three are
     * shown even when they are zero.
     */
    private static String getMergedTimeValue(Context context, int years, int months, int days, int hours, int minutes, int seconds) {
        String totalTimeSmokeFree;
        final int YEAR = 0;
        final int MONTH = 1;
        final int DAY = 2;
        final int HOUR = 3;
        final int MIN = 4;
        final int SEC = 5;

        if (years > 0) {
            totalTimeSmokeFree = timePeriodValue(context, years, YEAR) +
                    timePeriodValue(context, months, MONTH) +
                    timePeriodValue(context, days, DAY);
        } else if (months > 0) {
            totalTimeSmokeFree = timePeriodValue(context, months, MONTH) +
                    timePeriodValue(context, days, DAY) +
                    timePeriodValue(context, hours, HOUR);
        } else if (days > 0) {
            totalTimeSmokeFree = timePeriodValue(context, days, DAY) +
                    timePeriodValue(context, hours, HOUR) +
                    timePeriodValue(context, minutes, MIN);
        } else {
            totalTimeSmokeFree = timePeriodValue(context, hours, HOUR) +
                    timePeriodValue(context, minutes, MIN) +
                    timePeriodValue(context, seconds, SEC);
        }
        return totalTimeSmokeFree;
    }

    /**
     * Renders the number, the first character of its localized plural word for that quantity and a
     * trailing space, so the joined text ends with a space; the quantity lets languages with
     * several plural forms choose the right word.
     */
    private static String timePeriodValue(Context context, int value, int period) {
        return value + firstCharOfTimePeriod(context, resourceNameByType(period), value) + " ";
    }

    /**
     * Maps 0 to 5 onto the years-to-seconds plural resources, matching the local constants in
     * getMergedTimeValue; any other code returns 0.
     */
    private static int resourceNameByType(int type) {
        int resourceName = 0;
        switch (type) {
            case 0:
                resourceName = R.plurals.years;
                break;
            case 1:
                resourceName = R.plurals.months;
                break;
            case 2:
                resourceName = R.plurals.days;
                break;
            case 3:
                resourceName = R.plurals.hours;
                break;
            case 4:
                resourceName = R.plurals.minutes;
                break;
            case 5:
                resourceName = R.plurals.seconds;
                break;
        }
        return resourceName;
    }

    private static String firstCharOfTimePeriod(Context context, int resourceNamr, int period) {
        return getPluralString(context, resourceNamr, period).substring(0, 1);
    }

    public static String getPluralString(Context context, int resource, int quantity) {
        return context.getResources().getQuantityString(resource, quantity);
    }

    /**
     * Life regained is a quarter of the smoke-free seconds, carrying the sign of the input, and
     * the unit is packed into the decimals as in getTimeSmokeFree. For -500 seconds the quarter is
     * 125, in the minutes range; integer division of -125 by 60 gives -2 and the remainder -5 adds
     * -0.05, so the result is -2.05.
     */
    private static float getLifeRegainedValue(long secondsSmokeFree) {
        final float YEAR = 3.1447182E07F;
        int nonSmokingTimeFactor = 1;

        if (secondsSmokeFree < 0) {
            nonSmokingTimeFactor = -1;
        }

        long absLifeRegained = Math.abs(secondsSmokeFree / 4);
        float lifeRegainedValue;

        if (absLifeRegained <= 60) {
            lifeRegainedValue = nonSmokingTimeFactor * absLifeRegained;
        } else if (absLifeRegained <= 3600) {
            lifeRegainedValue = nonSmokingTimeFactor * absLifeRegained / 60 +
                    ((float) (nonSmokingTimeFactor * absLifeRegained % 60) / 100);
        } else if (absLifeRegained <= 3600 * 1100) {
            lifeRegainedValue = nonSmokingTimeFactor * absLifeRegained / 3600 +
                    ((float) (nonSmokingTimeFactor * absLifeRegained % 3600) / 6000);
        } else if (absLifeRegained <= YEAR) {
            // Past 1100 hours the value is plain fractional days, and past YEAR it is the span
            // divided by YEAR.
            lifeRegainedValue = (float) (nonSmokingTimeFactor * absLifeRegained) / 86400;
        } else {
            lifeRegainedValue = (float) (nonSmokingTimeFactor * absLifeRegained) / YEAR;
        }
        return lifeRegainedValue;
    }

    /**
     * Up to 60 seconds returns the seconds themselves, up to an hour minutes plus leftover
     * seconds/100, up to 1100 hours hours plus leftover seconds/6000, which is leftover
     * minutes/100, then fractional days, then the span divided by YEAR. For 5400 seconds,
     * 5400/3600 is 1 and 1800/6000 is 0.30, so "%.2f" prints 1.30, read as 1 hour 30 minutes.
     * Negative spans are shown as fractional days.
     */
    private static float getTimeSmokeFree(long secondsSmokeFree) {
        final float YEAR = 3.1447182E07F;
        float timeSmokeFree;
        if (secondsSmokeFree < 0) {
            timeSmokeFree = ((float) (secondsSmokeFree)) / 86400;
        } else if (secondsSmokeFree <= 60) {
            timeSmokeFree = secondsSmokeFree;
        } else if (secondsSmokeFree <= 3600) {
            timeSmokeFree = (secondsSmokeFree / 60) + ((float) (secondsSmokeFree % 60) / 100);
        } else if (secondsSmokeFree <= 3600 * 1100) {
            timeSmokeFree = (secondsSmokeFree / 3600) + ((float) (secondsSmokeFree % 3600) / 6000);
        } else if (secondsSmokeFree <= YEAR) {
            timeSmokeFree = (float) secondsSmokeFree / 86400;
        } else {
            timeSmokeFree = (float) secondsSmokeFree / YEAR;
        }
        return timeSmokeFree;
    }

    /**
     * Picks the same unit as getTimeSmokeFree for the same seconds, naming days for negatives to
     * match its negative branch. The quantity passed to getQuantityString only selects the plural
     * form of the unit word; no format arguments are given, so no number appears in the title, and
     * the days and years branches use a fixed quantity.
     */
    private static String getTitleTimeSmokeFree(Context context, long secondsSmokeFree) {
        String titleTimeSmokeFree;
        // negative
        if (secondsSmokeFree < 0) {
            titleTimeSmokeFree = getTimeFree(context, R.plurals.days, 0);
        } else if (secondsSmokeFree <= 60) {
            titleTimeSmokeFree = getTimeFree(context, R.plurals.seconds, (int) secondsSmokeFree);
        } else if (secondsSmokeFree <= 3600) {
            titleTimeSmokeFree = getTimeFree(context, R.plurals.minutes, (int) (secondsSmokeFree / 60));
        } else if (secondsSmokeFree <= 3600 * 1100) {
            titleTimeSmokeFree = getTimeFree(context, R.plurals.hours, (int) (secondsSmokeFree / 3600));
        } else if (secondsSmokeFree <= 3.1447182E07F) {
            titleTimeSmokeFree = getTimeFree(context, R.plurals.days, 11);
        } else {
            titleTimeSmokeFree = getTimeFree(context, R.plurals.years, 11);
        }
        return titleTimeSmokeFree;
    }

    /**
     * The unit word is inserted into the period_smoke_free template by String.format, which uses
     * the default locale.
     */
    private static String getTimeFree(Context context, int timePeriod, int period) {
        return String.format(context.getString(R.string.period_smoke_free), context.getResources().
                getQuantityString(timePeriod, period));
    }

    /**
     * Uses the same cigarettes-times-300 seconds as the type 7 value, so the unit word matches
     * that number's unit.
     */
    private static String getTitleTimeNotSpentSmoking(Context context) {
        long secondsNotSpentSmoking = (long) (SmokingUtils.getCigarettesNotSmoked(context) * 300.0F);
        String timePeriod = getTimeValue(context, secondsNotSpentSmoking);
        return String.format(context.getString(R.string.spent_not_smoking), timePeriod);
    }

    /**
     * Thresholds follow getTimeSmokeFree, with no months and no negative branch, so zero or
     * negative seconds name seconds; quantity 2 picks the word form the current locale uses for a
     * count of 2.
     */
    private static String getTimeValue(Context context, long secondsSmokeFree) {
        String timePeriod;
        if (secondsSmokeFree <= 60) {
            timePeriod = getPluralString(context, resourceNameByType(5), 2);
        } else if (secondsSmokeFree <= 3600) {
            timePeriod = getPluralString(context, resourceNameByType(4), 2);
        } else if (secondsSmokeFree <= 3600 * 1100) {
            timePeriod = getPluralString(context, resourceNameByType(3), 2);
        } else if (secondsSmokeFree <= 3.1447182E07F) {
            timePeriod = getPluralString(context, resourceNameByType(2), 2);
        } else {
            timePeriod = getPluralString(context, resourceNameByType(0), 2);
        }
        return timePeriod;
    }

    /**
     * Mirrors the thresholds of getLifeRegainedValue on the absolute quarter of the seconds, so
     * negative and positive spans of the same size get the same unit title.
     */
    private static String getLifeRegainedTitle(Context context, long secondsSmokeFree) {
        String titleLifeRegained;
        long absLifeRegained = Math.abs(secondsSmokeFree / 4);
        if (absLifeRegained <= 60) {
            titleLifeRegained = context.getString(R.string.life_regained_seconds);
        } else if (absLifeRegained <= 3600) {
            titleLifeRegained = context.getString(R.string.life_regained_mins);
        } else if (absLifeRegained <= 3600 * 1100) {
            titleLifeRegained = context.getString(R.string.life_regained_hours);
        } else if (absLifeRegained <= 3.1447182E07F) {
            titleLifeRegained = context.getString(R.string.life_regained_days);
        } else {
            titleLifeRegained = context.getString(R.string.life_regained_years);
        }
        return titleLifeRegained;
    }
}
