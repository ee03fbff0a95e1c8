/*
 * Displays a help page in a WebView with JavaScript enabled, taking the page URL and the screen
 * title from intent extras under KEY_URL and KEY_TITLE. Links inside the page can use three custom
 * prefixes that the inner client intercepts. "email:" opens a mail intent, "url:" opens the
 * decoded address in an external viewer, and "intent:" opens an app screen by name. Any other link
 * is left for the WebView to load itself. Up navigation returns to the parent activity.
 */
package com.garmerio.smokefree.ui.preferences;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.parse.ParseUser;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import timber.log.Timber;

public class HelpWebViewActivity extends AppCompatActivity {

	public static final String KEY_URL = "urlToLoad";
	public static final String KEY_TITLE = "title";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);

		// getExtras() returns null when the caller supplied no extras, so this screen must be
		// started with both keys set, as HelpFragment does.
		Bundle args = getIntent().getExtras();
		String urlToLoad = args.getString(KEY_URL);
		String title = args.getString(KEY_TITLE);

		Utils.initialiseDialogWhenLarge(this, title, R.id.root_view);

		WebView webview = (WebView) this.findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl(urlToLoad);
		webview.setWebViewClient(new RedirectWebViewClient());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
			case android.R.id.home:
				Intent upIntent = NavUtils.getParentActivityIntent(this);
				// FLAG_ACTIVITY_CLEAR_TOP reuses an existing parent instance and clears the
				// screens above it, instead of stacking a new copy on top.
				upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				NavUtils.navigateUpTo(this, upIntent);
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}


	private class RedirectWebViewClient extends WebViewClient {

		private final static String APP_SCHEME_EMAIL_ADDRESS = "email:";
		private final static String APP_SCHEME_URL = "url:";
		private final static String APP_SCHEME_INTENT = "intent:";

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean result = true;
			// Returning true tells the WebView the link was handled here, so it does not navigate
			// to it.
			if (url.startsWith(APP_SCHEME_EMAIL_ADDRESS)) {
				String emailAddress = decodeUrl(url, APP_SCHEME_EMAIL_ADDRESS);
				if (!TextUtils.isEmpty(emailAddress)) {
					String userId = "";
					if (ParseUser.getCurrentUser() != null) {
						userId = ParseUser.getCurrentUser().getObjectId();
					}
					Intent emailIntent;
					// An address containing "opt-out" gets the opt-out subject and a body
					// formatted with the user id, which stays empty when no Parse user is signed
					// in. Other addresses get the feedback subject and an empty body.
					if (emailAddress.contains("opt-out")) {
						emailIntent = Utils.getEmailIntent(emailAddress, getString(R.string.opt_out),
								String.format(getString(R.string.please_remove_data_format), userId));
					} else {
						emailIntent = Utils.getEmailIntent(emailAddress, getString(R.string.feedback_subject,
								"2.9.9 e0b1d29a"), "");
					}
					startActivity(emailIntent);
				}
			} else if(url.startsWith(APP_SCHEME_URL)) {
				String externalUrl = decodeUrl(url, APP_SCHEME_URL);
				if (!TextUtils.isEmpty(externalUrl)) {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl));
					startActivity(i);
				} else {
					// Returning false when the decoded address is empty lets the WebView try to
					// load the raw link itself.
					result = false;
				}
			} else if(url.startsWith(APP_SCHEME_INTENT)) {
				Utils.openActivityByName(HelpWebViewActivity.this, decodeUrl(url, APP_SCHEME_INTENT));
			} else {
				result = false;
			}

			return result;
		}

		/**
		 * Strips the prefix and URL-decodes the rest as UTF-8, so "url:a%20b" yields "a b". It
		 * returns null only if the UTF-8 charset is reported as unsupported.
		 */
		private String decodeUrl(String url, String scheme) {
			String encodedUrl = null;
			try {
				encodedUrl = URLDecoder.decode(url.substring(scheme.length()), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				Timber.e(e, "Failed to decode url " + url + " scheme " + scheme);
			}
			return encodedUrl;
		}
	}
}
