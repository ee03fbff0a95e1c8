/*
 * Builds a help menu as a preference screen from an XML resource, using the "smokefreeprefs"
 * shared preferences file. The fragment registers itself as the click listener for eight known
 * keys. On a click it either shows the open-source licences dialog or starts HelpWebViewActivity
 * with a URL and the preference's title. Most keys map to HTML files in the bundled help assets,
 * while "latest_news" maps to an HTTPS page on the app's web host.
 */
package com.garmerio.smokefree.ui.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.text.TextUtils;

import com.garmerio.smokefree.R;

import de.psdev.licensesdialog.LicensesDialog;

public class HelpFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {
	@Override
	public void onCreatePreferences(Bundle bundle, String rootKey) {
		setHasOptionsMenu(true);
		getPreferenceManager().setSharedPreferencesName("smokefreeprefs");
		addPreferencesFromResource(R.xml.prefs_help);
		initialiseClickListeners();
	}

	private void initialiseClickListeners() {
		initialiseClickListener("latest_news");
		initialiseClickListener("nrt");
		initialiseClickListener("researching_next");
		initialiseClickListener("implementation_intentions");
		initialiseClickListener("acknowledgments");
		initialiseClickListener("references");
		initialiseClickListener("what_agreed");
		initialiseClickListener("open_source");
	}

	/**
	 * Keys missing from the inflated XML are skipped silently, so removing a preference from the
	 * resource needs no change here.
	 */
	private void initialiseClickListener(String pref) {
		Preference resetPref = findPreference(pref);
		if (resetPref != null) {
			resetPref.setOnPreferenceClickListener(this);
		}
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		boolean result = true;
		// Stays null for any key outside the handled set, which makes the method report the click
		// as unhandled.
		String urlToLoad = null;
		if (preference.getKey().equals("nrt")) {
			urlToLoad = "file:///android_asset/help/" + getString(R.string.nrt_html);
		} else if (preference.getKey().equals("latest_news")) {
			urlToLoad = "https://" + getString(R.string.smokefreeapp_url) + "/"
					+ getString(R.string.latest_news_html);
		} else if (preference.getKey().equals("researching_next")) {
			urlToLoad = "file:///android_asset/help/" + getString(R.string.researching_next_html);
		} else if (preference.getKey().equals("implementation_intentions")) {
			urlToLoad = "file:///android_asset/help/"
					+ getString(R.string.implementation_intentions_html);
		} else if (preference.getKey().equals("acknowledgments")) {
			urlToLoad = "file:///android_asset/help/" + getString(R.string.acknowledgements_html);
		} else if (preference.getKey().equals("references")) {
			urlToLoad = "file:///android_asset/help/" + getString(R.string.references_html);
		} else if (preference.getKey().equals("what_agreed")) {
			urlToLoad = "file:///android_asset/help/"
					+ getString(R.string.what_youve_agreed_to_html);
		} else if (preference.getKey().equals("open_source")) {
			// The licences dialog is shown in place, and the method returns early so no web-view
			// screen is started.
			new LicensesDialog.Builder(getContext())
					.setNotices(R.raw.open_source_notices)
					.setIncludeOwnLicense(true)
					.setDividerColorId(R.color.primary)
					.setThemeResourceId(R.style.AlertDialogStyle)
					.build()
					.showAppCompat();
			return result;
		}

		// TextUtils.isEmpty treats null as empty, so unknown keys reach the false branch instead
		// of launching an activity.
		if (!TextUtils.isEmpty(urlToLoad)) {
			Intent intent = new Intent(getActivity(), HelpWebViewActivity.class);
			intent.putExtra(HelpWebViewActivity.KEY_URL, urlToLoad);
			// getTitle() must not be null here because toString() is called on it. The title
			// becomes the heading of the web-view screen.
			intent.putExtra(HelpWebViewActivity.KEY_TITLE, preference.getTitle().toString());
			startActivity(intent);
		} else {
			result = false;
		}
		return result;
	}
}
