/*
 * Shows the consent screen, where a checkbox with HTML-formatted terms text sets whether the
 * continue button is enabled, and where tapping a link inside that text can open a document
 * screen. Links go through a movement method that is given two handlers: one passes the link to
 * the external link handler, and the other maps it by substring to a privacy, terms or withdrawal
 * document. Which privacy or terms document opens depends on the feature access manager's language
 * and mode checks. Pressing continue records consent through the view model and passes it a
 * callback that navigates to the splash screen.
 */
package com.garmerio.smokefree.ui.main.childs.setup

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.ConsentViewModel
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.tools.extensions.fromHtml
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.tools.links.SmokeFreeDirectLinkMovement
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.models.ResourceType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConsentFragment :
    MainFragment(R.layout.fragment_consent) {
    private val viewModel: ConsentViewModel by viewModel()
    /**
     * Koin resolves these collaborators lazily on first use; the link handler is internal rather
     * than private, so code in the same module can reach it.
     */
    internal val externalLinkHandler: ExternalLinkHandler by inject()
    private val featureAccessManager: FeatureAccessManager by inject()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val termsAndPrivacyCheckbox = requireView().findViewById<CheckBox>(R.id.consent_terms_and_privacy_btn)
        val text = getString(R.string.checkbox_terms)
        termsAndPrivacyCheckbox.text = text.fromHtml()
        // The link movement is attached when the view is created, so the links open before the
        // box is ever checked.
        termsAndPrivacyCheckbox.movementMethod = SmokeFreeDirectLinkMovement(
            { externalLinkHandler.openLink(requireContext(), it) },
            {
                openLinkDirectly(it)
            }
        )
        // Each check change sets the continue button's enabled state from the checkbox.
        termsAndPrivacyCheckbox.setOnCheckedChangeListener { _, isChecked ->
            val continueButton = requireView().findViewById<MaterialButton>(R.id.consent_continue_btn)
            // The button is looked up on every change instead of being kept in a field, so the
            // listener works on the button of the current view.
            toggleState(continueButton, isChecked)
        }

        requireView().findViewById<MaterialButton>(R.id.consent_continue_btn)
            .setOnClickListener {
                // The checkbox state is read at click time and passed first, with a fixed true
                // second; the trailing lambda navigating to the splash screen is handed to the
                // view model, which decides when to run it.
                viewModel.recordUserConsent(
                    requireView().findViewById<CheckBox>(R.id.consent_terms_and_privacy_btn).isChecked,
                    true
                ) {
                    navigateTo(ConsentFragmentDirections.splashFragment())
                }
            }
    }

    private fun openLinkDirectly(link: String) {
        // The checks run in order, so a link containing both "privacy-policy" and "terms" opens
        // the privacy document; a link matching none of the three substrings does nothing here.
        if (link.contains("privacy-policy", ignoreCase = true)) {
            handlePrivacyLinks()
        } else if (link.contains("terms", ignoreCase = true)) {
            handleTermsAndConditions()
        } else if (link.contains("withdrawal", ignoreCase = true)) {
            handleWithdrawalLinks()
        }
    }

    private fun handleWithdrawalLinks() {
        navigateTo(
            ConsentFragmentDirections.markdownFragment(
                ResourceType.Raw,
                R.raw.right_of_withdrawal,
                R.string.no_title,
                null
            )
        )
    }

    private fun handleTermsAndConditions() {
        // English users get the bundled raw file, and all other languages get the localized string
        // resource, both under the same title.
        if (featureAccessManager.languageIsEnglish()) {
            navigateTo(
                ConsentFragmentDirections.markdownFragment(
                    ResourceType.Raw,
                    R.raw.terms_and_conditions,
                    R.string.title_terms_and_conditions,
                    null
                )
            )
        } else {
            navigateTo(
                ConsentFragmentDirections.markdownFragment(
                    ResourceType.String,
                    R.string.terms_text,
                    R.string.title_terms_and_conditions,
                    null
                )
            )
        }
    }

    private fun handlePrivacyLinks() {
        // This mode check comes before the language check, so in that mode the data-processing
        // text is shown whatever the language.
        if (featureAccessManager.digaModeEnabled()) {
            navigateTo(
                ConsentFragmentDirections.markdownFragment(
                    ResourceType.String,
                    R.string.consent_data_processing_text,
                    R.string.consent_data_processing_title,
                    null
                )
            )
        } else {
            if (featureAccessManager.languageIsEnglish()) {
                navigateTo(
                    ConsentFragmentDirections.markdownFragment(
                        ResourceType.Raw,
                        R.raw.privacy_policy,
                        R.string.title_privacy_policy,
                        null
                    )
                )
            } else {
                navigateTo(
                    ConsentFragmentDirections.markdownFragment(
                        ResourceType.String,
                        R.string.privacy_policy_text,
                        R.string.title_privacy_policy,
                        null
                    )
                )
            }
        }
    }

    /**
     * The alpha is derived from the state that was just set, giving full opacity when the button
     * is enabled and 0.5 when it is disabled.
     */
    private fun toggleState(
        button: MaterialButton,
        enabled: Boolean
    ) {
        button.isEnabled = enabled
        button.alpha = when {
            button.isEnabled -> 1F
            else -> 0.5F
        }
    }
}
