/*
 * Sets up the DiGA activation screen. On view creation it logs a screen event and wires the
 * activate button to open a prescription link, the free-trial button to create a trial account and
 * go to the splash screen, and the redeem-code field to open a bottom dialog. Both buttons are
 * enabled only when the shared view model reports consent; otherwise the fragment navigates to the
 * splash screen at once. The view model comes from sharedViewModel, so it is scoped to the host
 * activity rather than to this fragment.
 */
package com.garmerio.smokefree.diga.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.diga.interfaces.CodeCheckSuccessDelegate
import com.garmerio.smokefree.diga.viewmodel.DiGAAccountViewModel
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DiGASetupFragment : MainFragment(R.layout.fragment_diga_setup) {
    private val viewModel: DiGAAccountViewModel by sharedViewModel()
    private val sharedPreferences: RepositorySharedPreferences by inject()
    private val externalLinkHandler: ExternalLinkHandler by inject()
    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doSilently { analyticsTracker.logOptions() }

        requireView().findViewById<MaterialButton>(R.id.diga_activate_btn).setOnClickListener {
            externalLinkHandler.openLink(
                requireContext(),
                viewModel.getPrescriptionUrl("diga_setup")
            )
        }

        requireView().findViewById<MaterialButton>(R.id.diga_free_trial_btn).setOnClickListener {
            // Both buttons are disabled first, so further taps are ignored while the trial account
            // is being created and navigation is pending.
            toggleState(requireView().findViewById(R.id.diga_activate_btn), false)
            toggleState(requireView().findViewById(R.id.diga_free_trial_btn), false)
            sharedPreferences.hasSeenOnboardingDataExtend = true
            sharedPreferences.hasSeenOnboardingBackup = true
            viewModel.createDiGATrialAccount()
            // Launching on the main dispatcher posts the navigation to run after this click
            // handler returns. createDiGATrialAccount is not awaited here.
            lifecycleScope.launch(Dispatchers.Main) {
                navigateTo(DiGASetupFragmentDirections.splashFragment())
            }
        }
        // With consent, both buttons become enabled at full opacity; without it, the listeners set
        // above remain attached, but the screen is left immediately.
        when (viewModel.hasConsented()) {
            true -> {
                toggleState(requireView().findViewById(R.id.diga_activate_btn), true)
                toggleState(requireView().findViewById(R.id.diga_free_trial_btn), true)
            }
            false -> navigateTo(DiGASetupFragmentDirections.splashFragment())
        }
        requireView().findViewById<TextView>(R.id.diga_find_out_more).setOnClickListener {
            DiGAInfoBottomDialog().show(childFragmentManager, getString(2131952111))
        }
        // A local function, so the edit text and its container share one way of opening the
        // dialog. When the code check succeeds, it opens the email verification dialog next.
        fun showRedeemCodeDialog() {
            val redeemCodeDialog =
                DiGACodeRedeemBottomDialog(object : CodeCheckSuccessDelegate {
                    override fun onSuccess() {
                        val missingEmailDialog = DiGAVerifyEmailBottomDialog()
                        missingEmailDialog.show(
                            childFragmentManager,
                            getString(2131952088)
                        )
                    }
                })
            redeemCodeDialog.show(
                childFragmentManager,
                getString(2131952053)
            )
        }
        with(requireView()) {
            findViewById<TextInputEditText>(R.id.redeem_code_view).setOnClickListener {
                showRedeemCodeDialog()
            }
            // A non-focusable field never takes input focus, so a tap triggers the click listener
            // and opens the dialog instead of allowing typing.
            findViewById<TextInputEditText>(R.id.redeem_code_view).isFocusable = false
            findViewById<TextInputLayout>(R.id.redeem_code_container).setOnClickListener {
                showRedeemCodeDialog()
            }
        }
    }

    /**
     * Disabled buttons are drawn at half opacity (0.5f), and enabled buttons at full opacity (1f).
     */
    private fun toggleState(button: MaterialButton, isEnabled: Boolean) {
        button.isEnabled = isEnabled
        button.alpha = if (isEnabled) 1f else 0.5f
    }
}
