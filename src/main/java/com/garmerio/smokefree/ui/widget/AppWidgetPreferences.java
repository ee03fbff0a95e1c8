package com.garmerio.smokefree.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;

public class AppWidgetPreferences {

  /**
   * Per-widget settings share one preferences file.
   */
  private static final String PREFS_NAME = "com.garmerio.smokefree.ui.widget.SmokeFreeWidget";
  private static final String PREF_PREFIX_KEY = "smokefreewidget_";

  // Write the type pref to the SharedPreferences object for this widget
  static void saveTypePref(Context context, int appWidgetId, int type) {
    SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
    // The key embeds the widget id, for example "smokefreewidget_42", so each widget keeps its own
    // type.
    prefs.putInt(PREF_PREFIX_KEY + appWidgetId, type);
    prefs.apply();
  }

  // Read the type pref from the SharedPreferences object for this widget.
  static int loadTypePref(Context context, int appWidgetId) {
    SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
    // Type 3 is the default for widgets that have none saved, matching the first entry the widget
    // cycles through.
    return prefs.getInt(PREF_PREFIX_KEY + appWidgetId, 3);
  }

  static void deleteTypePref(Context context, int appWidgetId) {
    SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
    prefs.remove(PREF_PREFIX_KEY + appWidgetId);
    prefs.apply();
  }
}
