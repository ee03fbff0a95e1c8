/*
 * Shows the app's "about" settings screen from a preference XML and sends taps on its entries to
 * external links, markdown screens or navigation, logging analytics in a background coroutine. The
 * preferences are inflated and their click listeners wired in onCreatePreferences, before the view
 * exists. Once the view is created, each account emission from the view model rewrites the version
 * title and makes the opt-out entry visible. A toolbar menu offers sharing: an app link is fetched
 * off the main thread and then handed to the share extension on the main thread.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountViewModel
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.settings.analytics.SettingsAnalyticsTracker
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.extensions.shareDownloadableAppLink
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.tools.links.MarkdownHelper
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutThisAppFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {
    /**
     * Injected lazily by Koin, so it is resolved on first use.
     */
    private val externalLinkHandler by inject<ExternalLinkHandler>()
    private val analyticsTracker: SettingsAnalyticsTracker by inject()
    private val accountViewModel: AccountViewModel by viewModel()

    override fun onCreatePreferences(
        savedInstanceState: Bundle?,
        rootKey: String?
    ) {
        // Without this, onCreateOptionsMenu is never called and the share item does not appear.
        setHasOptionsMenu(true)
        preferenceManager.apply {
            // A null data store makes the preferences read and write this named shared preferences
            // file.
            sharedPreferencesName = "smokefreeprefs"
            preferenceDataStore = null
        }
        // Must run before the listeners are wired: findPreference returns null for keys that are
        // not yet inflated, and the safe calls would then skip them.
        addPreferencesFromResource(R.xml.main_settings_about_this_app)
        initialiseClickListeners()

        // Only an initial title: onAccount replaces it with appVersionFormat's text once an
        // account emission arrives.
        findPreference<Preference>("about_app_version")?.title = "v" +
            "6.4.52" + " (" + 6452006 + ")" + " " +
            "production".capitalize(Locale.ROOT) + " | v" + Build.VERSION.SDK_INT + " | A | "
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using viewLifecycleOwner stops updates when the view is destroyed, even while the
        // fragment instance is still retained.
        accountViewModel.observeAccount().observe(viewLifecycleOwner) { onAccount(it) }
    }

    private fun onAccount(account: AccountEntity?) {
        findPreference<Preference>("about_app_version")?.title = appVersionFormat()
        displayOptOut()
    }

    /**
     * Builds the settings_about_this_app string, a space, then "6.4.52 (6452006) Firebase".
     */
    private fun appVersionFormat() = getString(R.string.settings_about_this_app) + " " +
        "6.4.52".replace("-core", "") + " (" + 6452006 +
        ") " + "Firebase"

    private fun initialiseClickListener(key: String) {
        // A key that is absent from the XML is ignored through the safe call.
        findPreference<Preference>(key)?.onPreferenceClickListener = this
    }

    private fun initialiseClickListeners() {
        initialiseClickListener("references")
        initialiseClickListener("privacy_policy")
        initialiseClickListener("terms_and_conditions")
        initialiseClickListener("a11n")
        initialiseClickListener("rate_on_google_play")
        initialiseClickListener("see_us_on_facebook")
        initialiseClickListener("follow_us_on_twitter")
        disablePreference("clinic_guidelines")
        initialiseClickListener("opt_out")
    }

    private fun disablePreference(key: String) {
        // Both hides the entry and clears its listener, so it cannot be clicked even if it is
        // shown again later.
        findPreference<Preference>(key)?.apply {
            isVisible = false
            onPreferenceClickListener = null
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Returning true marks the click as handled, while unknown keys return false so the
        // default handling runs.
        when (preference.key) {
            "see_us_on_facebook" -> externalLinkHandler.openLink(
                requireContext(), "https://www.facebook.com/exampleprofile"
            )
            "rate_on_google_play" -> externalLinkHandler.openGooglePlayStore(
                requireContext()
            )
            "references" -> {
                // Logging runs in its own coroutine, so the markdown screen opens without waiting
                // for it.
                logAnalytics { analyticsTracker.logViewReferencesScreen() }
                MarkdownHelper.displayMarkdownForReferences(requireContext())
            }
            "privacy_policy" -> {
                logAnalytics { analyticsTracker.logViewPrivacyPolicyScreen() }
                MarkdownHelper.displayMarkdownForPrivacy(requireContext())
            }
            "terms_and_conditions" -> {
                logAnalytics { analyticsTracker.logViewTermsAndConditionsScreen() }
                MarkdownHelper.displayMarkdownForTermsString(requireContext())
            }
            "a11n" -> {
                logAnalytics { analyticsTracker.logViewAccessibilityScreen() }
                MarkdownHelper.displayMarkdownForAccessibility(requireContext())
            }
            "opt_out" -> {
                logAnalytics { analyticsTracker.logViewOptOutScreen() }
                navigateTo(AboutThisAppFragmentDirections.optOutFragment())
            }
            "follow_us_on_twitter" -> externalLinkHandler.openLink(
                requireContext(), "https://twitter.com/exampleprofile"
            )
            else -> return false
        }
        // Reached only by matched keys, because the else branch returns early.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.review, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.share_app -> {
            shareSmokeFreeApp()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun displayOptOut() {
        // Always passes true, so each account emission shows the entry and keeps the listener set
        // in initialiseClickListeners.
        togglePreference(true, findPreference<Preference>("opt_out"))
    }

    private fun shareSmokeFreeApp() {
        // appLink runs on IO, and the nested Main launch is needed because sharing touches the
        // activity. Both coroutines belong to lifecycleScope and are cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val link = accountViewModel.appLink()
            lifecycleScope.launch(Dispatchers.Main) {
                requireActivity().shareDownloadableAppLink(link)
            }
        }
    }

    /**
     * Takes a suspend lambda so that suspending tracker calls can run inside the coroutine.
     */
    private fun logAnalytics(logFunction: suspend () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            logFunction()
        }
    }

    private fun togglePreference(isEnabled: Boolean, preference: Preference?) {
        // A null preference does nothing. Disabling hides the entry and removes its listener,
        // while enabling only makes it visible.
        when (preference) {
            null -> return
            else -> when (isEnabled) {
                true -> preference.isVisible = true
                false -> {
                    preference.isVisible = false
                    preference.onPreferenceClickListener = null
                }
            }
        }
    }
}
