/*
 * Hosts the smoker-questions screen, the step after the details form. On completion it saves the
 * answers via ParseUtils, sets a preference flag and opens CongratsActivity.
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

public class SmokerQuestionsActivity extends BaseActivity implements
        SmokerQuestionsView.ActivityActions {

    /**
     * Once the questions flag is set, callers skip straight to CongratsActivity.
     */
    public static void start(Context context) {
        if (Prefs.isQuestionsFinished(context)) {
            CongratsActivity.start(context);
        } else {
            ActivityStarter.with(context, SmokerQuestionsActivity.class)
                    .start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_smoker_questions);
        GALogEvent.logScreen(this, "SmokerQuestions");
    }

    @Override
    public void finishQuestions(SmokerAnswers data) {
        ParseUtils.saveExperimentQuestionsData(data);
        // The flag is set only after the save call returns, so a save that throws leaves it unset
        // and the questions are shown again on the next start.
        Prefs.setQuestionsFinished(this);
        CongratsActivity.start(this);
        finish();
    }
}
