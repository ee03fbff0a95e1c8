/*
 * Runs an onboarding step where the user can type an email address and tick options to subscribe,
 * or skip the step. Submitting disables the button, logs an analytics event, calls the injected
 * view model's subscribe on the IO dispatcher, then returns to the main thread. On success it
 * moves on. On failure it shows an error dialog and re-enables the button. Skipping and a
 * successful subscription both go through proceedOnBoarding, which records the seen flag and then
 * navigates. The small UI helpers each post their view changes to the main thread through the
 * fragment's lifecycleScope.
 */
package com.garmerio.smokefree.ui.main.childs.setup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.plus.OnBoardingAnalyticsTracker
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.view.interfaces.SubscribeEmailViewModelInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class OnboardingNewsletterFragment : MainFragment(R.layout.fragment_onboarding_newsletter) {

    private val sharedPreferences: RepositorySharedPreferences by inject()
    private val viewModel: SubscribeEmailViewModelInterface by inject()
    private val analyticsTracker: OnBoardingAnalyticsTracker by inject()
    private val screenViewAnalyticsTracker: ScreenViewAnalyticsTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged every time the view is created, so it fires again when the fragment's view is
        // recreated.
        analyticsTracker.logOnBoardingNewsletterEvent()

        requireView().findViewById<MaterialButton>(R.id.skip_button).setOnClickListener {
            proceedOnBoarding()
        }

        Glide.with(view.context)
                .asGif()
                .load(R.drawable.email_signup)
                .addListener(object : RequestListener<GifDrawable> {
                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<GifDrawable>?,
                            isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide handle the failure with its normal behaviour
                        // instead of treating it as consumed here.
                        return false
                    }

                    override fun onResourceReady(
                            drawable: GifDrawable?,
                            model: Any?,
                            target: Target<GifDrawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                    ): Boolean {
                        // loop only twice
                        drawable?.setLoopCount(2)
                        // Returning false lets Glide still put the drawable into the ImageView.
                        // The loop count is set before it is shown, so the animation plays twice
                        // and then stops.
                        return false
                    }
                })
                .into(requireView().findViewById<ImageView>(R.id.newsletter_image))

        requireView().findViewById<TextInputEditText>(R.id.newsletter_email)
                .addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Only clears the error state once the trimmed text is a valid address.
                        // The error is only turned on in error(), so typing never shows it.
                        if (viewModel.isValidEmail(emailForValidation())) {
                            requireView().findViewById<TextInputLayout>(R.id.newsletter_email_container).isErrorEnabled =
                                    false
                        }
                    }

                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                })

        requireView().findViewById<MaterialButton>(R.id.newsletter_submit_btn).setOnClickListener {
            // Disabled first so that repeated taps cannot start a second subscription while one is
            // still running.
            disableActions()
            doSilently {
                screenViewAnalyticsTracker.logEmailSubscription()
            }
            // Tied to the view's lifecycle, so the request is cancelled if the view is destroyed
            // before it finishes. The email sent is the trimmed text.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val (isSuccessful, errorMessage) = viewModel.subscribe(
                        email = emailForValidation(),
                        requiresSmokeFreeGuide = requireView().findViewById<CheckBox>(R.id.newsletter_guide_checkbox).isChecked,
                        subscribeToNewsletter = requireView().findViewById<CheckBox>(R.id.newsletter_newsletter_checkbox).isChecked
                )
                // View updates, dialogs and navigation must run on the main thread, so the result
                // is handled there.
                withContext(Dispatchers.Main) {
                    if (isSuccessful) {
                        disableErrorForEmailContainer()
                        proceedOnBoarding()
                    } else {
                        // error() re-enables the actions itself, and enableActions is called again
                        // here, so the button is usable for a retry either way.
                        error(errorMessage)
                        enableActions()
                    }
                }
            }
        }
        // Sets the starting state, with the progress bar hidden and the submit button fully opaque
        // and enabled.
        enableActions()
    }

    private fun disableErrorForEmailContainer() {
        // Dispatchers.Main queues the update instead of running it at once, so the change happens
        // on a later main-thread pass even when called from the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            requireView().findViewById<TextInputLayout>(R.id.newsletter_email_container).isErrorEnabled =
                    false
        }
    }

    /**
     * Together with enableActions, switches between a busy state and an idle state. The busy state
     * shows the progress bar and dims the submit button to half opacity.
     */
    private fun disableActions() {
        lifecycleScope.launch(Dispatchers.Main) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.newsletter_submit_btn).isEnabled = false
            requireView().findViewById<MaterialButton>(R.id.newsletter_submit_btn).alpha = 0.5f
        }
    }

    private fun enableActions() {
        lifecycleScope.launch(Dispatchers.Main) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            requireView().findViewById<MaterialButton>(R.id.newsletter_submit_btn).isEnabled = true
            requireView().findViewById<MaterialButton>(R.id.newsletter_submit_btn).alpha = 1f
        }

    }

    /**
     * A null message falls back to the generic error string. The dialog cannot be dismissed by
     * tapping outside it, only with its positive button.
     */
    private fun error(message: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            requireView().findViewById<TextInputLayout>(R.id.newsletter_email_container).isErrorEnabled =
                    true
            MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.error_alert_dialog_title)
                    .setMessage(
                            message ?: getString(R.string.generic_error)
                    )
                    .setCancelable(false)
                    .setPositiveButton(R.string.yes) { dialog, _ -> dialog.dismiss() }
                    .show()
        }
        enableActions()
    }

    private fun emailForValidation() = requireView().findViewById<TextInputEditText>(R.id.newsletter_email)
            .text.toString().trim()

    /**
     * The flag is written before navigating, so this screen is marked as seen whether the user
     * skipped or subscribed successfully.
     */
    private fun proceedOnBoarding() {
        lifecycleScope.launch(Dispatchers.Main) {
            sharedPreferences.hasSeenOnboardingNewsletter = true
            navigateTo(
                    OnboardingInviteFragmentDirections.splashFragment()
            )
        }
    }
}
