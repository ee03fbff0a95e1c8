/*
 * Static helpers for the experiment. They assign and clear a group that is stored in Prefs and
 * reported through ParseUtils, decide from that group which features apply, schedule random
 * morning and evening tip alarm times inside the stored window, and pick tip texts from string
 * arrays. Group 0 means no experiment. Groups A and B take the quiz, A and C get booster tips, and
 * B and D get control tips. Tip categories are indexed 0 to 3, and the title and body lookups must
 * keep the same index mapping.
 */
package com.garmerio.smokefree.ui.experiment;

import android.content.Context;
import android.content.SharedPreferences;

import com.garmerio.smokefree.ParseUtils;
import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.ui.main.cravings.models.Tip;
import com.garmerio.smokefree.ui.main.cravings.models.TipCategory;
import com.garmerio.smokefree.ui.preferences.ExperimentSettingsFragment;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalTime;

public class ExperimentUtils {
    public static final int ALARM_MINIMUM_INTERVAL_HOURS = 1;
    public static final int NCI_EXP_MINIMUM_AGE = 18;
    public static final int DEBUG_GROUP = 1;
    public static final int NOTIFICATION_MORNING_ID = 4;
    public static final int NOTIFICATION_EVENING_ID = 5;
    public static final int EXPERIMENT_PERCENTAGE = 10;
    // Shared preferences
    public static final String EXPERIMENT_LATEST_TIME = "experiment_latest_time";
    public static final String EXPERIMENT_EARLIEST_TIME = "experiment_earliest_time";
    public static final String EXPERIMENT_ENABLED_ALERTS = "experiment_stop_alerts";
    public static final String EXPERIMENT_OPT_OUT = "experiment_opt_out";
    public static final String EXPERIMENT_HELP = "experiment_help";
    public static final String EXPERIMENT_INFO = "experiment_info";
    public static final int DEFAULT_ALERT_START_HOUR = 8;
    public static final int DEFAULT_ALERT_START_MINUTES = 0;
    public static final int DEFAULT_ALERT_END_HOUR = 21;
    public static final int DEFAULT_ALERT_END_MINUTES = 0;
    public static final int GROUP_0 = 0;
    public static final int GROUP_A = 1;
    public static final int GROUP_B = 2;
    public static final int GROUP_C = 3;
    public static final int GROUP_D = 4;
    public static final String NCI_ALERT = "nci_alert";
    /**
     * Enrollment cap used by isExperimentShortage.
     */
    private static final int EXPERIMENT_LIMIT = 17000;

    /**
     * Assigns a random experiment group from A to D and saves it.
     */
    public static void setExperimentGroup(Context c) {
        // The group is chosen between GROUP_A and GROUP_D and saved both locally and remotely, so
        // the two copies start out equal.
        int randomGroup = Utils.getRandomInt(GROUP_A, GROUP_D);
        Prefs.setExperimentGroup(c, randomGroup);
        ParseUtils.setExperimentGroup(randomGroup);
    }

    public static boolean isExperimentActive(Context c) {
        // Active means any group other than GROUP_0, which disableExperiment stores.
        return Prefs.getExperimentGroup(c) != GROUP_0;
    }

    /**
     * True while the count is under EXPERIMENT_LIMIT: 16999 gives true, while 17000 and above give
     * false.
     */
    public static boolean isExperimentShortage(int experimentCount) {
        if (experimentCount < EXPERIMENT_LIMIT) {
            return true;
        } else {
            return false;
        }
    }

    public static void disableExperiment(Context c) {
        // Both tip alarms are turned off before the group is cleared and the remote record is
        // deactivated.
        setTipAlerts(c, false);
        Prefs.setExperimentGroup(c, GROUP_0);
        ParseUtils.deactivateExperiment();
    }

    public static boolean isQuizPending(Context c) {
        int expGroup = Prefs.getExperimentGroup(c);
        // Only groups A and B take the quiz, and only until Prefs records it as finished.
        return ((GROUP_A == expGroup
                || GROUP_B == expGroup)
                && !Prefs.isQuizFinished(c));
    }

    public static boolean isExperimentAlertGroup(Context c) {
        int expGroup = Prefs.getExperimentGroup(c);
        return GROUP_A == expGroup || GROUP_C == expGroup;
    }

    public static boolean isControlAlertGroup(Context c) {
        int expGroup = Prefs.getExperimentGroup(c);
        return GROUP_B == expGroup || GROUP_D == expGroup;
    }

    public static void setTipAlerts(Context c, boolean isEnabled) {
        // Each of the two alarms, morning and evening, is switched by its own notification id.
        ExperimentSettingsFragment.updateDailyAlarm(c, NOTIFICATION_MORNING_ID, isEnabled);
        ExperimentSettingsFragment.updateDailyAlarm(c, NOTIFICATION_EVENING_ID, isEnabled);
    }

    public static LocalTime getRandomTipAlarm(Context c, int id) {
        // Any id other than NOTIFICATION_MORNING_ID gets an evening time.
        if (NOTIFICATION_MORNING_ID == id) {
            return getRandomMorningAlarmTime(c);
        } else {
            return getRandomEveningAlarmTime(c);
        }
    }

    /**
     * Generates a random time that will be used to trigger the morning tip alarm. It lies between the
     * morning minimum and the midpoint of the interval up to the evening maximum.
     * @return A random time for the morning tip alarm to be triggered.
     */
    private static LocalTime getRandomMorningAlarmTime(Context c) {
        LocalTime minimum = getMorningAlarmMinimum(c);
        int minimumTime = minimum.getMillisOfDay();
        // The offset is drawn from 0 to half the window. With a window of 08:00 to 21:00, that is
        // 46,800,000 ms / 2 = 23,400,000 ms, so the alarm lands from 08:00 up to about 14:30.
        int lowerOrUpper = Utils.getRandomInt(0, (getEveningAlarmMaximum(c).getMillisOfDay() - minimumTime) / 2);
        minimum = minimum.plusMillis(lowerOrUpper);
        return minimum;
    }

    /**
     * Generates a random time that will be used to trigger the evening tip alarm. It lies between the
     * midpoint of the interval from the morning minimum and the evening maximum.
     * @return A random time for the evening tip alarm to be triggered.
     */
    private static LocalTime getRandomEveningAlarmTime(Context c) {
        LocalTime maximum = getEveningAlarmMaximum(c);
        int maximumTime = maximum.getMillisOfDay();
        // This mirrors the morning case, but the offset is subtracted from the maximum. With 08:00
        // to 21:00, the alarm falls from 21:00 back to about 14:30, which keeps the two alarms in
        // separate halves of the window.
        int lowerOrUpper = Utils.getRandomInt(0, (maximumTime - getMorningAlarmMinimum(c).getMillisOfDay()) / 2);
        maximum = maximum.minusMillis(lowerOrUpper);
        return maximum;
    }

    public static LocalTime getMorningAlarmMinimum(Context c) {
        // Built from the hour and minutes stored in Prefs for the start of the alarm window.
        return new LocalTime(Prefs.getExperimentAlarmMinHour(c), Prefs.getExperimentAlarmMinMinutes(c));
    }

    public static LocalTime getEveningAlarmMaximum(Context c) {
        return new LocalTime(Prefs.getExperimentAlarmMaxHour(c), Prefs.getExperimentAlarmMaxMinutes(c));
    }

    public static String getRandomTipByCategory(Context c) {
        // A category index from 0 to 3 first picks the body array for the user's group; then a
        // random entry of that array is returned.
        int tipResource = getTipBodyRes(isExperimentAlertGroup(c), Utils.getRandomInt(0, 3));
        String[] tipMessages = c.getResources().getStringArray(tipResource);
        return tipMessages[Utils.getRandomInt(0, tipMessages.length - 1)];
    }

    public static boolean isTipAlertsActive(SharedPreferences prefs) {
        // Alerts count as off when the key has never been written.
        return prefs.getBoolean(EXPERIMENT_ENABLED_ALERTS, false);
    }

    /**
     * Reads the start time from start_hour and start_minutes, or the end time from end_hour and
     * end_minutes, falling back to 08:00 and 21:00. The result is formatted as HH:mm, so hour 8
     * and minute 5 give "08:05".
     */
    public static String getPrefSummary(SharedPreferences prefs, boolean isEarliest) {
        int hour;
        int min;
        if (isEarliest) {
            hour = prefs.getInt("start_hour", DEFAULT_ALERT_START_HOUR);
            min = prefs.getInt("start_minutes", DEFAULT_ALERT_START_MINUTES);
        } else {
            hour = prefs.getInt("end_hour", DEFAULT_ALERT_END_HOUR);
            min = prefs.getInt("end_minutes", DEFAULT_ALERT_END_MINUTES);
        }
        LocalTime time = new LocalTime(hour, min);
        return time.toString("HH:mm");
    }

    /**
     * Based on the experiment group, loads all the categories and tips for that group
     * @param c - Context used to load the resources
     * @return a list of TipCategories with tips in them
     */
    public static List<TipCategory> generateTipsByGroup(Context c) {
        List<TipCategory> categories = new ArrayList<>();
        boolean isBoosterGroup = ExperimentUtils.isExperimentAlertGroup(c);
        // Builds four categories, indices 0 to 3, each pairing the title and body resources for
        // the same index.
        for (int i = 0; i < 4; i++) {
            categories.add(
                    getTipsCategory(c,
                            getTipTitleRes(isBoosterGroup, i),
                            getTipBodyRes(isBoosterGroup, i)
                    )
            );
        }
        return categories;
    }

    private static TipCategory getTipsCategory(Context c, int resTitle, int resBody) {
        List<Tip> tips = new ArrayList<>();
        // Each string of the body array becomes the text of one Tip, in array order.
        String[] tipTitles = c.getResources().getStringArray(resBody);
        for (String tipTitle : tipTitles) {
            Tip tip = new Tip();
            tip.setText(tipTitle);
            tips.add(tip);
        }
        // Every category built here is marked TYPE_EXPERIMENT, whatever the group.
        return new TipCategory(c.getString(resTitle), TipCategory.TYPE_EXPERIMENT, tips);
    }

    /**
     * Maps a category index to its title. The booster order is prevent relapse, stay motivated,
     * manage cravings, manage mood, and any index outside 0 to 3 falls back to prevent relapse.
     * The control set replaces manage mood with distract yourself.
     */
    private static int getTipTitleRes(boolean isBoosterGroup, int i) {
        int titleRes;
        if (isBoosterGroup) {
            switch (i) {
                case 1:
                    titleRes = R.string.booster_stay_motivated_title;
                    break;
                case 2:
                    titleRes = R.string.booster_manage_cravings_title;
                    break;
                case 3:
                    titleRes = R.string.booster_manage_mood_title;
                    break;
                case 0:
                default:
                    titleRes = R.string.booster_prevent_relapse_title;
            }
        } else {
            switch (i) {
                case 0:
                    titleRes = R.string.control_prevent_relapse_title;
                    break;
                case 1:
                    titleRes = R.string.control_stay_motivated_title;
                    break;
                case 2:
                    titleRes = R.string.control_manage_cravings_title;
                    break;
                case 3:
                    titleRes = R.string.control_distract_yourself_title;
                    break;
                default:
                    titleRes = R.string.control_prevent_relapse_title;
            }
        }
        return titleRes;
    }

    /**
     * Uses the same index mapping as getTipTitleRes, but for the tip arrays, so a title and its
     * tips stay matched for indices 0 to 3.
     */
    private static int getTipBodyRes(boolean isBoosterGroup, int i) {
        int bodyRes;
        if (isBoosterGroup) {
            switch (i) {
                case 1:
                    bodyRes = R.array.booster_stay_motivated;
                    break;
                case 2:
                    bodyRes = R.array.booster_manage_cravings;
                    break;
                case 3:
                    bodyRes = R.array.booster_manage_mood;
                    break;
                case 0:
                default:
                    bodyRes = R.array.booster_prevent_relapse;
            }
        } else {
            switch (i) {
                case 0:
                    bodyRes = R.array.control_prevent_relapse;
                    break;
                case 1:
                    bodyRes = R.array.control_stay_motivated;
                    break;
                case 2:
                    bodyRes = R.array.control_manage_cravings;
                    break;
                case 3:
                    bodyRes = R.array.control_distract_yourself;
                    break;
                default:
                    bodyRes = R.array.booster_prevent_relapse;
            }
        }
        return bodyRes;
    }
}
