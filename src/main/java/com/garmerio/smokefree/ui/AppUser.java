/*
 * Holds the app's single user record, built once from the application context when the class
 * loads. Construction reads the setup flag and quit date from shared preferences, then turns on
 * Parse's automatic user, marks it as an Android user and saves it in the background. It may then
 * enroll the device in an experiment. Setters write to preferences with apply, and the
 * smoking-details setter also pushes the values to Parse and refreshes the badge timestamp.
 */
package com.garmerio.smokefree.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.garmerio.smokefree.Currency;
import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.ParseUtils;
import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.SmokeFreeApplication;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.core.User;
import com.garmerio.smokefree.ui.main.badges.util.BadgeContents;

import org.joda.time.DateTime;

public class AppUser implements User {
  /**
   * Created eagerly, so appContext() must return a non-null context before this class is first
   * touched, since the constructor calls getApplicationContext on it.
   */
  private static final AppUser appUser = new AppUser(SmokeFreeApplication.appContext());
  private final Context context;
  private boolean isSetupComplete;
  private DateTime quitDate;

  private AppUser(Context context) {
    this.context = context.getApplicationContext();
    SharedPreferences prefs = getSharedPreferences();
    this.isSetupComplete = prefs.getBoolean("HAS_FILLED_ABOUT_YOU", false);
    quitDate = parseQuitDate(prefs);

    // Enabling the automatic user first lets getCurrentUser return a user for the put calls below.
    ParseUser.enableAutomaticUser();
    ParseUser.getCurrentUser().put("isAndroidUser", true);
    ParseUser.getCurrentUser().put("AndroidAppVersion", "2.9.9");
    ParseUser.getCurrentUser().saveInBackground(new SaveCallback() {
      @Override
      public void done(ParseException e) {
        // On success, the Parse object id, if one has been assigned, becomes the analytics user
        // id; a failure is only logged and is not retried.
        if (e == null) {
          if (null != ParseUser.getCurrentUser() && null != ParseUser.getCurrentUser().getObjectId()) {
            GALogEvent.setUserId(context, ParseUser.getCurrentUser().getObjectId());
          }
        } else {
          Log.e("SaveUserException", e.getMessage());
        }
      }
    });

    setRandomizedExperimentCategory(prefs);
  }

  public static User appUser() { return appUser;}

  private void setRandomizedExperimentCategory(SharedPreferences prefs) {
    // Skipped for non-English locales and once experiment_calculated is true; otherwise only a
    // draw above 90 reaches validateByLimit, so a draw of exactly 90 does not.
    if (Utils.isEnglishLocale() && !prefs.getBoolean("experiment_calculated", false)) {
      int someRandomNumber = Utils.getRandomInt(0, 100);
      if (someRandomNumber > 90) {
        ParseUtils.validateByLimit(prefs);
      }
    }
  }

  @Override
  public boolean isSetupComplete() {
    return this.isSetupComplete;
  }

  @Override
  public void setSetupComplete(boolean isSetupComplete) {
    this.isSetupComplete = isSetupComplete;
    // The field is set before the asynchronous apply, so isSetupComplete reflects the change at
    // once.
    getSharedPreferences().edit().putBoolean("HAS_FILLED_ABOUT_YOU", isSetupComplete).apply();
  }

  @Override
  public void setAboutYourSmoking(float packetCost, float amountInPacket, float smokedEachDayCount, long quitDateTimestamp,
                                  Currency currency, Integer wakeUpSmoking) {
    // Stored below only down to the minute, so after a restart parseQuitDate rebuilds this time
    // without its seconds and milliseconds.
    quitDate = new DateTime(quitDateTimestamp);
    // putInt takes an int, so a null wakeUpSmoking throws NullPointerException on unboxing before
    // any preference or Parse write happens.
    SharedPreferences.Editor prefs =
        getSharedPreferences()
        .edit()
        .putFloat("packet_cost", packetCost)
        .putFloat("num_packet", amountInPacket)
        .putFloat("smoke_day", smokedEachDayCount)
        .putInt("wake_up_smoking", wakeUpSmoking)
        .putInt("quit_year", quitDate.getYear())
        .putInt("quit_month", quitDate.getMonthOfYear())
        .putInt("quit_day", quitDate.getDayOfMonth())
        .putInt("quit_hour", quitDate.getHourOfDay())
        .putInt("quit_min", quitDate.getMinuteOfHour())
        .putInt("preference_currency", currency.getIndex());
    prefs.apply();
    ParseUtils.saveSmokingData(-1,-1,packetCost, amountInPacket, smokedEachDayCount, wakeUpSmoking);
    ParseUtils.saveQuitDate(quitDate.toDate());
    BadgeContents.updateBadgeTimestamp(context); ///update badge time
  }

  @Override
  public void setCurrency(Currency currency) {
    SharedPreferences prefs = getSharedPreferences();
    prefs.edit().putInt("preference_currency", currency.getIndex()).apply();
  }

  @Override
  public Currency getCurrency() {
    SharedPreferences prefs = getSharedPreferences();
    // Returns the currency for index 0 when none has been chosen.
    int currencyIndex = prefs.getInt("preference_currency",0);
    return Currency.currencyFromIndex(currencyIndex);
  }

  private DateTime parseQuitDate(SharedPreferences prefs) {
    DateTime quitDate = null;
    // With no stored year, the quit date defaults to the current moment; otherwise it is rebuilt
    // in the default time zone, with month and day falling back to 1 and hour and minute to 0 if
    // those keys are missing.
    if(!prefs.contains("quit_year")) {
      quitDate = new DateTime();
    } else {
      int year = prefs.getInt("quit_year", 0);
      int month = prefs.getInt("quit_month", 1);
      int day = prefs.getInt("quit_day", 1);
      int hour = prefs.getInt("quit_hour", 0);
      int minute = prefs.getInt("quit_min", 0);
      quitDate = new DateTime(year, month, day, hour, minute);
    }
    return quitDate;
  }

  private SharedPreferences getSharedPreferences() {
    return Prefs.getPrefs(this.context);
  }
}
