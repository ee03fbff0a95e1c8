/*
 * Runs an authorization screen that either checks a code it was given at once or lets the user
 * type one in and submit it. The screen state from authScreenStateBuilder picks the path. With a
 * code, the field is filled and validation starts right away. Without one, the title, body, button
 * and input field are set up and the primary button starts validation. Validation results come
 * back through two callbacks run on the main dispatcher, which restore the controls and then hand
 * off to brandedSignupDelegate or show an error dialog. Third-party auth steps reach the screen
 * through the AuthActionsListener overrides, which share the startLoading/stopLoading toggle.
 */
package com.garmerio.smokefree.auth.ui

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.delegate.BrandedSignupDelegate
import com.garmerio.smokefree.auth.interactor.AuthActionsListener
import com.garmerio.smokefree.auth.ui.model.AuthScreenState
import com.garmerio.smokefree.auth.ui.model.AuthScreenStateBuilder
import com.garmerio.smokefree.auth.ui.model.SignUpError
import com.garmerio.smokefree.auth.viewmodel.AuthViewModel
import com.garmerio.smokefree.auth.viewmodel.CodeValidatorViewModel
import com.garmerio.smokefree.databinding.FragmentSetupAuthorizationBinding
import com.garmerio.smokefree.plus.OnBoardingAnalyticsTracker
import com.garmerio.smokefree.tools.extensions.closeKeyboard
import com.garmerio.smokefree.tools.extensions.fromHtml
import com.garmerio.smokefree.tools.extensions.launchEmailClient
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.extensions.restart
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.tools.links.SmokeFreeLinkMovement
import com.garmerio.smokefree.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the AuthActionsListener for third-party auth, so start, cancel, error and success events
 * from that flow change this screen's loading state and messages.
 */
class AuthorizationFragment :
    MainFragment(R.layout.fragment_setup_authorization),
    AuthActionsListener {
    private val analyticsTracker: OnBoardingAnalyticsTracker by inject()
    private val authScreenStateBuilder: AuthScreenStateBuilder by inject()
    /**
     * Koin's viewModel() scopes this view model to this fragment alone.
     */
    private val codeValidatorViewModel: CodeValidatorViewModel by viewModel()
    /**
     * sharedViewModel() scopes this to the host activity, so the code sign-up link cleared in the
     * error dialog is the same instance other fragments of that activity see.
     */
    private val authViewModel: AuthViewModel by sharedViewModel()
    private val externalLinkHandler: ExternalLinkHandler by inject()

    /**
     * Set in onCreateView; any view access before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentSetupAuthorizationBinding

    internal val brandedSignupDelegate: BrandedSignupDelegate by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSetupAuthorizationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setAccessibilityPaneTitle(
            view,
            getString(R.string.accessibility_authentication_screen_title)
        )
        analyticsTracker.logAuthOptionsEvent()
        // Links tapped inside the privacy text are sent to externalLinkHandler with the tapped URL
        // instead of the default link handling.
        val linkMovement = SmokeFreeLinkMovement { url ->
            externalLinkHandler.openLink(requireContext(), url)
        }
        binding.authorizationPrivacyPolicy.movementMethod = linkMovement
        val htmlString = getString(R.string.authorization_privacy_policy)
        // The string resource holds HTML markup; turning it into styled text lets the movement
        // method above make its links tappable.
        val privacyFormattedString = htmlString.fromHtml()
        binding.authorizationPrivacyPolicy.text = privacyFormattedString

        val authScreenState = authScreenStateBuilder.screenState()
        // Registered before the early return below, so the verification result listener exists on
        // both the prefilled-code path and the manual path.
        setResultForVerification()
        // A prefilled code skips the title, body and button setup and the click listener, because
        // the return leaves onViewCreated right after validation starts.
        authScreenState.code?.let {
            startLoading()
            // Masks the prefilled code like a password while it is shown in the field.
            binding.inputCodeView.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.inputCodeView.setText(authScreenState.code)
            startCodeValidationFlow(authScreenState.code)
            return
        }
        binding.authorizationImage.visibility = View.VISIBLE
        binding.authorizationTitle.text = getString(authScreenState.titleText)
        binding.authorizationTitle.visibility = View.VISIBLE
        binding.authorizationBody.text = getString(authScreenState.bodyText)
        binding.authorizationBody.visibility = View.VISIBLE
        binding.authorizationPrimary.text = getString(authScreenState.actionButtonText)
        binding.authorizationPrimary.visibility = View.VISIBLE
        configureSkipOption(authScreenState)

        // Code entry and the privacy policy are shown as opposites: when the code field is visible
        // the policy text is hidden, and the reverse.
        if (authScreenState.requiresCodeValidation) {
            codeValidatorViewModel.logViewCodeEvent()
            binding.authorizationPrivacyPolicy.visibility = View.GONE
            binding.inputCodeContainer.visibility = View.VISIBLE
            binding.inputCodeView.visibility = View.VISIBLE
        } else {
            binding.authorizationPrivacyPolicy.visibility = View.VISIBLE
            binding.inputCodeContainer.visibility = View.GONE
            binding.inputCodeView.visibility = View.GONE
        }
        // When the state needs no code validation, tapping the primary button does nothing in this
        // listener.
        binding.authorizationPrimary.setOnClickListener {
            if (authScreenState.requiresCodeValidation) {
                startCodeValidationFlow(binding.inputCodeView.text.toString())
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the skip button's space in the layout, and the button is
     * also disabled so it cannot be tapped.
     */
    private fun configureSkipOption(authScreenState: AuthScreenState) {
        if (authScreenState.enableThirdPartyLogin) {
            binding.authorizationSkip.visibility = View.VISIBLE
        } else {
            binding.authorizationSkip.visibility = View.INVISIBLE
        }
        binding.authorizationSkip.isEnabled = authScreenState.enableThirdPartyLogin
    }

    /**
     * The dialog title is always the app name; a non-empty message replaces the text of titleId in
     * the body. OK clears the code sign-up link and restarts the activity.
     */
    private fun displayError(
        titleId: Int,
        message: String? = null,
        showRetry: Boolean = true
    ) {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.app_name_full)
        if (message.isNullOrEmpty()) {
            builder.setMessage(titleId)
        } else {
            builder.setMessage(message)
        }
        builder.setNeutralButton(R.string.ok) { _, _ ->
            authViewModel.clearCodeSignUpLink()
            activity?.restart()
        }
        if (showRetry) {
            // The retry button gets a null listener here and its real click handler only after
            // show(), so tapping it opens an email client without closing the dialog.
            builder.setPositiveButton(R.string.retry, null)
        }
        // getButton returns null until the dialog has been shown, so show() must come before the
        // retry listener is attached.
        val dialog = builder.show()

        if (showRetry) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                requireActivity().launchEmailClient()
            }
        }
    }

    /**
     * A null error shows the generic message with retry. An error that can redirect to support or
     * standard sign-up keeps retry. Any other error shows only OK.
     */
    internal fun displayErrorDialog(signUpError: SignUpError?) {
        if (signUpError == null) {
            displayError(R.string.error_generic_message)
        } else {
            if (signUpError.canRedirectToSupport || signUpError.canRedirectToStandardSignUp) {
                displayError(signUpError.messageId, signUpError.message)
            } else {
                displayError(
                    signUpError.messageId,
                    signUpError.message,
                    showRetry = false
                )
            }
        }
    }

    /**
     * A null or empty message shows no snackbar at all.
     */
    private fun displayMessage(message: String?) {
        if (!message.isNullOrEmpty()) {
            Snackbar.make(
                binding.authorizationContainer,
                message,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    override fun displayAuthError(errorMessage: String) {
        stopLoading()
        displayMessage(errorMessage)
    }

    /**
     * Navigation to splash happens whether or not a message was shown.
     */
    override fun displayAuthSuccess(message: String?) {
        stopLoading()
        displayMessage(message)
        navigateNext()
    }

    /**
     * A blank or null code only puts an error on the input container and never reaches the view
     * model. A valid code clears any earlier error first.
     */
    private fun startCodeValidationFlow(code: String?) {
        if (code.isNullOrBlank()) {
            binding.inputCodeContainer.error = getString(R.string.input_code_missing)
            return
        }
        binding.inputCodeContainer.error = null
        binding.authorizationProgress.visibility = View.VISIBLE
        binding.authorizationPrimary.isEnabled = false
        // Each callback posts its UI work to lifecycleScope on Dispatchers.Main, so it is
        // cancelled if the fragment's lifecycle ends. The explicit Unit makes the lambda return
        // Unit instead of the launched Job.
        codeValidatorViewModel.validateCode(
            code,
            { message: String? ->
                lifecycleScope.launch(Dispatchers.Main) {
                    requireActivity().closeKeyboard()
                    binding.authorizationProgress.visibility = View.GONE
                    binding.authorizationPrimary.isEnabled = true
                    // A non-empty message goes into a dialog that cannot be cancelled, so
                    // proceeding waits for OK. For example, "Code accepted" must be acknowledged,
                    // while null proceeds at once.
                    if (!message.isNullOrEmpty()) {
                        val builder = MaterialAlertDialogBuilder(requireContext())
                        builder.setMessage(message)
                        builder.setCancelable(false)
                        builder.setPositiveButton(R.string.ok) { _, _ ->
                            with(brandedSignupDelegate) { proceedToVerificationOrSignUp() }
                        }
                        builder.show()
                    } else { // message is null or empty
                        with(brandedSignupDelegate) { proceedToVerificationOrSignUp() }
                    }
                }
                Unit
            },
            { signUpError: SignUpError? ->
                lifecycleScope.launch(Dispatchers.Main) {
                    // The failure path restores the same controls as the success path before
                    // showing the error dialog.
                    requireActivity().closeKeyboard()
                    binding.authorizationProgress.visibility = View.GONE
                    binding.authorizationPrimary.isEnabled = true
                    displayErrorDialog(signUpError)
                }
                Unit
            },
            false
        )
    }

    /**
     * Sends the user to the splash destination through the navigation directions of this fragment.
     */
    private fun navigateNext() {
        navigateTo(AuthorizationFragmentDirections.splashFragment())
    }

    /**
     * Registers the verification result handler on childFragmentManager with this fragment as
     * owner. When it fires, the branded sign-up is opened with true.
     */
    private fun setResultForVerification() {
        VerificationHelper.setupResultForVerification(
            childFragmentManager,
            this,
            requireContext()
        ) {
            with(brandedSignupDelegate) { navigateToBrandedSignup(true) }
        }
    }

    /**
     * Disables both the skip and primary buttons so a second auth or validation cannot start while
     * the progress bar is showing.
     */
    private fun startLoading() {
        binding.authorizationProgress.visibility = View.VISIBLE
        binding.authorizationSkip.isEnabled = false
        binding.authorizationPrimary.isEnabled = false
    }

    /**
     * Re-enables both buttons whatever their earlier state, including a skip button that
     * configureSkipOption had disabled.
     */
    private fun stopLoading() {
        binding.authorizationProgress.visibility = View.GONE
        binding.authorizationSkip.isEnabled = true
        binding.authorizationPrimary.isEnabled = true
    }

    /**
     * A third-party auth start only puts the screen into its loading state; the outcome arrives
     * later through displayAuthError, displayAuthSuccess or authCancelled.
     */
    override fun startThirdPartyAuthFlow() {
        startLoading()
    }

    override fun authCancelled() {
        stopLoading()
    }
}
