/*
 * A bottom sheet where the user enters a code, either typed or delivered by a scanner callback.
 * Each edit is rebuilt as a DiGACode, the field is rewritten with its humanReadable form, and once
 * the code reports isValid it is checked through the repository on an IO coroutine. On success the
 * code is stored in the shared view model, the delegate is notified and the sheet dismisses
 * itself. On failure an error is shown on the input container.
 */
package com.garmerio.smokefree.diga.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.diga.interfaces.CodeCheckSuccessDelegate
import com.garmerio.smokefree.diga.interfaces.CodeScannedSuccessDelegate
import com.garmerio.smokefree.diga.models.DiGACode
import com.garmerio.smokefree.diga.repository.DiGACodeRepository
import com.garmerio.smokefree.diga.viewmodel.DiGAAccountViewModel
import com.garmerio.smokefree.ui.BaseBottomSheetFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The delegate receives onSuccess only after the repository accepts the code, and just before the
 * sheet is dismissed.
 */
class DiGACodeRedeemBottomDialog(private val delegate: CodeCheckSuccessDelegate) :
    BaseBottomSheetFragment(R.layout.fragment_redeem_diga_code), CodeScannedSuccessDelegate {
    private var codechangeListener: TextWatcher? = null
    private val viewModel: DiGAAccountViewModel by sharedViewModel()
    private val codeRepository: DiGACodeRepository by inject()
    private val analyticsTracker : ScreenViewAnalyticsTracker by inject()

    /**
     * Starts empty and is replaced on every accepted edit, so validation always reads the latest
     * code.
     */
    private var currentCode: DiGACode = DiGACode("")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doSilently {
            analyticsTracker.logCodeEntry()
        }

        requireView().findViewById<View>(R.id.close_btn).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.close_btn).setOnClickListener {
            dismiss()
        }

        //Input control start
        codechangeListener = object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Compares the trimmed text with the code already held and returns early on a
                // match, so an unchanged value is neither reformatted nor revalidated.
                val new = s.toString().trim()
                val oldCode = currentCode.code
                if (new == oldCode) {
                    return
                }
                // Clears any error from an earlier attempt as soon as the input really changes.
                requireView().findViewById<TextInputLayout>(R.id.redeem_code_container).isErrorEnabled = false
                // Detach while reformatting so setText does not re-trigger this watcher
                requireView().findViewById<TextInputEditText>(R.id.redeem_code_view).removeTextChangedListener(this)
                val dc = DiGACode(new)
                currentCode = dc
                val sText = dc.humanReadable
                requireView().findViewById<TextInputEditText>(R.id.redeem_code_view).setText(sText)
                // setText moves the cursor, so it is put back at the end of the reformatted text.
                requireView().findViewById<TextInputEditText>(R.id.redeem_code_view).setSelection(sText.length)
                // Only a valid code starts a repository check, so each edit that produces a valid
                // code launches its own request.
                if (dc.isValid) {
                    validateCode()
                }
                requireView().findViewById<TextInputEditText>(R.id.redeem_code_view).addTextChangedListener(this)
            }
        }
        requireView().findViewById<TextView>(R.id.redeem_code_view)?.addTextChangedListener(codechangeListener)
        // Done with an incomplete code shows invalid_code. Returning true consumes every editor
        // action, including the valid case.
        requireView().findViewById<TextInputEditText>(R.id.redeem_code_view).setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE && !currentCode.isValid) {
                codeValidationFailure(getString(R.string.invalid_code))
            }
            true
        }
        // Input control end
        requireView().findViewById<TextInputEditText>(R.id.redeem_code_view).requestFocus()
    }

    private fun activateQrCodeScanner() {
    }

    private fun validateCode() {
        // The repository call runs off the main thread, and both result handlers switch back to
        // Main themselves. ret.first is the success flag and ret.second the error message.
        lifecycleScope.launch(Dispatchers.IO) {
            val ret = codeRepository.validate(currentCode)
            if (ret.first) {
                // The machine-readable form goes to the shared view model before the delegate and
                // dismissal run.
                viewModel.successfulCodeValidation(currentCode.machineReadble)
                codeValidationSuccess()
            } else {
                codeValidationFailure(ret.second)
            }

        }
    }

    /**
     * A null message falls back to the generic error_body text.
     */
    private fun codeValidationFailure(errorMsg: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            requireView().findViewById<TextInputLayout>(R.id.redeem_code_container).isErrorEnabled = true
            if (errorMsg != null) {
                requireView().findViewById<TextInputLayout>(R.id.redeem_code_container).error = errorMsg
            } else {
                requireView().findViewById<TextInputLayout>(R.id.redeem_code_container).error = resources.getString(R.string.error_body)
            }
        }
    }

    private fun codeValidationSuccess() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The watcher is detached before dismissing, so no later text change can start another
            // validation.
            codechangeListener?.let { requireView().findViewById<TextInputEditText>(R.id.redeem_code_view)?.removeTextChangedListener(it) }
            delegate.onSuccess()
            dismiss()
        }
    }

    /**
     * Setting the text fires the watcher, so scanned codes are reformatted and validated exactly
     * like typed ones.
     */
    override fun onCodeScanned(code: String) {
        requireView().findViewById<TextInputEditText>(R.id.redeem_code_view).setText(code)
    }

    /**
     * Shows error_invalid_barcode on the container, and hops to Main so it can be called from any
     * thread.
     */
    override fun onCodeFailed() {

        lifecycleScope.launch(Dispatchers.Main) {
            requireView().findViewById<TextInputLayout>(R.id.redeem_code_container).isErrorEnabled = true
            requireView().findViewById<TextInputLayout>(R.id.redeem_code_container).error = resources.getString(R.string.error_invalid_barcode)

        }
    }
}
