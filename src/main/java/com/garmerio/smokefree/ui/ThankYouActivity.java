/*
 * Shows the thank-you screen that follows a survey, where tapping the "done" text closes it. When
 * the "bShowPrompt" extra is true, it inflates a rating prompt into the root layout and wires up
 * its buttons: yes opens ReviewActivity and no opens FeedbackActivity. Neither button finishes
 * this screen, so it is still there when the user comes back.
 */
package com.garmerio.smokefree.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.R;

public class ThankYouActivity extends AppCompatActivity implements View.OnClickListener {

    private View mRatePrompt;
    private LinearLayout rootLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        GALogEvent.logScreen(this, "ThankYou");

        rootLayout = (LinearLayout) findViewById(R.id.root_linearlayout);
        View doneText = rootLayout.findViewById(R.id.text_done);
        doneText.setOnClickListener(this);

        Intent intent = getIntent();
        // A missing extra reads as false, so the prompt is only added when the caller asks for it.
        if (intent.getBooleanExtra("bShowPrompt", false)) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // The view is inflated without a parent, and addView then attaches it to the root
            // LinearLayout.
            mRatePrompt = inflater.inflate(R.layout.view_rating_prompt, null);
            rootLayout.addView(mRatePrompt);

            AppCompatButton yesButton = (AppCompatButton) mRatePrompt.findViewById(R.id.button_yes);
            yesButton.setOnClickListener(this);
            AppCompatButton noButton = (AppCompatButton) mRatePrompt.findViewById(R.id.button_no);
            noButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_done) {
            finish();
        } else if (v.getId() == R.id.button_yes) {
            startActivity(new Intent(this, ReviewActivity.class));
        } else if (v.getId() == R.id.button_no) {
            startActivity(new Intent(this, FeedbackActivity.class));
        }
    }
}
