/*
 * Collects an optional reply address and a feedback message, and sends them when the send button
 * is pressed. Sending only starts when Utils.isNetworkAvailable reports a connection: the text is
 * passed to Utils.sendEmail on a background thread, two SmokingUtils flags are recorded, and the
 * screen navigates up to its parent. A text watcher on the message field scrolls so the send
 * button stays in view, and the action-bar Up arrow navigates to the parent the same way.
 */
package com.garmerio.smokefree.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {

	private AppCompatEditText mEmailEditText;
	private AppCompatEditText mFeedbackEditText;
	/**
	 * Package-visible because the anonymous text watcher's posted runnable reads both of these
	 * fields after onCreate returns.
	 */
	ScrollView mRootScrollView;
	AppCompatButton mSendFeedbackButton;
	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		GALogEvent.logScreen(this, "Feedback");
		Utils.initialiseDialogWhenLarge(this, getString(R.string.feedback));
		mRootScrollView = (ScrollView) findViewById(R.id.root_scroll_view);
		mSendFeedbackButton = (AppCompatButton) findViewById(R.id.button_send_feedback);
		mSendFeedbackButton.setOnClickListener(this);
		mEmailEditText = (AppCompatEditText) findViewById(R.id.text_email);
		mFeedbackEditText = (AppCompatEditText) findViewById(R.id.text_feedback);
		// Only afterTextChanged acts; the other two callbacks are required by TextWatcher and left
		// empty.
		mFeedbackEditText.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override public void afterTextChanged(Editable s) {
				// post queues the scroll to run later on the UI thread, after the text-change
				// callback, rather than scrolling inside it.
				mRootScrollView.post(() -> mRootScrollView.smoothScrollTo(0, mSendFeedbackButton.getBottom()));
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retval = true;
		// Returning true marks the Up arrow as handled; FLAG_ACTIVITY_CLEAR_TOP makes navigateUpTo
		// return to an existing parent by removing the activities above it.
		if (item.getItemId() == android.R.id.home) {
			Intent upIntent = NavUtils.getParentActivityIntent(this);
			upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			NavUtils.navigateUpTo(this, upIntent);
		} else {
			retval = super.onOptionsItemSelected(item);			}
		return retval;
	}

	@Override public void onClick(View v) {
		if (v.getId() == R.id.button_send_feedback) {

			// When offline, only a toast is shown and the screen stays open with the typed text
			// kept.
			if (!Utils.isNetworkAvailable(FeedbackActivity.this)) {
				Toast toast = Toast.makeText(FeedbackActivity.this, "No internet conection!",
						Toast.LENGTH_SHORT);
				toast.show();
			} else {
				// Fall back to a no-reply sender when no valid address was entered
				String email = "noreply@mail.example";
				// The typed address replaces the default sender only when the whole text matches
				// Patterns.EMAIL_ADDRESS; an empty field or "abc" keeps the default.
				if (android.util.Patterns.EMAIL_ADDRESS.matcher(mEmailEditText.getText().toString()).matches()) {
					email = mEmailEditText.getText().toString();
				}
				// The anonymous Thread can only capture final locals, so the chosen values are
				// copied here.
				final String emailString = email;
				final String message = mFeedbackEditText.getText().toString();
				// Sending runs off the UI thread, and any exception is only printed, so the user
				// gets no failure notice.
				Thread t = new Thread() {

					public void run() {
						try {
							Utils.sendEmail("Feedback from android feedback form",
									message, emailString, getResources().getString(R.string.feedback_dest_email));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
				t.start();
				// These flags are set right after the thread starts, without waiting for the send
				// to finish.
				SmokingUtils.setCheckRatePrompt(FeedbackActivity.this);
				SmokingUtils.setFeedbackChoosen(this);
				// Simulate going back
				Intent upIntent = NavUtils.getParentActivityIntent(this);
				upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				NavUtils.navigateUpTo(this, upIntent);
			}
		}
	}
}
