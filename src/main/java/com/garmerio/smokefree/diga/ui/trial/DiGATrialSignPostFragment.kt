/*
 * Shows a screen that offers a trial. Its title, body and three buttons come from the optional
 * text fields of the shared view model's trialInfo, and each one is hidden when its text is null
 * or empty. onViewCreated sets up each view, then logs a screen view. Skip goes to the splash
 * destination, first through a confirmation dialog when the view model is in trial mode. "Find out
 * more" opens the view model's website link and passes a block that enters the trial, and
 * "participate" enters the trial directly; both go to the trial code entry destination. A
 * completed import restarts the application and finishes the activity.
 */
package com.garmerio.smokefree.diga.ui.trial

import android.app.AlertDialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.diga.interfaces.ImportCompletionDelegate
import com.garmerio.smokefree.diga.viewmodel.DiGATrialCodeViewModel
import com.garmerio.smokefree.interfaces.ApplicationInterface
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.extensions.setMarkdown
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.childs.setup.SplashFragmentDirections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DiGATrialSignPostFragment :
    MainFragment(R.layout.fragment_diga_trial_sign_post),
    ImportCompletionDelegate {
    /**
     * Obtained with Koin's sharedViewModel, so it is scoped to the host activity. The trialInfo
     * read here and the skipTrial or enterTrial state set here are the ones other fragments of
     * that activity see.
     */
    private val viewModel: DiGATrialCodeViewModel by sharedViewModel()
    private val externalLinkHandler: ExternalLinkHandler by inject()
    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When trialInfo is null, every configure call below receives null and hides its view, so
        // the screen shows no text and no buttons.
        val trialInfo = viewModel.trialInfo
        configureTitleText(trialInfo?.title)
        configureBodyText(trialInfo?.body)
        configureFindOutMoreButton(trialInfo?.moreInfoText)
        configureParticipateButton(trialInfo?.participatingText)
        configureSkipButton(trialInfo?.skipText)

        doSilently { analyticsTracker.logTrialSignPost() }
    }

    private fun configureTitleText(title: String?) {
        val shouldShowTitle = !title.isNullOrEmpty()
        // requireView() only works once the view exists, which is why these helpers run from
        // onViewCreated after super; calling them earlier throws IllegalStateException.
        val titleTextView = requireView().findViewById<TextView>(R.id.diga_trial_text)
        // Setting isVisible to false uses GONE, so an absent title takes up no layout space, the
        // same as the buttons' explicit GONE branches.
        titleTextView.isVisible = shouldShowTitle
        if (!title.isNullOrEmpty()) {
            titleTextView.text = title
        }
    }

    private fun configureBodyText(description: String?) {
        val shouldShowBody = !description.isNullOrEmpty()
        val bodyTextView = requireView().findViewById<TextView>(R.id.diga_trial_description)
        bodyTextView.isVisible = shouldShowBody
        if (!description.isNullOrEmpty()) {
            bodyTextView.setMarkdown(description)
            // Without LinkMovementMethod, links in the rendered markdown would display but not
            // respond to taps.
            bodyTextView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun configureSkipButton(skipButtonText: String?) {
        val shouldShowSkipButton = !skipButtonText.isNullOrEmpty()
        val skipBtn = requireView().findViewById<MaterialButton>(R.id.diga_skip_trial_btn)
        if (shouldShowSkipButton) {
            skipBtn.visibility = View.VISIBLE
            skipBtn.text = skipButtonText
            skipBtn.setOnClickListener {
                startSkipFlow()
            }
        } else {
            skipBtn.visibility = View.GONE
        }
    }

    private fun startSkipFlow() {
        // In trial mode, skipping needs confirmation in a dialog; otherwise it happens at once
        // through userSkipsFlow.
        if (viewModel.isInTrialMode) {
            displaySkipDialog()
        } else {
            userSkipsFlow()
        }
    }

    private fun displaySkipDialog() {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        // Inflate the layout for your custom dialog
        val dialogView = layoutInflater.inflate(R.layout.dialoag_trial_signpost_skip, null)

        val yesBtn: Button = dialogView.findViewById(R.id.diga_trial_signpost_dont_participate_button)
        val noBtn: Button = dialogView.findViewById(R.id.diga_trial_signpost_abort_button)

        // Set the custom layout to the dialog
        alertDialogBuilder.setView(dialogView)

        val alertDialog = alertDialogBuilder.create()

        alertDialog.show()

        // Confirming does what userSkipsFlow does, but logs the warning-confirm event instead of
        // the plain skip event, and dismisses the dialog before navigating.
        yesBtn.setOnClickListener {
            doSilently {
                analyticsTracker.logSignpostSkipWarningConfirm()
            }
            alertDialog.dismiss()
            viewModel.skipTrial()
            val action = SplashFragmentDirections.splashFragment()
            navigateTo(action)
        }
        // Cancelling only logs and closes the dialog; the user stays on this screen and the trial
        // state is not changed.
        noBtn.setOnClickListener {
            doSilently {
                analyticsTracker.logSignpostSkipWarningCancel()
            }
            alertDialog.dismiss() // Close the dialog
        }
    }

    private fun userSkipsFlow() {
        doSilently {
            analyticsTracker.logTrialSignPostSkip()
        }
        viewModel.skipTrial()
        val action = SplashFragmentDirections.splashFragment()
        navigateTo(action)
    }

    private fun configureFindOutMoreButton(moreInfoText: String?) {
        val shouldShowInfoButton = !moreInfoText.isNullOrEmpty()
        val findOutMoreBtn = requireView().findViewById<MaterialButton>(R.id.diga_find_out_more_btn)
        if (shouldShowInfoButton) {
            findOutMoreBtn.visibility = View.VISIBLE
            findOutMoreBtn.text = moreInfoText
            findOutMoreBtn.setOnClickListener {
                doSilently {
                    analyticsTracker.logTrialSignPostMoreInfo()
                }
                // The trailing block is handed to openLink, which decides when it runs. When it
                // runs, it enters the trial and navigates through the button view's navigateTo
                // extension rather than the fragment's.
                externalLinkHandler.openLink(requireContext(), viewModel.websiteLink) {
                    viewModel.enterTrial()
                    val action = SplashFragmentDirections.diGATrialCodeEntryFragment()
                    findOutMoreBtn.navigateTo(action)
                }
            }
        } else {
            findOutMoreBtn.visibility = View.GONE
        }
    }

    private fun configureParticipateButton(participatingText: String?) {
        val shouldShowParticipateButton = !participatingText.isNullOrEmpty()
        val participateBtn = requireView().findViewById<MaterialButton>(R.id.diga_already_participating_btn)
        if (shouldShowParticipateButton) {
            participateBtn.visibility = View.VISIBLE
            participateBtn.text = participatingText
            participateBtn.setOnClickListener {
                proceed()
            }
        } else {
            participateBtn.visibility = View.GONE
        }
    }

    private fun proceed() {
        proceedToTrial()
    }

    /**
     * enterTrial is called before navigating, so the code entry screen finds the view model
     * already in trial state.
     */
    private fun proceedToTrial() {
        doSilently {
            analyticsTracker.logTrialSignPostParticipating()
        }
        viewModel.enterTrial()
        val action = SplashFragmentDirections.diGATrialCodeEntryFragment()
        navigateTo(action)
    }

    override fun onImportFailed(message: String) {
    }

    override fun onImportComplete() {
        // Runs on the main dispatcher because it touches the activity, and lifecycleScope drops
        // the work if the fragment is destroyed first. activity?.let skips everything when the
        // fragment is detached.
        lifecycleScope.launch(Dispatchers.Main) {
            activity?.let {
                val application = it.application as ApplicationInterface
                // The host application is cast to ApplicationInterface; a different application
                // class makes this cast throw ClassCastException. reboot receives the context
                // before the current activity is finished.
                application.reboot(requireContext())
                it.finish()
            }
        }
    }

    private fun markScreenAsSeen() {
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.preferences.hasSeenOnboardingImport = true
        }
    }
}
