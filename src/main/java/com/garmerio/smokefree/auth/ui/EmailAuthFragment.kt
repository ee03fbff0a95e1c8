/*
 * Runs a staged email sign-in screen on one layout. The user first enters an email, and the
 * fragment asks the shared auth view model for that email's status. Based on the answer, it
 * reshapes the same views into an account-creation, sign-in or set-new-password form: it shows the
 * password field, locks the email field, relabels the next button and rebinds its click handler.
 * Each form validates the password, switches on the loading state, and calls the view model with a
 * success callback and an error callback. On success the keyboard closes, the returned text
 * appears in a snackbar, and navigation continues according to the navigation argument.
 */
package com.garmerio.smokefree.auth.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.QuitInfoViewModel
import com.garmerio.smokefree.auth.interactor.EmailAuthState
import com.garmerio.smokefree.auth.validation.CredentialsType
import com.garmerio.smokefree.auth.validation.CredentialsValidator
import com.garmerio.smokefree.auth.viewmodel.AuthEmailViewModel
import com.garmerio.smokefree.tools.extensions.closeKeyboard
import com.garmerio.smokefree.tools.extensions.launchEmailClient
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.extensions.navigateUp
import com.garmerio.smokefree.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Views are looked up by id each time they are used rather than held in fields, so every helper
 * reads the current view and needs the view to exist when it is called.
 */
class EmailAuthFragment : MainFragment(R.layout.fragment_email_auth) {
    private val args: EmailAuthFragmentArgs by navArgs()

    private val quitViewModel: QuitInfoViewModel by sharedViewModel()

    private val authViewModel: AuthEmailViewModel by sharedViewModel()

    private val credentialsValidator: CredentialsValidator by inject()

    private val flavourProvider: FlavourProvider by inject()

    /**
     * Only the email step is visible at first because the password layout is hidden. The next
     * button starts bound to startEmailFlow, and later one of the configure methods replaces that
     * listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setAccessibilityPaneTitle(view, getString(R.string.email_auth_pane_title))

        requireView().findViewById<TextInputLayout>(R.id.email_auth_password).visibility = View.GONE
        requireView().findViewById<MaterialButton>(R.id.email_auth_cancel).setOnClickListener {
            navigateUp()
        }

        requireView().findViewById<MaterialButton>(R.id.email_auth_next).setOnClickListener {
            startEmailFlow()
        }
    }

    /**
     * An invalid email returns before loading starts, so the button stays enabled. The validator
     * receives the email's TextInputLayout along with the text.
     */
    private fun startEmailFlow() {
        val email =
            requireView().findViewById<AppCompatEditText>(R.id.email_auth_email_edit).text?.toString()
        if (!credentialsValidator.validate(
                email,
                requireView().findViewById<TextInputLayout>(R.id.email_auth_email),
                CredentialsType.EMAIL
            )
        ) {
            return
        }

        startLoading()
        // Resolved here: the view model provider may only be used on the main thread.
        val authViewModel = authViewModel

        // The status check runs on the IO dispatcher. lifecycleScope cancels this coroutine when
        // the fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            // The non-null assertion relies on validate having returned true for this value.
            val emailStatus = authViewModel.checkEmailStatus(email!!)

            // View changes must happen on the main thread, so the result is handed back through a
            // second launch on Dispatchers.Main.
            lifecycleScope.launch(Dispatchers.Main) {
                // Loading stops before the form switch, which re-enables the next button that the
                // chosen configure method then relabels and rebinds. Any state other than the
                // three listed shows the generic error.
                stopLoading()
                // The email's status decides which form is shown next
                when (emailStatus) {
                    EmailAuthState.REGISTER -> configureAccountCreation()
                    EmailAuthState.SIGN_IN -> configureAccountLogin()
                    EmailAuthState.NEEDS_NEW_PASSWORD -> configureNewPasswordSetup()
                    else -> displayError(getString(R.string.error_something_went_wrong))
                }
            }
        }
    }

    /**
     * Shown instead of the creation form when the flavour is not core, and the form is left
     * unchanged. The negative button opens the device's email client, and the positive button only
     * closes the dialog.
     */
    private fun displayNoEmailErrorForPlusUsers() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.email_auth_no_email_title)
            .setMessage(R.string.email_auth_no_email_message)
            .setPositiveButton(R.string.dialog_ok, null)
            .setNegativeButton(R.string.location_permission_title) { _, _ ->
                requireActivity().launchEmailClient()
            }

        builder.show()
    }

    /**
     * The unused View parameter gives this method the click-listener shape, so it can be bound as
     * this::createAccount. The email text is asserted non-null because that field was filled and
     * validated in the first step.
     */
    private fun createAccount(view: View) {
        val email =
            requireView().findViewById<AppCompatEditText>(R.id.email_auth_email_edit).text!!.toString()
        val password =
            requireView().findViewById<AppCompatEditText>(R.id.email_auth_password_edit).text?.toString()
        if (!credentialsValidator.validate(
                password,
                requireView().findViewById<TextInputLayout>(R.id.email_auth_password),
                CredentialsType.PASSWORD
            )
        ) {
            return
        }

        startLoading()
        // On failure, displayError also ends the loading state. On success nothing calls
        // stopLoading, because onLoginSuccess navigates away instead.
        authViewModel.createAccount(
            email,
            password!!,
            { onNewAccountCreated(it) },
            { displayError(it) }
        )
    }

    private fun onNewAccountCreated(email: String?) {
        onLoginSuccess(email)
    }

    /**
     * Loading stops even when the error is null or empty; in that case no snackbar appears.
     */
    private fun displayError(error: String?) {
        stopLoading()
        displayMessage(error)
    }

    /**
     * Same validate-then-load sequence as createAccount, but it signs in to an existing account.
     * It is bound only by configureAccountLogin.
     */
    private fun login(view: View) {
        val email =
            requireView().findViewById<AppCompatEditText>(R.id.email_auth_email_edit).text!!.toString()
        val password =
            requireView().findViewById<AppCompatEditText>(R.id.email_auth_password_edit).text?.toString()
        if (!credentialsValidator.validate(
                password,
                requireView().findViewById<TextInputLayout>(R.id.email_auth_password),
                CredentialsType.PASSWORD
            )
        ) {
            return
        }

        startLoading()
        authViewModel.connectToExistingEmail(
            email,
            password!!,
            { onLoginSuccess(it) },
            { displayError(it) }
        )
    }

    /**
     * Reached from the forgot-password button. The reset lambda captures the email string as it
     * was when the dialog opened, so later edits do not change the address the reset is sent to.
     */
    private fun displayPasswordRestoreDialog(view: View) {
        val email = requireView().findViewById<AppCompatEditText>(R.id.email_auth_email_edit).text
        if (email != null) {
            val emailString = email.toString()
            val restorePasswordDialog =
                RestorePasswordDialog(emailString, { authViewModel.sendPasswordReset(emailString) })
            restorePasswordDialog.show(childFragmentManager, "Reset password dialog")
        }
    }

    /**
     * Null or empty text is ignored, so callers can pass optional messages through without
     * checking them first. The snackbar is anchored to the email layout.
     */
    private fun displayMessage(msg: String?) {
        if (msg.isNullOrEmpty()) {
            return
        }

        Snackbar.make(requireView().findViewById(R.id.email_auth_email), msg, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Disabling the next button keeps a second tap from starting another request while one is
     * pending.
     */
    private fun startLoading() {
        requireView().findViewById<MaterialButton>(R.id.email_auth_next).isEnabled = false
        requireView().findViewById<View>(R.id.email_auth_progress).visibility = View.VISIBLE
    }

    private fun stopLoading() {
        requireView().findViewById<MaterialButton>(R.id.email_auth_next).isEnabled = true
        requireView().findViewById<View>(R.id.email_auth_progress).visibility = View.GONE
    }

    /**
     * Only the core flavour may create an account. The password-help button is hidden here because
     * there is no existing password to recover.
     */
    fun configureAccountCreation() {
        if (flavourProvider.isCore()) {
            requireView().findViewById<TextInputLayout>(R.id.email_auth_password).visibility = View.VISIBLE
            requireView().findViewById<AppCompatEditText>(R.id.email_auth_password_edit).requestFocus()
            requireView().findViewById<TextInputLayout>(R.id.email_auth_email).isEnabled = false
            requireView().findViewById<MaterialButton>(R.id.email_auth_password_help).visibility =
                View.GONE
            requireView().findViewById<MaterialButton>(R.id.email_auth_next)
                .setText(R.string.email_auth_next)
            requireView().findViewById<MaterialButton>(R.id.email_auth_next)
                .setOnClickListener(this::createAccount)
        } else {
            displayNoEmailErrorForPlusUsers()
        }
    }

    /**
     * Unlike account creation, this form makes the help button clickable so it opens the
     * restore-password dialog.
     */
    fun configureAccountLogin() {
        requireView().findViewById<TextInputLayout>(R.id.email_auth_password).visibility =
            View.VISIBLE
        requireView().findViewById<AppCompatEditText>(R.id.email_auth_password_edit).requestFocus()
        requireView().findViewById<TextInputLayout>(R.id.email_auth_email).isEnabled = false
        requireView().findViewById<MaterialButton>(R.id.email_auth_password_help).visibility =
            View.VISIBLE
        requireView().findViewById<MaterialButton>(R.id.email_auth_next)
            .setText(R.string.email_auth_sign_in)
        requireView().findViewById<MaterialButton>(R.id.email_auth_next)
            .setOnClickListener(this::login)
        togglePasswordHelpView(true, R.string.email_auth_forgot_password)
    }

    /**
     * The help button shows guidance text but has its listener removed, so tapping it does
     * nothing.
     */
    fun configureNewPasswordSetup() {
        requireView().findViewById<TextInputLayout>(R.id.email_auth_password).visibility =
            View.VISIBLE
        requireView().findViewById<AppCompatEditText>(R.id.email_auth_password_edit).requestFocus()
        requireView().findViewById<TextInputLayout>(R.id.email_auth_email).isEnabled = false
        requireView().findViewById<MaterialButton>(R.id.email_auth_next)
            .setText(R.string.email_auth_set_password)
        requireView().findViewById<MaterialButton>(R.id.email_auth_next)
            .setOnClickListener(this::setNewPassword)
        togglePasswordHelpView(false, R.string.email_auth_new_password_help)
    }

    private fun setNewPassword(view: View) {
        val email =
            requireView().findViewById<AppCompatEditText>(R.id.email_auth_email_edit).text!!.toString()
        val password =
            requireView().findViewById<AppCompatEditText>(R.id.email_auth_password_edit).text?.toString()
        if (!credentialsValidator.validate(
                password,
                requireView().findViewById<TextInputLayout>(R.id.email_auth_password),
                CredentialsType.PASSWORD
            )
        ) {
            return
        }

        startLoading()
        // Unlike createAccount and login, this call is made from an IO coroutine. Each callback
        // therefore relaunches on Main before touching views or navigating.
        lifecycleScope.launch(Dispatchers.IO) {
            authViewModel.setNewPasswordForUser(
                email,
                password!!,
                { msg ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        onLoginSuccess(msg)
                    }
                },
                { error ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        displayError(error)
                    }
                })
        }
    }

    /**
     * Whatever string the view model passes to the success callback is shown as the snackbar
     * message before navigating.
     */
    private fun onLoginSuccess(email: String?) {
        requireActivity().closeKeyboard()
        displayMessage(email)
        navigateNext()
    }

    /**
     * When isFromLogin is true, the flow continues to the splash destination; otherwise the
     * fragment pops back to where it was opened from.
     */
    private fun navigateNext() {
        if (args.isFromLogin) {
            val action: NavDirections = EmailAuthFragmentDirections.splashFragment()
            navigateTo(action)
        } else {
            navigateUp()
        }
    }

    /**
     * The help button is always made visible, and only its label and click behaviour vary. Passing
     * null detaches the restore-dialog listener set by an earlier call.
     */
    private fun togglePasswordHelpView(
        clickable: Boolean,
        @StringRes label: Int
    ) {
        requireView().findViewById<MaterialButton>(R.id.email_auth_password_help).setText(getString(label))
        requireView().findViewById<MaterialButton>(R.id.email_auth_password_help).visibility = View.VISIBLE
        if (clickable) {
            requireView().findViewById<MaterialButton>(R.id.email_auth_password_help)
                .setOnClickListener(this::displayPasswordRestoreDialog)
        } else {
            requireView().findViewById<MaterialButton>(R.id.email_auth_password_help).setOnClickListener(null)
        }
    }
}
