/*
 * Draws a home-screen widget that shows one smoking statistic per widget id: type 3 with the time
 * icon or type 1 with the piggy icon, stored through AppWidgetPreferences. onUpdate redraws each
 * given id and sets a one-minute repeating alarm aimed at SmokeFreeWidgetService. onDisabled
 * cancels that alarm by rebuilding a matching PendingIntent. The info-type button broadcasts
 * ACTION_UPDATE_CLICK back to this provider, where onReceive moves the widget to the next type and
 * redraws it. onDeleted removes the prefs of deleted ids.
 */
package com.garmerio.smokefree.ui.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.widget.RemoteViews;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingInfoUtils;
import com.garmerio.smokefree.ui.main.MainActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Implementation of App Widget functionality.
 */
public class SmokeFreeWidget extends AppWidgetProvider {

  /**
   * Action of the self-broadcast built by getPendingSelfIntent and matched in onReceive.
   */
  private static final String ACTION_UPDATE_CLICK = "com.example.myapp.action.UPDATE_CLICK";
  /**
   * Key of the boolean extra set on the new-diary shortcut intent to MainActivity.
   */
  public static final String DIARY_FROM_WIDGET = "DIARY_FROM_WIDGET";

  /**
   * The order sets the cycle used by onReceive: 3 goes to 1, and 1 wraps back to 3.
   */
  private static final List<Integer> INFO_TYPES =
      Arrays.asList(3, 1);
  private PendingIntent mUpdateService = null;

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    for (int appWidgetId : appWidgetIds) {
      updateAppWidget(context, appWidgetManager, appWidgetId);
    }

    // schedule an alarm every minute
    if (mUpdateService == null) {
      Intent intent = new Intent(context, SmokeFreeWidgetService.class);
      // The first widget id is the extra. The request code is fixed, so onDisabled can rebuild an
      // equal PendingIntent when no widget id is left.
      intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[0]);
      mUpdateService =
          PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
    // Truncates the current time to the start of the hour. That trigger is already past, so the
    // first alarm fires right away and then repeats every 60,000 ms. RTC does not wake a sleeping
    // device.
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // Setting a repeating alarm again with an equal PendingIntent replaces the earlier one, so
    // repeated onUpdate calls keep a single alarm.
    alarmManager.setRepeating(AlarmManager.RTC, calendar.getTime().getTime(), 1000 * 60, mUpdateService);
  }

  @Override
  public void onEnabled(Context context) {
    super.onEnabled(context);
  }

  @Override
  public void onDisabled(Context context) {
    super.onDisabled(context);
    // Each broadcast gets a fresh receiver, so the field is usually null here. A PendingIntent
    // with the same service and request code matches the alarm set in onUpdate.
    if (mUpdateService == null) {
      mUpdateService = PendingIntent.getService(context, 0,
          new Intent(context, SmokeFreeWidgetService.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }
    if (mUpdateService != null) {
      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      alarmManager.cancel(mUpdateService);
    }
  }

  @Override
  public void onDeleted(Context context, int[] appWidgetIds) {
    super.onDeleted(context, appWidgetIds);
    // When the user deletes the widgets, delete the preference associated with it.
    for (int appWidgetId : appWidgetIds) {
      AppWidgetPreferences.deleteTypePref(context, appWidgetId);
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // The base class routes standard widget broadcasts to onUpdate, onDeleted, onEnabled and
    // onDisabled, so only the custom action is handled below.
    super.onReceive(context, intent);
    String action = intent.getAction();
    if (ACTION_UPDATE_CLICK.equals(action)) {
      // get the ID of widget we want to update
      int appWidgetId = 0;
      Bundle extras = intent.getExtras();
      if (extras != null) {
        appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
      }

      // INVALID_APPWIDGET_ID is 0, so an intent without extras also leaves appWidgetId at 0 and is
      // skipped.
      if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
        int type = AppWidgetPreferences.loadTypePref(context, appWidgetId);
        // indexOf returns -1 for a stored type not in INFO_TYPES, so newIndex becomes 0 and the
        // widget resets to type 3. For type 1, index 1 + 1 = 2 reaches the size and wraps to 0.
        int newIndex = INFO_TYPES.indexOf(type) + 1;
        if (newIndex >= INFO_TYPES.size()) {
          newIndex = 0;
        }
        AppWidgetPreferences.saveTypePref(context, appWidgetId, INFO_TYPES.get(newIndex));
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        updateAppWidget(context, appWidgetManager, appWidgetId);
      }
    }
  }

  /**
   * Static so the configuration activity can redraw a widget right after saving its type. With no
   * pref stored, the type defaults to 3.
   */
  static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
      int appWidgetId) {

    int type = AppWidgetPreferences.loadTypePref(context, appWidgetId);

    Intent mainActivityIntent = new Intent(context, MainActivity.class);
    // NEW_TASK is needed to start an activity from outside one. CLEAR_TOP brings an existing
    // MainActivity to the front instead of stacking another.
    mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    PendingIntent pendingMainActivityIntent = PendingIntent.getActivity(
        context, 0, mainActivityIntent, 0);

    Intent newDiaryEntryIntent = new Intent(context, MainActivity.class);
    newDiaryEntryIntent.putExtra(DIARY_FROM_WIDGET, true);
    newDiaryEntryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Request code 1 keeps this PendingIntent apart from the main one. Extras are ignored when
    // PendingIntents are matched, so an equal code would return the same intent without the diary
    // extra.
    PendingIntent pendingDiaryEntryIntent = PendingIntent.getActivity(
        context, 1, newDiaryEntryIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.smoke_free_widget);
    views.setOnClickPendingIntent(R.id.icon_home, pendingMainActivityIntent);
    views.setOnClickPendingIntent(R.id.button_info_type,
        getPendingSelfIntent(context, ACTION_UPDATE_CLICK, appWidgetId));
    views.setOnClickPendingIntent(R.id.btn_new_diary, pendingDiaryEntryIntent);
    // Type 1 shows the piggy icon and any other type shows the time icon.
    views.setImageViewResource(android.R.id.icon, iconIdByType(type));
    views.setTextViewText(android.R.id.title, SmokingInfoUtils.getFormattedTitle(type, context));
    views.setTextViewText(R.id.statistic_value, SmokingInfoUtils.getFormattedValue(type, context));

    // Pushes the whole view set, replacing what the widget showed before.
    appWidgetManager.updateAppWidget(appWidgetId, views);
  }

  private static @DrawableRes int iconIdByType(int type) {
    return type == 1 ? R.drawable.piggy : R.drawable.time;
  }

  private static PendingIntent getPendingSelfIntent(Context context, String action, int appWidgetId) {
    Intent intent = new Intent(context, SmokeFreeWidget.class);
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
    intent.setAction(action);
    // The widget id is the request code so each widget gets its own broadcast PendingIntent
    // carrying its own id. With flags 0, an existing match is reused unchanged.
    return PendingIntent.getBroadcast(context, appWidgetId, intent, 0);
  }
}
