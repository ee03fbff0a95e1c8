/*
 * A bottom sheet takes a verification code, hands it to the shared sign-up view model and reports
 * success both as a fragment result and through an optional delegate before closing. Tapping
 * continue runs verifyPhoneNumber, which disables the button and shows progress. Either callback
 * then returns to the main thread, restores those controls, and dismisses the sheet or shows an
 * error dialog.
 */
package com.garmerio.smokefree.auth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.viewmodel.BrandedSignUpViewModel
import com.garmerio.smokefree.databinding.FragmentPhoneNumberVerifciaitionBinding
import com.garmerio.smokefree.tools.extensions.closeKeyboard
import com.garmerio.smokefree.ui.BaseBottomSheetFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * If the framework recreates this fragment through the no-argument constructor, delegate is null,
 * and only the fragment result reaches the caller.
 */
class PhoneNumberVerificationFragment(
    private val delegate: PhoneVerificationResultDelegate? = null,
) : BaseBottomSheetFragment(R.layout.fragment_phone_number_verifciaition) {
    private val viewModel: BrandedSignUpViewModel by viewModel()

    /**
     * Assigned in onCreateView; any use before that throws.
     */
    private lateinit var binding: FragmentPhoneNumberVerifciaitionBinding

    private fun displayError(mMessage: String?) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.error_title)
            setMessage(mMessage)
            setPositiveButton(R.string.ok, null)
            show()
        }
    }

    private fun stopLoading() {
        binding.continueBtn.isEnabled = true
        binding.verifyProgress.visibility = View.GONE
    }

    /**
     * The same result string goes out both as a fragment result and to the delegate, so a caller
     * may listen either way; dismiss comes last.
     */
    private fun storeNumberSendCodeAndExit(
        number: String,
        result: String,
    ) {
        viewModel.storePhoneNumber(number)

        val bundle = bundleOf(VERIFICATION_RESULT to result)
        setFragmentResult(VERIFICATION_KEY, bundle)
        delegate?.onPhoneVerificationResult(result)
        dismiss()
    }

    /**
     * An empty code returns before the loading state is set, so the button stays enabled.
     */
    private fun verifyPhoneNumber() {
        requireActivity().closeKeyboard()
        val code = binding.verifyCodeView.text.toString()
        if (code.isEmpty()) {
            displayError(getString(R.string.phone_verification_code_empty))
            return
        }
        binding.continueBtn.isEnabled = false
        binding.verifyProgress.visibility = View.VISIBLE

        // The first lambda handles success with a message, the second handles failure with text
        // that may be null.
        viewModel.verifyPhoneNumber(code, { message: String ->
            lifecycleScope.launch(Dispatchers.Main) {
                stopLoading()
                storeNumberSendCodeAndExit(code, message)
            }
        }, {
            lifecycleScope.launch(Dispatchers.Main) {
                stopLoading()
                // Null or empty error text falls back to the generic message.
                if (it != null &&
                    it.isNotEmpty()
                ) {
                    displayError(it)
                } else {
                    displayError(getString(R.string.error_generic))
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPhoneNumberVerifciaitionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.continueBtn.setOnClickListener {
            this.verifyPhoneNumber()
        }
        binding.closeBtn.setOnClickListener { dismiss() }
    }

    companion object {
        /**
         * Callers read the result with this request key and the VERIFICATION_RESULT bundle key.
         */
        const val VERIFICATION_KEY = "ONBOARDING_VERIFICATION"
        const val VERIFICATION_RESULT = "VERIFICATION_RESULT"
    }
}
