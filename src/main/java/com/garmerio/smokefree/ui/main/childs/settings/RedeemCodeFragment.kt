/*
 * Lets the user type a code and redeem it through CodeValidatorViewModel; a click on the redeem
 * button is the only entry point. A blank code only sets an error on the input container.
 * Otherwise the error is cleared, the progress bar is shown, the button is disabled and the
 * keyboard is closed before the view model is called with two callbacks. Both callbacks update the
 * views on the main thread through lifecycleScope, hide the progress bar and re-enable the button,
 * then either go on to sign-up or show a Snackbar.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.ui.model.SignUpError
import com.garmerio.smokefree.auth.viewmodel.CodeValidatorViewModel
import com.garmerio.smokefree.tools.extensions.closeKeyboard
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedeemCodeFragment : MainFragment(R.layout.fragment_redeem_code) {

	private val codeValidatorViewModel: CodeValidatorViewModel by viewModel()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		requireView().findViewById<MaterialButton>(R.id.redeem_code_btn).setOnClickListener {
			redeemCode()
		}
	}

	private fun redeemCode() {
		val code = requireView().findViewById<TextInputEditText>(R.id.redeem_code_view).text.toString()
		// isBlank also treats whitespace-only input such as "  " as empty, so it never reaches the
		// view model.
		if (code.isBlank()) {
			requireView().findViewById<TextInputLayout>(R.id.redeem_code_container).error = getString(2131952528)
		} else {
			requireView().findViewById<TextInputLayout>(R.id.redeem_code_container).error = null
			requireView().findViewById<ProgressBar>(R.id.redeem_progress).visibility = View.VISIBLE
			// Disabling the button blocks a second redeem request while one is pending; both
			// callbacks enable it again.
			requireView().findViewById<MaterialButton>(R.id.redeem_code_btn).isEnabled = false
			requireActivity().closeKeyboard()
			codeValidatorViewModel.redeemInAppCode(code, onCodeValidated(), onCodeError())
		}
	}

	/**
	 * Launching on Dispatchers.Main keeps the view updates on the main thread, whatever thread the
	 * view model calls back on.
	 */
	private fun onCodeValidated(): (message: String?) -> Unit = { message ->
		lifecycleScope.launch(Dispatchers.Main) {
			requireView().findViewById<ProgressBar>(R.id.redeem_progress).visibility = View.GONE
			requireView().findViewById<MaterialButton>(R.id.redeem_code_btn).isEnabled = true
			// A null or empty message goes straight to sign-up. Otherwise a non-cancelable dialog
			// shows the message, and its positive button does the same navigation, so the user
			// leaves only by confirming.
			if (message.isNullOrEmpty()) {
				navigateTo(RedeemCodeFragmentDirections.brandedSignUpFragment(false))
			} else {
				MaterialAlertDialogBuilder(requireContext())
					.setMessage(message)
					.setCancelable(false)
					.setPositiveButton(2131952522) { _, _ ->
						navigateTo(RedeemCodeFragmentDirections.brandedSignUpFragment(false))
					}
					.show()
			}
		}
	}

	private fun onCodeError(): (signUpError: SignUpError?) -> Unit = { signUpError ->
		lifecycleScope.launch(Dispatchers.Main) {
			requireView().findViewById<ProgressBar>(R.id.redeem_progress).visibility = View.GONE
			requireView().findViewById<MaterialButton>(R.id.redeem_code_btn).isEnabled = true

			val container = requireView().findViewById<View>(R.id.redeem_code_container)

			// A null error shows a fixed string resource; an error with an empty message shows its
			// messageId; any other error shows its message text.
			if (signUpError == null) {
				Snackbar.make(container, 2131952545, Snackbar.LENGTH_SHORT).show()
			} else {
				if (signUpError.message.isNullOrEmpty()) {
					Snackbar.make(container, signUpError.messageId, Snackbar.LENGTH_SHORT).show()
				} else {
					Snackbar.make(container, signUpError.message, Snackbar.LENGTH_SHORT).show()
				}
			}
		}
	}
}
