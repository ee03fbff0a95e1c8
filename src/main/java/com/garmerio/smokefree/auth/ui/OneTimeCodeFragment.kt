/*
 * Shows a bottom sheet where the user types a one-time code, and checks it against the
 * verificationCode given at construction. A TextWatcher runs on each text change, trims the input
 * and checks it only once its length equals that of the expected code. A match closes the
 * keyboard, publishes an empty fragment result under ONE_TIME_KEY, calls the optional delegate and
 * dismisses the sheet. A mismatch of the same length shows an error on the input container.
 */
package com.garmerio.smokefree.auth.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentOneTimeCodeBinding
import com.garmerio.smokefree.tools.extensions.closeKeyboard
import com.garmerio.smokefree.ui.BaseBottomSheetFragment

class OneTimeCodeFragment(
    private val verificationCode: String,
    private val delegate: PhoneVerificationResultDelegate? = null
): BaseBottomSheetFragment(R.layout.fragment_one_time_code) {
    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var binding: FragmentOneTimeCodeBinding

    private var textWatcher: TextWatcher? = null

    companion object {
        const val ONE_TIME_KEY = "ONE_TIME_KEY"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_one_time_code, container, false)
        binding = FragmentOneTimeCodeBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        // Attach TextWatcher
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val input = s.toString().trim()
                validateCode(input)
            }
            override fun afterTextChanged(s: Editable?) {}
        }

        binding.oneTimeCodeView.addTextChangedListener(textWatcher)
    }

    private fun validateCode(code: String) {
        // With code 123456, typing 12345 does nothing, 123456 succeeds and 123457 shows the error.
        // Input longer than six characters is not checked at all.
        if (code.length == verificationCode.length) {
            requireActivity().closeKeyboard()
            if (code == verificationCode) {
                // The bundle is empty, so listeners learn only that the code matched.
                setFragmentResult(ONE_TIME_KEY, Bundle())
                delegate?.onCodeValidated()
                dismiss()
            } else {
                displayError(getString(R.string.one_time_code_invalid))
            }
        }
    }

    private fun displayError(message: String) {
        binding.oneTimeCodeContainer.error = message
    }
}
