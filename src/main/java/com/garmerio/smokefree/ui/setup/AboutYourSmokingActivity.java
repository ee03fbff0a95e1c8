/*
 * Shows the smoking questions layout and, once the view asks to finish, moves on to the next
 * screen.
 */
package com.garmerio.smokefree.ui.setup;

import android.content.Context;
import android.os.Bundle;

import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.ui.ActivityStarter;
import com.garmerio.smokefree.ui.BaseActivity;
import com.garmerio.smokefree.ui.experiment.SmokerDetailsActivity;
import com.garmerio.smokefree.ui.main.MainActivity;

public class AboutYourSmokingActivity extends BaseActivity implements AboutYourSmokingView.ActivityActions {
    public static void start(Context context) {
        ActivityStarter.with(context, AboutYourSmokingActivity.class).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_about_your_smoking);
        GALogEvent.logScreen(this, "AboutYourSmoking");
    }

    @Override
    public void startMain() {
        // Users who accepted the experiment first fill in smoker details, and everyone else goes
        // straight to the main screen. In both cases this screen finishes, so it is not left on
        // the back stack.
        if (Prefs.isExperimentAccepted(this)) {
            SmokerDetailsActivity.start(this);
        } else {
            MainActivity.start(this);
        }
        finish();
    }
}
