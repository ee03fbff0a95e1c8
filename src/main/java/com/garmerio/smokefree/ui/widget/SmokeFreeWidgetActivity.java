package com.garmerio.smokefree.ui.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.garmerio.smokefree.R;

/**
 * The configuration screen for the {@link SmokeFreeWidget SmokeFreeWidget} AppWidget.
 */
public class SmokeFreeWidgetActivity extends AppCompatActivity {

  private int mAppWidgetId;

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);

    // Set first so that leaving the screen any way other than the add button cancels placing the
    // widget.
    setResult(RESULT_CANCELED);

    setContentView(R.layout.smoke_free_widget_configure);

    // Find the widget id from the intent.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      mAppWidgetId = extras.getInt(
          AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }
    // If this activity was started with an intent without an app widget ID, finish with an error.
    if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
      finish();
      // The return keeps the rest of onCreate from running without a valid widget id.
      return;
    }

    // get the current saved widget type (default or previously selected)
    int currentType = AppWidgetPreferences.loadTypePref(this, mAppWidgetId);
    // set default button selection
    RadioGroup radioGroup = (RadioGroup) findViewById(R.id.info_type_radio_group);
    // Any saved type other than 3 selects the saved-money option.
    radioGroup.check(currentType == 3
        ? R.id.time_without_smoking : R.id.saved_money);

    findViewById(R.id.add_button).setOnClickListener(view -> {
      // Type 3 is used unless saved money is checked, which gives type 1.
      int type = 3;
      if (radioGroup.getCheckedRadioButtonId() == R.id.saved_money) {
        type = 1;
      }

      // save preference
      AppWidgetPreferences.saveTypePref(this, mAppWidgetId, type);

      // Push widget update to surface with newly set type
      AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
      // The type is saved first because updateAppWidget reads it back from preferences.
      SmokeFreeWidget.updateAppWidget(this, appWidgetManager, mAppWidgetId);

      // Make sure we pass back the original appWidgetId
      Intent resultValue = new Intent();
      // The host expects the widget id in the result before it adds the widget.
      resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
      setResult(RESULT_OK, resultValue);
      finish();
    });
  }
}
