/*
 * Shows the settings screen backed by the "smokefreeprefs" shared preferences file, keeps each
 * entry's summary in step with stored values, and schedules the daily diary and mission reminders
 * through AlarmManager. Static helpers read the stored reminder time, build a broadcast to
 * RemindersBroadcastReceiver, cancel any earlier alarm with the same id and optionally re-arm a
 * 24-hour repeating one. On resume the fragment listens for preference changes, refreshes all
 * summaries (which also re-syncs the reminder alarms to their switches) and looks up the user's
 * ContactYou row in Parse in the background. On pause it stops listening and writes the contact
 * email and the two consent flags back to that row. Clicks go through one key-dispatching handler
 * that opens pickers, dialogs and other activities, while the badge and debug toggles go through
 * onPreferenceChange.
 */
package com.garmerio.smokefree.ui.preferences;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.data.SmokeFreeContentProvider;
import com.garmerio.smokefree.ui.AppUser;
import com.garmerio.smokefree.ui.SurveyActivity;
import com.garmerio.smokefree.ui.aboutyou.AboutYouActivity;
import com.garmerio.smokefree.ui.experiment.ExperimentUtils;
import com.garmerio.smokefree.ui.preferences.iaps.IapsActivity;
import com.garmerio.smokefree.ui.setup.AboutYourSmokingActivity;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;
import org.joda.time.Months;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SettingsFragment extends PreferenceFragmentCompat implements
        SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener,
        Preference.OnPreferenceChangeListener {

    /**
     * The ContactYou row for the current user, set when the lookup in onResume finds one or when
     * onPause creates one; holding it means later pauses update the same object instead of
     * creating another.
     */
    private ParseObject mContactYouObject;

    /**
     * Becomes true only once the lookup has returned a row or reported OBJECT_NOT_FOUND; onPause
     * creates a new row only when this is true and no row is held, so while the lookup is pending
     * or after any other error nothing is saved.
     */
    private boolean mContactYouQueried;

    /**
     * Cancels or re-arms the diary reminder at the stored time, falling back to 18:30 when no time
     * has been saved; updatePrefsSummary calls it with the diary switch's state.
     */
    public static void setDiaryAlarm(Context context, boolean setAlarm) {
        SharedPreferences prefs = Utils.getPrefs(context);
        updateDiaryAlarm(context, prefs.getInt("diary_reminder_hr", 18), prefs.getInt("diary_reminder_min", 30),
                setAlarm);
    }

    /**
     * Same as setDiaryAlarm but for mission reminders, with a fallback time of 08:00.
     */
    public static void setMissionsAlarm(Context context, boolean setAlarm) {
        SharedPreferences prefs = Utils.getPrefs(context);
        updateMissionsAlarm(context, prefs.getInt("mission_reminder_hr", 8), prefs.getInt("mission_reminder_min", 0),
                setAlarm);
    }

    /**
     * The diary reminder uses id 1 for both the notification and the PendingIntent request code,
     * tab index 1, and -1 in place of a quit timestamp.
     */
    private static void updateDiaryAlarm(Context context, int hourOfDay, int minute, boolean setAlarm) {
        updateDailyAlarm(context, new LocalTime(hourOfDay, minute), context.getString(R.string.please_complete_diary),
                1, 1, setAlarm, R.drawable.notif_diary, -1);
    }

    private static void updateMissionsAlarm(Context context, int hourOfDay, int minute, boolean setAlarm) {
        DateTime quitDate = SmokingUtils.getQuitDate(context);
        // Whole days from the quit date to now; when setAlarm is true and this count is one of the
        // listed days, updateDailyAlarm is not called at all, so an alarm already scheduled stays
        // as it was.
        int numberOfDaysSinceQuit = SmokingUtils.getDaysBetweenNowAndDate(quitDate);
        // No mission reminder on these days since quitting; turning reminders off still cancels
        if (!setAlarm || (numberOfDaysSinceQuit != 41 && numberOfDaysSinceQuit != 43
                && numberOfDaysSinceQuit != 47 && numberOfDaysSinceQuit != 48
                && numberOfDaysSinceQuit != 50 && numberOfDaysSinceQuit != 51
                && numberOfDaysSinceQuit != 52 && numberOfDaysSinceQuit != 55
                && numberOfDaysSinceQuit != 53 && numberOfDaysSinceQuit != 56
                && numberOfDaysSinceQuit != 57 && numberOfDaysSinceQuit != 59)) {
            // The mission reminder uses id 2 and tab index 3, and passes the quit date in seconds
            // so the receiver gets it with every broadcast.
            updateDailyAlarm(context, new LocalTime(hourOfDay, minute), context.getString(R.string.you_have_a_new_mission),
                    2, 3, setAlarm, R.drawable.notif_mission, Utils.timestampInSeconds(quitDate));
        }
    }

    /**
     * The id is also the PendingIntent request code, so the same id with the same receiver
     * resolves to the same PendingIntent; cancelling it removes the alarm set earlier and
     * FLAG_UPDATE_CURRENT swaps in the new extras, keeping at most one repeating alarm per id.
     */
    private static void updateDailyAlarm(Context context, LocalTime alarmTime, String message,
                                         int id, int tabIndex, boolean setAlarm, int resId, int quitDate) {
        DateTime alarmTodayDateTime = alarmTime.toDateTimeToday();
        Intent intent = new Intent(context, RemindersBroadcastReceiver.class);
        intent.putExtra("res_id_intent", resId);
        intent.putExtra("message", message);
        intent.putExtra("tab_index", tabIndex);
        intent.putExtra("notif_id", id);
        intent.putExtra("quit_timestamp", quitDate);
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Remove existing intent from alarm manager
        alarmManager.cancel(pendingIntent);
        if (setAlarm) {
            long intervalMillis = TimeUnit.HOURS.toMillis(24);
            long atMillis;
            // Picks the first firing: for an 18:30 alarm, at 17:00 it fires today at 18:30, while
            // at 19:00, or exactly at 18:30 since that is not after now, it first fires tomorrow
            // at 18:30.
            if (alarmTodayDateTime.isAfterNow()) {
                atMillis = alarmTodayDateTime.getMillis();
            } else {
                atMillis = alarmTodayDateTime.plusDays(1).getMillis();
            }
            // RTC_WAKEUP counts in wall-clock time and wakes the device; the 24-hour interval runs
            // from that first firing.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, atMillis, intervalMillis, pendingIntent);
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must come before addPreferencesFromResource so the inflated entries read and write the
        // smokefreeprefs file instead of the default one.
        getPreferenceManager().setSharedPreferencesName("smokefreeprefs");
        addPreferencesFromResource(R.xml.prefs_settings);
        boolean isPremium = SmokingUtils.hasPremiumAccount(getActivity());
        (findPreference("restore_pro")).setVisible(!isPremium);
        findPreference("debug_pro").setVisible(false);
        findPreference("experiment_help").setVisible(ExperimentUtils.isExperimentActive(getActivity()));
        // if user has not been quit for over a month then remove option
        initialiseQuestionnaireOption();
        initialiseClickListeners();
    }

    private void initialiseQuestionnaireOption() {
        boolean removeFillInQuestionnaireOption = true;
        // Counts whole months: with a quit date 45 days ago this is 1 and the questionnaire checks
        // run; 20 days ago it is 0, so the option is removed.
        int numberOfMonthsSinceQuit = Months.monthsBetween(SmokingUtils.getQuitDate(getActivity()), DateTime.now()).getMonths();
        // Only show option if it is over a months since he quit, and user has not filled in either
        if (numberOfMonthsSinceQuit >= 1) {
            if (!SmokingUtils.hasFilledThreeMonthQuiestionnaire(getActivity())
                    && !SmokingUtils.hasFilledOneMonthQuiestionnaire(getActivity())) {
                removeFillInQuestionnaireOption = false;
            } else {
                removeFillInQuestionnaireOption = true;
            }
        }
        // Remove option from list
        if (removeFillInQuestionnaireOption) {
            PreferenceCategory root = (PreferenceCategory) findPreference("parent");
            if (root != null) {
                root.removePreference(findPreference("complete_questionnaire"));
            }
        }
    }

    /**
     * Every listed key sends its clicks to onPreferenceClick, and initialiseClickListener skips
     * keys with no entry. badge_notifications also gets a change listener because its toggle is
     * handled in onPreferenceChange; its click falls through to return false.
     */
    private void initialiseClickListeners() {
        initialiseClickListener("quit_date");
        initialiseClickListener("smoking_data");
        initialiseClickListener("diary_reminder_time");
        initialiseClickListener("mission_reminder_time");
        initialiseClickListener("reset_data");
        initialiseClickListener("opt_out");
        initialiseClickListener("contact_email");
        initialiseClickListener("complete_questionnaire");
        initialiseClickListener("contact_followup");
        initialiseClickListener("contact_other_apps");
        initialiseClickListener("rate_this");
        initialiseClickListener("smoke_free_pro_link");
        initialiseClickListener("restore_pro");
        initialiseClickListener("see_us_on_facebook");
        initialiseClickListener("follow_us_on_twitter");
        Preference badgeNotificationsPref = findPreference("badge_notifications");
        if (badgeNotificationsPref != null) {
            badgeNotificationsPref.setOnPreferenceClickListener(this);
            badgeNotificationsPref.setOnPreferenceChangeListener(this);
        }
        Preference debugPro = findPreference("debug_pro");
        if (debugPro != null) {
            debugPro.setOnPreferenceChangeListener(this);
        }
        // Registered only while an experiment is active, matching the visibility set in
        // onCreatePreferences.
        if (ExperimentUtils.isExperimentActive(getActivity())) {
            Preference experiment = findPreference("experiment_help");
            if (experiment != null) {
                experiment.setOnPreferenceClickListener(this);
            }
        }
    }

    private void initialiseClickListener(String pref) {
        Preference resetPref = findPreference(pref);
        if (resetPref != null) {
            resetPref.setOnPreferenceClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so changes are acted on only while the screen is
        // in front.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        // Besides text, this re-applies the diary and mission switch states to their alarms
        // through updatePrefsSummary.
        initSummary();
        // The lookup is asynchronous; if onPause runs before the callback, neither field is set
        // yet and that pause saves nothing.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("ContactYou");
        query.whereEqualTo("Author", ParseUser.getCurrentUser());
        query.getFirstInBackground((object, e) -> {
            Log.d("SmokeFreeAndroid", "Retrieving ContactYou", e);
            if (object != null) {
                mContactYouObject = object;
            }
            // Any other error leaves the flag false, so no new row is created in place of one that
            // may exist.
            if (object != null || (e != null && e.getCode() == com.parse.ParseException.OBJECT_NOT_FOUND)) {
                mContactYouQueried = true;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        try {
            SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
            ParseObject quitDateObj;
            // Chooses the object to write: the cached row, a new row once the lookup has confirmed
            // there is none, or nothing at all.
            if (mContactYouObject == null) {
                if (!mContactYouQueried) {
                    return;
                }
                quitDateObj = new ParseObject("ContactYou");
                mContactYouObject = quitDateObj;
            } else {
                quitDateObj = mContactYouObject;
            }
            quitDateObj.put("Author", ParseUser.getCurrentUser());
            quitDateObj.put("Email", SmokingUtils.getContactEmailAddress(prefs));
            // The consent flags are stored as "Yes" or "No" strings, defaulting to "No" when the
            // checkbox value was never saved.
            quitDateObj.put("HelpfulToKnow", prefs.getBoolean("contact_followup", false) ? "Yes" : "No");
            quitDateObj.put("Newsletter", prefs.getBoolean("contact_other_apps", false) ? "Yes" : "No");
            // The save runs in the background and its outcome is only logged; any exception while
            // building it is caught below so it does not propagate out of onPause.
            quitDateObj.saveInBackground(e -> Log.d("SmokeFreeAndroid", "ContactYou", e));
        } catch (Exception e) {
            Timber.e(e, "Failed to update settings in Parse");
        }
    }

    protected void initSummary() {
        // Only top-level entries are walked here; initPrefsSummary descends into categories.
        final int screenCount = getPreferenceScreen().getPreferenceCount();
        for (int i = 0; i < screenCount; i++) {
            Preference preference = getPreferenceScreen().getPreference(i);
            initPrefsSummary(getPreferenceManager().getSharedPreferences(), preference);
        }
    }

    protected void initPrefsSummary(SharedPreferences sharedPreferences, Preference preference) {
        // Only PreferenceCategory children are recursed; a nested PreferenceScreen counts as one
        // entry and is handled by its key in updatePrefsSummary.
        if (preference instanceof PreferenceCategory) {
            final PreferenceCategory category = (PreferenceCategory) preference;
            for (int j = 0; j < category.getPreferenceCount(); j++) {
                initPrefsSummary(sharedPreferences, category.getPreference(j));
            }
        } else {
            updatePrefsSummary(sharedPreferences, preference);
        }
    }

    @Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// findPreference returns null for keys with no entry on screen, and updatePrefsSummary
		// then returns at once.
		updatePrefsSummary(sharedPreferences, findPreference(key));
	}

	protected void updatePrefsSummary(SharedPreferences sharedPreferences, Preference pref) {
		if (pref == null) {
			return;
		}
		// The two consent checkboxes switch between their "yes" text and their default text; other
		// checkboxes keep the summary from XML.
		if (pref instanceof CheckBoxPreference) {
			final CheckBoxPreference checkBoxPreference = (CheckBoxPreference) pref;
			if (checkBoxPreference.hasKey()) {
				if (checkBoxPreference.getKey().equals("contact_followup")) {
					if (checkBoxPreference.isChecked()) {
						checkBoxPreference.setSummary(R.string.contact_followup_summary_yes);
					} else {
						checkBoxPreference.setSummary(R.string.contact_followup_summary);
					}
				} else if (checkBoxPreference.getKey().equals("contact_other_apps")) {
					if (checkBoxPreference.isChecked()) {
						checkBoxPreference.setSummary(R.string.contact_other_apps_summary_yes);
					} else {
						checkBoxPreference.setSummary(R.string.contact_other_apps_summary);
					}
				}
			}
		} else if (pref instanceof PreferenceScreen) {
            final PreferenceScreen curPref = (PreferenceScreen) pref;
            if (curPref.hasKey()) {
                if (curPref.getKey().equals("quit_date")) {
                    curPref.setTitle(getString(R.string.change_quit_date));
                    // The summary joins the localized label, ": " and the stored quit date
                    // formatted by SmokingUtils.
                    curPref.setSummary(getString(R.string.quit_date_currently) + ": "
                            + SmokingUtils.getFormattedQuitDate(sharedPreferences));
                } else if (curPref.getKey().equals("smoking_data")) {
                    curPref.setSummary(getString(R.string.tap_to_update_smoking_data));
                } else if (curPref.getKey().equals("diary_reminder_time")) {
                    // When reminders are off the summary is blanked instead of showing a time that
                    // will not fire.
                    if (SmokingUtils.areDiaryRemindersActive(sharedPreferences)) {
                        curPref.setSummary(String.format(getString(R.string.current_diary_reminder),
                                SmokingUtils.getDiaryReminderTime(sharedPreferences)));
                    } else {
                        curPref.setSummary("");
                    }
                } else if (curPref.getKey().equals("mission_reminder_time")) {
                    if (SmokingUtils.areMissionRemindersActive(sharedPreferences)) {
                        curPref.setSummary(String.format(getString(R.string.current_mission_reminder),
                                SmokingUtils.getMissionReminderTime(sharedPreferences)));
                    } else {
                        curPref.setSummary("");
                    }
                } else if (curPref.getKey().equals("contact_email")) {
                    if (SmokingUtils.hasContactEmailAddress(sharedPreferences)) {
                        curPref.setSummary(getString(R.string.email_address) + ": "
                                + SmokingUtils.getContactEmailAddress(sharedPreferences));
                    } else {
                        curPref.setSummary(R.string.tap_enter_email);
                    }
                }
            }
        } else if (pref instanceof SwitchPreferenceCompat) {
            SwitchPreferenceCompat switchPreference = (SwitchPreferenceCompat) pref;
            if (switchPreference.hasKey()) {
                if (switchPreference.getKey().equals("diary_reminder")) {
                    Preference diaryPref = findPreference("diary_reminder_time");
                    updatePrefsSummary(sharedPreferences, diaryPref);
                    SettingsFragment.setDiaryAlarm(getActivity(), switchPreference.isChecked());
                } else if (switchPreference.getKey().equals("mission_reminder")) {
                    Preference missionPref = findPreference("mission_reminder_time");
                    updatePrefsSummary(sharedPreferences, missionPref);
                    SettingsFragment.setMissionsAlarm(getActivity(), switchPreference.isChecked());
                }
            }
        }
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        // Quit date flow: date picker, then time picker, then a confirm dialog; this branch has no
        // return of its own and ends at return false.
        if (preference.getKey().equals("quit_date")) {
            SmokingUtils.showQuitDateDatePicker(getActivity(), (datePicker, year, month, day) ->
                    SmokingUtils.showQuitDateTimePicker(getActivity(), (timePicker, hourOfDay, minute) ->
                            new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle)
                                    .setTitle(getString(R.string.please_confirm_your_quit_date))
                                    .setMessage(new DateTime(year, month + 1, day, hourOfDay, minute).toString("dd MMM yyyy HH:mm"))
                                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                                        // The old quit date is read before it is overwritten so
                                        // the comparison can tell whether it moved later: from 1
                                        // Mar 09:00 to 5 Mar 09:00 isBefore is true and free users
                                        // are sent to IapsActivity, while moving it earlier opens
                                        // nothing.
                                        DateTime tempDateTime = SmokingUtils.getQuitDate(getActivity());
                                        // DatePicker months are zero-based, hence month + 1, the
                                        // same conversion the dialog preview uses.
                                        SmokingUtils.setQuitDateAndTime(getActivity(), year, month + 1,
                                                day, hourOfDay, minute, true);
                                        initSummary();
                                        if (tempDateTime.isBefore(SmokingUtils.getQuitDate(getActivity()))
                                                && !SmokingUtils.hasPremiumAccount(getActivity())) {
                                            // user pushed the quit date forward and is using free account
                                            startActivity(new Intent(getActivity(), IapsActivity.class));
                                        }
                                    })
                                    .setNegativeButton(R.string.no, null)
                                    .show()));
        } else if (preference.getKey().equals("reset_data")) {
            new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle)
                    .setTitle(R.string.reset_data)
                    .setMessage(R.string.reset_data_message)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        // Erase preferences
                        getPreferenceManager().getSharedPreferences().edit().clear().apply();
                        // Log out from parse
                        ParseUser.logOut();
                        // Preferences are cleared and the user logged out first; database rows are
                        // then deleted on an IO thread, and only when that succeeds does
                        // startClearedApp run on the main thread, while an error is printed and
                        // the app is not restarted.
                        AppUser.appUser().setSetupComplete(false);
                        // Erase database
                        Observable.fromCallable(() -> getActivity().getContentResolver()
                                .delete(SmokeFreeContentProvider.DATABASE_ENTRIES_URI, null, null))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(result -> startClearedApp(), Throwable::printStackTrace);
                    })
                    .show();
            return true;
        } else if (preference.getKey().equals("smoking_data")) {
            final Intent intent = new Intent(getActivity(), AboutYouActivity.class);
            intent.putExtra("show_only_smoking_data", true);
            startActivity(intent);
            return true;
        } else if (preference.getKey().equals("diary_reminder_time")) {
            final SharedPreferences sharedPreferences =
                    getPreferenceManager().getSharedPreferences();
            // Opens on the stored time or 18:30; on set it saves the time, refreshes this entry's
            // summary and re-arms the diary alarm with setAlarm true.
            Utils.showTimePicker(getActivity(),
                    sharedPreferences.getInt("diary_reminder_hr", 18),
                    sharedPreferences.getInt("diary_reminder_min", 30),
                    (view, hourOfDay, minute) -> {
                        SmokingUtils.setDiaryReminderTime(getActivity(), hourOfDay, minute);
                        updatePrefsSummary(getPreferenceManager().getSharedPreferences(), preference);
                        updateDiaryAlarm(getActivity(), hourOfDay, minute, true);
                    });
            return true;
        } else if (preference.getKey().equals("mission_reminder_time")) {
            final SharedPreferences sharedPreferences =
                    getPreferenceManager().getSharedPreferences();
            // Same as the diary picker with an 08:00 fallback; the re-arm still goes through
            // updateMissionsAlarm, so the listed days are skipped there too.
            Utils.showTimePicker(getActivity(),
                    sharedPreferences.getInt("mission_reminder_hr", 8),
                    sharedPreferences.getInt("mission_reminder_min", 0),
                    (view, hourOfDay, minute) -> {
                        SmokingUtils.setMissionReminderTime(getActivity(), hourOfDay, minute);
                        updatePrefsSummary(getPreferenceManager().getSharedPreferences(), preference);
                        updateMissionsAlarm(getActivity(), hourOfDay, minute, true);
                    });
            return true;
        } else if (preference.getKey().equals("opt_out")) {
            startActivity(new Intent(getActivity(), OptOutActivity.class));
        } else if (preference.getKey().equals("rate_this")) {
            try {
                // The market scheme is handled by the store app; when no activity can handle it
                // startActivity throws and the toast is shown instead.
                Uri uri = Uri.parse("market://details?id=com.garmerio.smokefree");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));

            } catch (Exception e) {
                Toast.makeText(getActivity(), R.string.failed_to_launch_market, Toast.LENGTH_SHORT).show();
            }
        } else if (preference.getKey().equals("smoke_free_pro_link")) {
            if (!SmokingUtils.hasPremiumAccount(getActivity())) {
                startActivity(new Intent(getActivity(), IapsActivity.class));
            }
        } else if (preference.getKey().equals("restore_pro")) {
            // Opens IapsActivity with false and finishes the host activity, so the user does not
            // return to this screen from there.
            IapsActivity.start(getActivity(), false);
            getActivity().finish();
        } else if (preference.getKey().equals("contact_email")) {
            showContactEmailAddressDialog(preference);
        } else if (preference.getKey().equals("complete_questionnaire")) {
            // If haven't seen sign-up survey
            if (!SmokingUtils.hasSeenSignUpSurveyQuestion(getActivity())) {
                final Intent intent = new Intent(getActivity(), SurveyActivity.class);
                intent.putExtra("survey_type", 0);
                startActivity(intent);
                getActivity().finish();
            } else if (!SmokingUtils.hasFilledIn1MonthSurvey(getActivity())) {
                final Intent intent = new Intent(getActivity(), SurveyActivity.class);
                intent.putExtra("survey_type", 1);
                startActivity(intent);
            } else if (!SmokingUtils.hasFilledIn3MonthSurvey(getActivity())) {
                final Intent intent = new Intent(getActivity(), SurveyActivity.class);
                intent.putExtra("survey_type", 3);
                startActivity(intent);
            }
        } else if (preference.getKey().equals("contact_followup")) {
            // Leaving either consent box checked with no saved email asks for one, since onPause
            // sends the saved email together with these flags.
            final CheckBoxPreference checkBoxPreference = (CheckBoxPreference) preference;
            if (checkBoxPreference.isChecked() && TextUtils.isEmpty(SmokingUtils.getContactEmailAddress(getPreferenceManager().getSharedPreferences()))) {
                showContactEmailAddressDialog(findPreference("contact_email"));
            }
        } else if (preference.getKey().equals("contact_other_apps")) {
            final CheckBoxPreference checkBoxPreference = (CheckBoxPreference) preference;
            if (checkBoxPreference.isChecked() && TextUtils.isEmpty(SmokingUtils.getContactEmailAddress(getPreferenceManager().getSharedPreferences()))) {
                showContactEmailAddressDialog(findPreference("contact_email"));
            }
        } else if (preference.getKey().equals("see_us_on_facebook")) {
            Utils.openBrowser(getActivity(), "https://www.facebook.com/exampleapppage");
            return true;
        } else if (preference.getKey().equals("follow_us_on_twitter")) {
            Utils.openBrowser(getActivity(), "https://twitter.com/exampleapppage");
            return true;
        } else if (preference.getKey().equals("experiment_help")) {
            startActivity(new Intent(getActivity(), ExperimentSettingsActivity.class));
            return true;
        }
        // Keys with no match, and branches without their own return, report the click as not
        // consumed, letting the framework's further click handling run.
        return false;
    }

    private void startClearedApp() {
        Intent intent = new Intent(getActivity(), AboutYourSmokingActivity.class);
        // NEW_TASK with CLEAR_TASK discards the existing back stack, so after a reset
        // AboutYourSmokingActivity starts with nothing behind it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * The field is prefilled with the saved email; OK trims and saves the text, an empty result
     * included, and refreshes the summary of the given entry, while Cancel leaves the email
     * unchanged.
     */
    private void showContactEmailAddressDialog(final Preference preference) {
        final EditText input = new EditText(getActivity());
        input.setText(SmokingUtils.getContactEmailAddress(getPreferenceManager().getSharedPreferences()));
        // Puts the cursor at the end of the prefilled address.
        Utils.setSelection(input.getText(), input.length());
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle)
                .setTitle(getString(R.string.contact_email_address))
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    final String emailAddress = input.getText().toString().trim();
                    SmokingUtils.setContactEmailAddress(emailAddress, getPreferenceManager().getSharedPreferences());
                    initPrefsSummary(getPreferenceManager().getSharedPreferences(), preference);
                })
                .setView(input)
                .show();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        // The cast needs a Boolean value, which holds for the two toggles registered here; any
        // other value type would throw ClassCastException. Returning true lets the new value be
        // stored.
        boolean turnedOn = (boolean) o;
        if (preference.getKey().equals("badge_notifications")) {
            SmokingUtils.setBadgesNotificationsEnabled(getActivity(), turnedOn);
        } else if (preference.getKey().equals("debug_pro")) {
            if (turnedOn) {
                // The debug toggle switches the account type directly, with no purchase involved.
                SmokingUtils.changeToPremiumAccount(getActivity());
            } else {
                SmokingUtils.changeToFreeAccount(getActivity());
            }
        }
        return true;
    }
}
