/*
 * Hosts the experiment invitation view and carries out the user's decision. Accepting assigns a
 * random group, stores the acceptance and turns on tip alerts. Declining marks the user as out of
 * the experiment and reports group 0. Either way, setup continues to the smoking questions and
 * this screen finishes. start skips the screen entirely once the experiment has been accepted.
 */
package com.garmerio.smokefree.ui.experiment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.ParseUtils;
import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.ui.ActivityStarter;
import com.garmerio.smokefree.ui.BaseActivity;
import com.garmerio.smokefree.ui.setup.AboutYourSmokingActivity;

/**
 * @see ExperimentInfoView
 */
public class ExperimentInfoActivity extends BaseActivity implements ExperimentInfoView.ActivityActions {
    /**
     * Intent extra; when it is true, the accept and decline section is left as the layout defines
     * it instead of being made visible.
     */
    public static final String BUTTONS_HIDDEN = "buttons_hidden";

    public static void start(Context context) {
        if (Prefs.isExperimentAccepted(context)) {
            AboutYourSmokingActivity.start(context);
        } else {
            ActivityStarter.with(context, ExperimentInfoActivity.class).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_experiment_info);
        GALogEvent.logScreen(this, "ExperimentInfo");
        boolean showButtons = true;
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras() != null) {
                showButtons = !getIntent().getBooleanExtra(BUTTONS_HIDDEN, false);
            }
        }
        // This is the only place the buttons section is changed; nothing here ever hides it.
        if (showButtons) {
            findViewById(R.id.buttons_section).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAccepted() {
        ExperimentUtils.setExperimentGroup(this);
        Prefs.setExperimentAccepted(this);
        // by default, all groups receive tip alerts
        ExperimentUtils.setTipAlerts(this, true);
        resumeSetup();
    }

    @Override
    public void setDeclined() {
        // Only the experiment flag and the reported group change here; the group stored in Prefs
        // is left as it was.
        Prefs.setInExperiment(this, false);
        ParseUtils.setExperimentGroup(ExperimentUtils.GROUP_0);
        resumeSetup();
    }

    private void resumeSetup() {
        AboutYourSmokingActivity.start(this);
        finish();
    }

}
