/*
 * Entry screen that runs on every launch. It enables automatic Parse users, tags the current user
 * as an Android user with the app version, and saves that in the background. If the
 * "HAS_FILLED_ABOUT_YOU" preference is set, it forwards to MainActivity and closes itself.
 * Otherwise it shows a disclaimer page from the app's assets, and the accept button opens
 * AboutYouActivity.
 */
package com.garmerio.smokefree.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.ui.aboutyou.AboutYouActivity;
import com.garmerio.smokefree.ui.main.MainActivity;

public class LaunchDisclaimerActivity extends AppCompatActivity implements View.OnClickListener {

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_laucher);
		GALogEvent.logScreen(this, "LaunchDisclaimer");
		// Called before getCurrentUser so that an anonymous user exists for the puts below.
		ParseUser.enableAutomaticUser();
		// Default fields
		ParseUser.getCurrentUser().put("isAndroidUser", true);
		ParseUser.getCurrentUser().put("AndroidAppVersion", Utils.getVersionName(getPackageManager(), getPackageName()));
		ParseUser.getCurrentUser().saveInBackground(new SaveCallback() {
			@Override public void done(ParseException e) {
				// Logs at debug level whether or not the save failed; e is null on success.
				Log.d("SmokeFreeAndroid", "LaunchDisclaimerActivity", e);
			}
		});

		// The preference defaults to false, so a fresh install always sees the disclaimer.
		if (hasAnsweredAboutYou()) {
			startActivity(new Intent(this, MainActivity.class));
			// Finishing here removes this screen from the back stack, so Back from MainActivity
			// does not return to it.
			finish();
		} else {
			WebView webView = findViewById(R.id.webview);
			// The asset file name comes from a string resource, so each localised resource can
			// point at a different HTML file.
			webView.loadUrl("file:///android_asset/" + getString(R.string.what_youve_agreed_to_html));
			Button button = findViewById(R.id.button_accept);
			button.setOnClickListener(this);
		}
	}

	private boolean hasAnsweredAboutYou() {
		SharedPreferences sharedPrefsFile = getSharedPreferences("smokefreeprefs", Context.MODE_PRIVATE);
		return sharedPrefsFile.getBoolean("HAS_FILLED_ABOUT_YOU", false);
	}

	@Override public void onClick(View v) {
		// This screen is not finished here, so Back from AboutYouActivity returns to the
		// disclaimer.
		startActivity(new Intent(this, AboutYouActivity.class));
	}
}
