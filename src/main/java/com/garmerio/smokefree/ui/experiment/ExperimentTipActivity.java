/*
 * Shows one random experiment tip. When its button is pressed, it continues to the smoked screen
 * if the HAS_SMOKED extra was true, or otherwise to the main screen on pager index 2 in a fresh
 * task. Either way, this screen finishes.
 */
package com.garmerio.smokefree.ui.experiment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.ui.BaseActivity;
import com.garmerio.smokefree.ui.main.MainActivity;
import com.garmerio.smokefree.ui.main.smoked.HaveSmokedActivity;

public class ExperimentTipActivity extends BaseActivity {
    public static final String HAS_SMOKED = "has_smoked";
    /**
     * False unless the starting intent carries a true HAS_SMOKED extra.
     */
    private boolean isSmoked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experiment_tip);
        GALogEvent.logScreen(this, "ExperimentTip");
        Button btn = (Button) findViewById(R.id.btnDone);
        btn.setOnClickListener((v) -> onReady());
        if (getIntent() != null && getIntent().hasExtra(HAS_SMOKED)) {
            isSmoked = getIntent().getBooleanExtra(HAS_SMOKED, false);
        }
        TextView tvTipMessage = (TextView) findViewById(R.id.tvTipMessage);
        tvTipMessage.setText(ExperimentUtils.getRandomTipByCategory(this));
    }

    private void onReady() {
        goNext();
    }

    private void goNext() {
        if (isSmoked) {
            startActivity(new Intent(this, HaveSmokedActivity.class));
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("pager_index", 2);
            // Clearing the task leaves the main screen as the only activity, so pressing back does
            // not return to earlier screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }
}
