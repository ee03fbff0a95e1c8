/*
 * Shows a prompt asking the user to leave a review. Pressing its button opens the app's store page
 * through Utils.openMarketPage, records the rate-prompt and left-review flags, and then navigates
 * up to the parent activity. The action-bar Up arrow navigates up the same way without setting any
 * flags.
 */
package com.garmerio.smokefree.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.MenuItem;
import android.view.View;

import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;

public class ReviewActivity extends AppCompatActivity implements View.OnClickListener {
	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_review);
		GALogEvent.logScreen(this, "Review");

		Utils.initialiseDialogWhenLarge(this, getString(R.string.review_title));

		AppCompatButton button = findViewById(R.id.button_leave_review);
		button.setOnClickListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retval = true;
		// The Up arrow is consumed here and returns true; every other item is passed to the
		// superclass.
		if (item.getItemId() == android.R.id.home) {
			Intent upIntent = NavUtils.getParentActivityIntent(this);
			upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			NavUtils.navigateUpTo(this, upIntent);
		} else {
			retval = super.onOptionsItemSelected(item);			}
		return retval;
	}

	@Override public void onClick(View v) {
		if (v.getId() == R.id.button_leave_review) {
			// The store page opens first, and the flags below are recorded as soon as it is
			// requested, without checking whether a review was actually left.
			Utils.openMarketPage(this);
			SmokingUtils.setCheckRatePrompt(this);
			Prefs.setLeaveReview(this);
			// Simulate going back
			Intent upIntent = NavUtils.getParentActivityIntent(this);
			// CLEAR_TOP makes navigateUpTo go back to an existing parent instance instead of
			// stacking a new one above this screen.
			upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			NavUtils.navigateUpTo(this, upIntent);
		}
	}
}
