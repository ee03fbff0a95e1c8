/*
 * Hosts the smoker-details form and moves to the questions step when it completes. Completion
 * saves the details, sets a preference flag, and hands off to SmokerQuestionsActivity, whose own
 * start can skip on to CongratsActivity.
 */
package com.garmerio.smokefree.ui.experiment;

import android.content.Context;
import android.os.Bundle;

import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.ParseUtils;
import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.ui.ActivityStarter;
import com.garmerio.smokefree.ui.BaseActivity;

public class SmokerDetailsActivity extends BaseActivity implements
        SmokerDetailsView.ActivityActions {

    /**
     * Once the details flag is set, callers go straight to the questions step instead of seeing
     * this form again.
     */
    public static void start(Context context) {
        if (Prefs.isDetailsFinished(context)) {
            SmokerQuestionsActivity.start(context);
        } else {
            ActivityStarter.with(context, SmokerDetailsActivity.class)
                    .start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_smoker_details);
        GALogEvent.logScreen(this, "SmokerDetails");
    }

    @Override
    public void openNextQuestionScreen(SmokerInfoData data) {
        ParseUtils.saveSmokerDetails(data);
        Prefs.setDetailsFinished(this);
        SmokerQuestionsActivity.start(this);
        // Finishing removes this form from the back stack, so Back does not return to it.
        finish();
    }
}
