/*
 * Shows the consent screen where the user accepts the terms and privacy policy and, optionally,
 * analytics. When the setup button is pressed, it reads both checkboxes into a consent model,
 * initialises the account off the main thread, and then navigates to the splash screen. Links in
 * the terms text open either externally or in-app. In-app links are routed by path substring to
 * markdown pages whose resource is picked by DiGA mode and language.
 */
package com.garmerio.smokefree.diga.ui

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.diga.models.DiGAConsentModel
import com.garmerio.smokefree.diga.viewmodel.DiGAAccountViewModel
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.tools.extensions.fromHtml
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.tools.links.SmokeFreeDirectLinkMovement
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.models.ResourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * These three path fragments are matched case-insensitively as substrings in openLinkDirectly, not
 * as whole paths.
 */
private const val LEGAL_PAGE_PRIVACY = "privacy-policy"

private const val LEGAL_PAGE_TERMS = "terms"

private const val LEGAL_PAGE_WITHDRAWAL = "withdrawal"

class DiGAConsentFragment : MainFragment(R.layout.fragment_consent_diga) {
    /**
     * The Koin sharedViewModel is scoped to the host activity, so the account state set here can
     * outlive this fragment.
     */
    private val viewModel: DiGAAccountViewModel by sharedViewModel()
    private val externalLinkHandler: ExternalLinkHandler by inject()
    private val featureAccessManager: FeatureAccessManager by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The checkbox states are read when the button is clicked rather than tracked, so the
        // model always reflects what is ticked at that moment.
        requireView().findViewById<MaterialButton>(R.id.diga_setup_btn).setOnClickListener {
            val model = DiGAConsentModel(
                    didAgreeTerms = requireView().findViewById<CheckBox>(R.id.consent_terms_and_privacy_btn).isChecked,
                    didAgreeAnalytics = requireView().findViewById<CheckBox>(R.id.consent_analytics_crashes_btn).isChecked
            )

            // initAccount runs on the IO dispatcher and navigation starts only after it returns;
            // the inner launch moves back to Main because navigation touches the UI.
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.initAccount(model)
                lifecycleScope.launch(Dispatchers.Main) {
                    navigateTo(DiGAConsentFragmentDirections.splashFragment())
                }
            }
        }


        val termsConsentBtn = requireView().findViewById<CheckBox>(R.id.consent_terms_and_privacy_btn)
        termsConsentBtn.text = getString(R.string.checkbox_diga_terms).fromHtml()
        // The link movement method is installed when the view is created, so the links open
        // before the box is ever checked.
        termsConsentBtn.movementMethod = SmokeFreeDirectLinkMovement(
                openExternalLink = { externalLinkHandler.openLink(requireContext(), it) },
                openLinkInApp = ::openLinkDirectly
        )
        // Only the terms box gates the setup button; the analytics box doesn't.
        termsConsentBtn.setOnCheckedChangeListener { _, isChecked ->
            val setupBtn = requireView().findViewById<MaterialButton>(R.id.diga_setup_btn)

            toggleState(setupBtn, isChecked)
        }
    }

    /**
     * Keeps the button's appearance in step with its enabled flag.
     */
    private fun toggleState(button: MaterialButton, enabled: Boolean) {
        button.isEnabled = enabled
        // A disabled button is dimmed to half opacity.
        button.alpha = if (button.isEnabled) 1.0f else 0.5f
    }

    /**
     * Branches are tested in order and the first match wins, so a path containing both "terms" and
     * "privacy-policy" opens the privacy page. A path matching none of the three does nothing.
     */
    private fun openLinkDirectly(path: String) {
        when {
            path.contains(LEGAL_PAGE_PRIVACY, ignoreCase = true) -> {
                handlePrivacyLinks()
            }
            path.contains(LEGAL_PAGE_TERMS, ignoreCase = true) -> {
                handleTermsAndConditions()
            }
            path.contains(LEGAL_PAGE_WITHDRAWAL, ignoreCase = true) -> {
                handleWithdrawalLinks()
            }
        }
    }

    private fun handleWithdrawalLinks() {
        // The withdrawal page is always the raw resource, whatever the language or mode.
        navigateTo(
                DiGAConsentFragmentDirections.markdownFragment(
                    ResourceType.Raw,
                    R.raw.right_of_withdrawal,
                    R.string.title_activity_right_of_withdrawal,
                    null
                )
        )
    }

    /**
     * English users get the raw terms file; every other language gets the string resource, under
     * the same title.
     */
    private fun handleTermsAndConditions() {
        if (featureAccessManager.languageIsEnglish()) {
            navigateTo(DiGAConsentFragmentDirections.markdownFragment(ResourceType.Raw, R.raw.terms_and_conditions, R.string.title_activity_terms_and_conditions, null))
        } else {
            navigateTo(
                    DiGAConsentFragmentDirections.markdownFragment(
                        ResourceType.String,
                        R.string.terms_and_conditions,
                        R.string.title_activity_terms_and_conditions,
                        null
                    )
            )
        }
    }

    /**
     * DiGA mode is checked before language, so an English user in DiGA mode sees the DiGA privacy
     * text rather than the raw English policy.
     */
    private fun handlePrivacyLinks() {
        when {
            featureAccessManager.digaModeEnabled() -> {
                navigateTo(
                        DiGAConsentFragmentDirections.markdownFragment(
                            ResourceType.String,
                            R.string.diga_privacy_policy,
                            R.string.title_activity_data_protection_text,
                            null
                        )
                )
            }
            // Reached only outside DiGA mode.
            featureAccessManager.languageIsEnglish() -> {
                navigateTo(
                        DiGAConsentFragmentDirections.markdownFragment(
                            ResourceType.Raw,
                            R.raw.privacy_policy,
                            R.string.title_activity_privacy_policy,
                            null
                        )
                )
            }
            else -> {
                // Covers non-English users outside DiGA mode, using the string-resource policy
                // text.
                navigateTo(
                        DiGAConsentFragmentDirections.markdownFragment(
                            ResourceType.String,
                            R.string.privacy_policy_text,
                            R.string.title_activity_privacy_policy,
                            null
                        )
                )
            }
        }
    }
}
