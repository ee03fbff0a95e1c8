/*
 * Shows a bottom sheet where the user enters an email address, keeps the trimmed input up to date
 * as they type, and sends a verification request through the repository when they tap the button
 * or the keyboard's Done action. The request runs on the IO dispatcher. On success the address is
 * recorded in the shared account view model, analytics are logged and the confirmation sheet
 * opens. On failure the input layout shows the returned message or a generic error. The text
 * watcher writes currentEmailAddress and the send path reads it.
 */
package com.garmerio.smokefree.diga.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.diga.repository.DiGAEmailRepository
import com.garmerio.smokefree.diga.viewmodel.DiGAAccountViewModel
import com.garmerio.smokefree.ui.BaseBottomSheetFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DiGAVerifyEmailBottomDialog : BaseBottomSheetFragment(R.layout.fragment_verify_email) {

    /**
     * sharedViewModel scopes this view model to the host activity, so the address recorded after a
     * successful send can be seen by other screens that use the same view model.
     */
    private val viewModel by sharedViewModel<DiGAAccountViewModel>()
    private val emailRepository by inject<DiGAEmailRepository>()

    private val analyticsTracker by inject<ScreenViewAnalyticsTracker>()

    /**
     * Both branches of the watcher set this on every text change. sendEmail reads only this value
     * and never the field itself.
     */
    private var currentEmailAddress = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doSilently { analyticsTracker.logEmailEntry() }

        requireView().findViewById<ImageView>(R.id.close_btn).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.close_btn).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextInputEditText>(R.id.redeem_code_view)?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val email = s.toString().trim()
                // Keeps the current trimmed text. The send action checks the stored value
                // with isValid before sending.
                if (currentEmailAddress != email && emailRepository.isValid(email)) {
                    // The error is cleared only when the text has changed and is valid, so an
                    // error from a failed send stays visible while the input is invalid.
                    requireView().findViewById<TextInputLayout>(R.id.redeem_code_container).isErrorEnabled = false
                    requireView().findViewById<TextInputEditText>(R.id.redeem_code_view).removeTextChangedListener(this)
                    currentEmailAddress = email
                    requireView().findViewById<TextInputEditText>(R.id.redeem_code_view).addTextChangedListener(this)
                } else {
                    currentEmailAddress = email
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })

        // Done starts a send. The lambda returns true for every action ID, so every editor action
        // is consumed here, not just Done.
        requireView().findViewById<TextInputEditText>(R.id.redeem_code_view).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sendEmail()
            }
            true
        }

        requireView().findViewById<MaterialButton>(R.id.redeem_btn).setOnClickListener {
            sendEmail()
        }
        requireView().findViewById<TextInputEditText>(R.id.redeem_code_view).requestFocus()
    }

    private fun sendEmail() {
        // This check runs before any coroutine starts, so invalid input only shows a toast and
        // makes no request.
        if (!emailRepository.isValid(currentEmailAddress)) {
            Toast.makeText(requireContext(), getString(R.string.invalid_email_address), Toast.LENGTH_SHORT).show()
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // The result is destructured into a success flag and a response. The response is used
            // only as the error text when the flag is false.
            val (sent, response) = emailRepository.verify(currentEmailAddress)
            if (sent) {
                // The address is recorded before doOnSuccess switches to Main to show the
                // confirmation sheet.
                viewModel.sentVerificationEmail(currentEmailAddress)
                doOnSuccess()
            } else {
                sendingFailure(response)
            }
        }
    }

    private fun sendingFailure(message: String?) {
        // This runs from the IO coroutine, so the view changes are launched on Main.
        lifecycleScope.launch(Dispatchers.Main) {
            requireView().findViewById<TextInputLayout>(R.id.redeem_code_container).isErrorEnabled = true
            // If there is no message, the generic unknown_error string is shown in its place.
            if (null != message) {
                requireView().findViewById<TextInputLayout>(R.id.redeem_code_container).error = message
            } else {
                requireView().findViewById<TextInputLayout>(R.id.redeem_code_container).error =
                    resources.getString(R.string.unknown_error)
            }
        }
    }

    private fun doOnSuccess() {
        lifecycleScope.launch(Dispatchers.Main) {
            doSilently { analyticsTracker.logEmailSent() }
            // Because it uses childFragmentManager, the confirmation sheet is a child of this
            // dialog's fragment manager, under the diga_tag tag.
            DiGAVerifyEmailSentBottomDialog().show(childFragmentManager, getString(R.string.diga_tag))
        }
    }
}
