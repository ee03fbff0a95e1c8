/*
 * Shows the lapse screen, where two buttons lead either straight to the lapse tips or, through a
 * date picker and then a time picker, to saving a new quit date and time before the tips. Both
 * paths open the tips as a bundled HTML asset in HelpWebViewActivity and then finish this
 * activity.
 */
package com.garmerio.smokefree.ui.main.smoked;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.ui.preferences.HelpWebViewActivity;

public class HaveSmokedActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_have_smoked);
        GALogEvent.logScreen(this, "HaveSmoked");

        // Both buttons share this activity as listener, and onClick branches on the view id.
        findViewById(R.id.btnContinue).setOnClickListener(this);
        findViewById(R.id.btnReset).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btnReset:
                changeQuitDate();
                break;
            case R.id.btnContinue:
                // get tips
                openWebViewActivity("file:///android_asset/" + getString(R.string.tips_for_lapses_html),
                        getString(R.string.tips_for_lapses_title));
                break;
        }
    }

    private void changeQuitDate() {
        // The time picker is opened from inside the date callback, so the chosen year, month and
        // day are still in scope when the time arrives.
        SmokingUtils.showQuitDateDatePicker(this, (view, year, month, day) -> {
            // show time picker
            SmokingUtils.showQuitDateTimePicker(this, (timePicker, hourOfDay, minute) -> {
                // Runs only after both pickers are confirmed; the picker month is treated as
                // zero-based and shifted by one before storing, e.g. 2 is saved as 3.
                SmokingUtils.setQuitDateAndTime(this, year, month + 1, day, hourOfDay, minute, true);
                openWebViewActivity("file:///android_asset/" + getString(R.string.tips_for_lapses_html),
                        getString(R.string.tips_for_lapses_title));
            });
        });
    }

    private void openWebViewActivity(String urlToLoad, String title) {
        Intent intent = new Intent(this, HelpWebViewActivity.class);
        intent.putExtra("urlToLoad", urlToLoad);
        intent.putExtra("title", title);

        startActivity(intent);
        // Finishing right after starting the tips screen removes this activity from the back
        // stack, so pressing back from the tips does not return here.
        finish();
    }
}
