/*
 * Shows a bottom sheet where the user enters a code, checks it through DiGACodeRepository off the
 * main thread and reports the result. Tapping the enter button disables it, reads the trimmed
 * input and validates it on the IO dispatcher. On success the code goes to the delegate and the
 * sheet is dismissed. On failure the button is re-enabled and an error appears under the input,
 * which is cleared again as soon as the user edits the text.
 */
package com.garmerio.smokefree.diga.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.garmerio.smokefree.R
import com.garmerio.smokefree.diga.interfaces.ImportCodeDelegate
import com.garmerio.smokefree.diga.models.DiGACode
import com.garmerio.smokefree.diga.repository.DiGACodeRepository
import com.garmerio.smokefree.diga.viewmodel.DiGAAccountViewModel
import com.garmerio.smokefree.ui.BaseBottomSheetFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The delegate is supplied through the constructor and receives the trimmed code only after the
 * repository accepts it.
 */
class DiGAImportCodeBottomDialog(private val delegate: ImportCodeDelegate) :
    BaseBottomSheetFragment(R.layout.fragment_diga_import_code) {

    private val viewModel: DiGAAccountViewModel by sharedViewModel()
    /**
     * Koin resolves the repository lazily, on its first use in validateCode.
     */
    private val codeRepository by inject<DiGACodeRepository>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.close_btn).visibility = View.VISIBLE
        // The close icon dismisses the sheet without validating or calling the delegate.
        requireView().findViewById<ImageView>(R.id.close_btn).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<MaterialButton>(R.id.enter_code_btn).setOnClickListener {
            validateCode()
        }
        requireView().findViewById<TextInputEditText>(R.id.enter_code_view)?.addTextChangedListener(
            object: TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Any edit hides the error from an earlier failed attempt, so a stale message
                    // is not shown while the user corrects the code.
                    requireView().findViewById<TextInputLayout>(R.id.enter_code_container).isErrorEnabled = false
                }
                override fun afterTextChanged(s: Editable?) {
                }
            }
        )
        requireView().findViewById<TextInputEditText>(R.id.enter_code_view).requestFocus()
    }

    private fun validateCode() {
        // The button is disabled first so repeated taps cannot start parallel validations, and
        // only the failure path re-enables it.
        requireView().findViewById<MaterialButton>(R.id.enter_code_btn).isEnabled = false
        // Surrounding whitespace is dropped, so " AB12 " is validated and delivered as "AB12".
        val code =
            requireView().findViewById<TextInputEditText>(R.id.enter_code_view).text.toString()
                .trim()
        lifecycleScope.launch(Dispatchers.IO) {
            val successOrError = codeRepository.validate(DiGACode(code))
            // The first element is the success flag, and the second is an optional error message
            // used on failure.
            if (successOrError.first) {
                codeValidationSuccess(code)
            } else {
                codeValidationFailure(successOrError.second)
            }
        }
    }

    private fun codeValidationFailure(errorMessage: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            requireView().findViewById<TextInputLayout>(R.id.enter_code_container).isErrorEnabled = true
            requireView().findViewById<MaterialButton>(R.id.enter_code_btn).isEnabled = true
            // A null message falls back to the R.string.wrong_code text.
            if (errorMessage != null) {
                requireView().findViewById<TextInputLayout>(R.id.enter_code_container).error =
                    errorMessage
            } else {
                requireView().findViewById<TextInputLayout>(R.id.enter_code_container).error =
                    resources.getString(R.string.wrong_code)
            }
        }
    }

    private fun codeValidationSuccess(code: String) {
        // This runs inside the IO coroutine, so the delegate is called on a background thread
        // before the dismissal is posted to Main.
        delegate?.onImportCodeEntered(code)
        lifecycleScope.launch(Dispatchers.Main) {
            dismiss()
        }
    }
}
