/*
 * Routes the user past a congratulations screen that is shown only until it is closed once.
 * Closing it marks it closed, so later start calls go straight to the five-question quiz when it
 * is pending, or to the main screen otherwise.
 */
package com.garmerio.smokefree.ui.experiment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.garmerio.smokefree.ParseUtils;
import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.databinding.ViewCongratsBinding;
import com.garmerio.smokefree.ui.ActivityStarter;
import com.garmerio.smokefree.ui.BaseActivity;
import com.garmerio.smokefree.ui.experiment.quiz.QuizFiveActivity;
import com.garmerio.smokefree.ui.main.MainActivity;

public class CongratsActivity extends BaseActivity {

    /**
     * Repeats the routing of goNext, so a screen that was already closed is skipped without being
     * opened.
     */
    public static void start(Context context) {
        if (Prefs.isCongratsClosed(context)) {
            if (ExperimentUtils.isQuizPending(context)) {
                QuizFiveActivity.start(context);
            } else {
                MainActivity.start(context);
            }
        } else {
            ActivityStarter.with(context, CongratsActivity.class).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewCongratsBinding binding = DataBindingUtil.setContentView(this, R.layout.view_congrats);
        binding.btnReady.setOnClickListener((v) -> onReady());
        binding.btnNotReady.setOnClickListener((v) -> onNotReady());
    }

    private void onReady() {
        goNext();
    }

    private void onNotReady() {
        // Records the not-ready answer before moving on; apart from this, both buttons lead to the
        // same next screen.
        ParseUtils.saveNotReady();
        goNext();
    }

    private void goNext() {
        // Stored before navigating, so any start call made afterwards skips this screen.
        Prefs.setCongratsClosed(this);
        if (ExperimentUtils.isQuizPending(this)) {
            QuizFiveActivity.start(this);
        } else {
            MainActivity.start(this);
        }
        finish();
    }
}
