/*
 * Shows an opt-out screen with an email text view. Tapping it opens a chooser for a mail app, with
 * a prefilled message asking for the user's data to be removed, tagged in brackets with the
 * current Parse user's object id.
 */
package com.garmerio.smokefree.ui.preferences;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.parse.ParseUser;
import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.Utils;

public class OptOutActivity extends AppCompatActivity {
	private TextView email;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.opt_out_layout);
		GALogEvent.logScreen(this, "OptOut");
		// The listener reads the user id at tap time rather than at creation, so it reflects
		// whoever is signed in when the message is composed.
		email = (TextView) findViewById(R.id.opt_out_email);

		email.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email
				// addresses.
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
						"mailto", "opt-out@mail.example", null));
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Opt Out");
				emailIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								"Please remove all my data from your experiment."
										+ "["
										+ ParseUser.getCurrentUser().getObjectId()
										+ "]");
				startActivity(Intent.createChooser(emailIntent, "Select method"));
			}
		});
		Utils.initialiseDialogWhenLarge(this, getString(R.string.opt_out));
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
