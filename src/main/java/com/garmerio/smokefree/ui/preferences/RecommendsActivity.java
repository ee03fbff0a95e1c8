/*
 * Shows a bundled HTML recommendations page in a WebView and hands every link the page tries to
 * open to an external viewer. Before opening a link, it records the clicked URL as a Parse
 * "outBound" object saved in the background. Up navigation returns to the parent activity and
 * clears the screens above it.
 */
package com.garmerio.smokefree.ui.preferences;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;
import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.R;

public class RecommendsActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommends);
		GALogEvent.logScreen(this, "Recommends");

		WebView webView = (WebView) findViewById(R.id.wvRecommends);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.loadUrl("file:///android_asset/" + getString(R.string.recommends_html));
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The tracking save runs asynchronously, so the external viewer opens without
				// waiting for it to finish.
				trackLinkClick(url);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				// Returning true keeps the WebView on the recommendations page, because every link
				// is handled externally.
				return true;
			}
		});

	}

	private void trackLinkClick(String url) {
		ParseObject successStories = new ParseObject("outBound");
		successStories.put("link", url);
		// The callback only writes a debug log with whatever exception it receives, so a failed
		// save is not retried and does not block the user.
		successStories.saveInBackground(new SaveCallback() {

			@Override
			public void done(ParseException e) {
				Log.d("SmokeFreeAndroid", "outBound", e);
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		if (item.getItemId() == android.R.id.home) {
			// This is called when the Home (Up) button is pressed
			// in the action bar.
			Intent upIntent = NavUtils.getParentActivityIntent(this);
			// Clears the screens above an existing parent instance instead of creating another
			// one.
			upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			NavUtils.navigateUpTo(this, upIntent);
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
