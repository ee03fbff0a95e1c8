/*
 * Drives the experiment settings screen, where clicks open the info screen, confirm an opt-out, or
 * pick the earliest and latest daily tip alarm times. Summaries for the two time entries are
 * refreshed in onResume and on each preference change while the fragment is resumed, because the
 * change listener is registered in onResume and removed in onPause. A picked time is saved only if
 * it stays at least an hour from the opposite bound. The matching repeating alarm is then
 * cancelled and re-armed with a random tip, using id 4 for the earliest time and 5 for the latest.
 */
package com.garmerio.smokefree.ui.preferences;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.preference.SwitchPreferenceCompat;

import com.garmerio.smokefree.ParseUtils;
import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.ui.experiment.ExperimentInfoActivity;
import com.garmerio.smokefree.ui.experiment.ExperimentUtils;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

public class ExperimentSettingsFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must come before addPreferencesFromResource so the preferences read and write the
        // smokefreeprefs file instead of the default shared preferences.
        getPreferenceManager().setSharedPreferencesName("smokefreeprefs");
        addPreferencesFromResource(R.xml.prefs_experiment);
        initialiseClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs = getPreferenceScreen().getSharedPreferences();
        // Paired with the unregister in onPause, so summaries only react to changes while the
        // screen is in the foreground.
        prefs.registerOnSharedPreferenceChangeListener(this);

        updatePrefsSummary(prefs, findPreference("experiment_earliest_time"));
        updatePrefsSummary(prefs, findPreference("experiment_latest_time"));
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        updatePrefsSummary(sharedPreferences, findPreference(key));
    }

    /**
     * Returns early on null because findPreference gives null for keys with no matching
     * preference, and change events arrive for every key in the file.
     */
    protected void updatePrefsSummary(SharedPreferences sharedPreferences, Preference pref) {
        if (pref == null) {
            return;
        }

        // The time entries are PreferenceScreen items whose summary is blank while tip alerts are
        // inactive and otherwise shows the stored time, with getPrefSummary called with true for
        // the earliest bound and false for the latest.
        if (pref instanceof PreferenceScreen) {
            PreferenceScreen screen = (PreferenceScreen) pref;
            if (screen.hasKey()) {
                if (screen.getKey().equals("experiment_earliest_time")) {
                    if (ExperimentUtils.isTipAlertsActive(sharedPreferences)) {
                        screen.setSummary(
                                String.format(getString(R.string.earliest_alarm),
                                        ExperimentUtils.getPrefSummary(sharedPreferences, true))
                        );
                    } else {
                        screen.setSummary("");
                    }
                } else if (screen.getKey().equals("experiment_latest_time")) {
                    if (ExperimentUtils.isTipAlertsActive(sharedPreferences)) {
                        screen.setSummary(
                                String.format(getString(R.string.latest_alarm),
                                        ExperimentUtils.getPrefSummary(sharedPreferences, false))
                        );
                    } else {
                        screen.setSummary("");
                    }
                }
            }
        } else if (pref instanceof SwitchPreferenceCompat) {
            SwitchPreferenceCompat switchPreference = (SwitchPreferenceCompat) pref;
            if (switchPreference.hasKey()
                    && switchPreference.getKey().equals("experiment_stop_alerts")) {
                // Passes the switch's checked state both locally and through ParseUtils, then
                // redraws both time summaries because their text depends on whether alerts are
                // active.
                ExperimentUtils.setTipAlerts(getActivity(), switchPreference.isChecked());
                ParseUtils.saveAlertsStatus(switchPreference.isChecked());
                updatePrefsSummary(sharedPreferences, findPreference("experiment_earliest_time"));
                updatePrefsSummary(sharedPreferences, findPreference("experiment_latest_time"));
            }
        }
    }

    private void initialiseClickListeners() {
        initialiseClickListener("experiment_info");
        initialiseClickListener("experiment_opt_out");
        initialiseClickListener("experiment_earliest_time");
        initialiseClickListener("experiment_latest_time");
    }

    private void initialiseClickListener(String pref) {
        Preference resetPref = findPreference(pref);
        if (resetPref != null) {
            resetPref.setOnPreferenceClickListener(this);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (preference.getKey()) {
            case "experiment_info":
                Intent intent = new Intent(getActivity(), ExperimentInfoActivity.class);
                intent.putExtra("buttons_hidden", true);
                startActivity(intent);
                return true;
            case "experiment_opt_out":
                optOut();
                return true;
            case "experiment_earliest_time":
                showEarliestTimePicker(preference);
                return true;
            case "experiment_latest_time":
                showLatestTimePicker(preference);
                return true;
        }

        return false;
    }

    private void optOut() {
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle)
                .setTitle(R.string.opt_out_confirm)
                .setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                    // The experiment is disabled only on the positive button; the negative button
                    // has no listener and just closes the dialog.
                    ExperimentUtils.disableExperiment(getActivity());
                    optOutSuccess();
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    private void optOutSuccess() {
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle)
                .setTitle(R.string.opt_out_success)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    private void showEarliestTimePicker(Preference preference) {
        SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();
        Utils.showTimePicker(
            getActivity(),
            sharedPreferences.getInt("start_hour", 8),
            sharedPreferences.getInt("start_minutes", 0),
            (view, hourOfDay, minute) -> {
                // On an invalid pick, pressing OK in the error dialog reopens this same picker, so
                // the user repeats until the time is valid or the picker is dismissed.
                if (isValidTime(true, hourOfDay, minute)) {
                    Prefs.setExperimentAlarmMinTime(getActivity(), hourOfDay, minute);
                    updatePrefsSummary(getPreferenceManager().getSharedPreferences(), preference);
                    // Id 4 is also the PendingIntent request code, so this replaces the
                    // earliest-time alarm set before.
                    updateDailyAlarm(getActivity(), 4, true);
                } else {
                    showErrorDialog(getString(R.string.alarm_interval_error, 1),
                            (dialogInterface, i) -> showEarliestTimePicker(preference));
                }
            }
        );
    }

    private void showLatestTimePicker(Preference preference) {
        SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();
        Utils.showTimePicker(
            getActivity(),
            sharedPreferences.getInt("end_hour", 21),
            sharedPreferences.getInt("end_minutes", 0),
            (view, hourOfDay, minute) -> {
                if (isValidTime(false, hourOfDay, minute)) {
                    Prefs.setExperimentAlarmMaxTime(getActivity(), hourOfDay, minute);
                    updatePrefsSummary(getPreferenceManager().getSharedPreferences(), preference);
                    // Id 5 is the request code of the latest-time alarm, kept apart from id 4 so
                    // each bound has its own alarm.
                    updateDailyAlarm(getActivity(), 5, true);
                } else {
                    showErrorDialog(getString(R.string.alarm_interval_error, 1),
                            (dialogInterface, i) -> showLatestTimePicker(preference));
                }
            }
        );
    }

    // Earliest and latest alarms must stay at least one hour apart
    private boolean isValidTime(boolean isEarliest, int hour, int minute) {
        LocalTime time = new LocalTime(hour, minute);
        // 60 minutes minus 1 minute gives a 59 minute gap, and with strict comparison plus
        // whole-minute picks this requires a spread of at least 60 minutes.
        long gap = TimeUnit.HOURS.toMillis(1) - TimeUnit.MINUTES.toMillis(1);
        // Example with latest at 21:00: earliest 20:00 gives 20:59 < 21:00 and passes, while 20:01
        // gives 21:00, which is not less, and fails; the latest branch mirrors this against the
        // morning minimum.
        return isEarliest ? time.getMillisOfDay() + gap
                < ExperimentUtils.getEveningAlarmMaximum(getActivity()).getMillisOfDay() :
                    time.getMillisOfDay() - gap
                > ExperimentUtils.getMorningAlarmMinimum(getActivity()).getMillisOfDay();
    }

    private void showErrorDialog(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle)
                .setTitle(R.string.error)
                .setMessage(message)
                .setPositiveButton(R.string.ok, listener)
                .show();
    }

    /**
     * The id is both the notification id extra and the PendingIntent request code, so with
     * FLAG_UPDATE_CURRENT each id maps to one pending broadcast whose extras are replaced, and
     * cancel clears its earlier schedule; with setAlarm false the alarm is only cancelled. The tip
     * message is picked once here, so every repetition carries the same tip until this method runs
     * again.
     */
    public static void updateDailyAlarm(Context c, int id, boolean setAlarm) {
        String message = ExperimentUtils.getRandomTipByCategory(c);
        Intent intent = new Intent(c, RemindersBroadcastReceiver.class);
        intent.putExtra("message", message);
        intent.putExtra("notif_id", id);

        AlarmManager alarmManager = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(c, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);

        if (setAlarm) {
            DateTime alarmTodayDateTime = ExperimentUtils.getRandomTipAlarm(c, id).toDateTimeToday();
            long repetitionInterval = TimeUnit.HOURS.toMillis(24);
            // Today's random time is used if it is still ahead, otherwise the same time tomorrow,
            // e.g. 9:30 computed at 10:00 first fires at 9:30 next day and then every 24 hours.
            long alarmTime = alarmTodayDateTime.isAfterNow() ? alarmTodayDateTime.getMillis()
                    : alarmTodayDateTime.plusDays(1).getMillis();
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime, repetitionInterval, pendingIntent);
        }
    }
}
