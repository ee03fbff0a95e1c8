/*
 * Shows the experiment settings layout and logs a screen view named ExperimentSettings each time
 * the activity is created.
 */
package com.garmerio.smokefree.ui.preferences;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.R;

public class ExperimentSettingsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experiment_setting);
        GALogEvent.logScreen(this, "ExperimentSettings");
    }
}
