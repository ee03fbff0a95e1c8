/*
 * Shows a non-cancelable bottom-sheet dialog that asks the user to confirm a data reset and runs
 * it through OptOutViewModel. The positive button checks the network first: with no network the
 * dialog turns into an error message with an OK button that dismisses it, and with a network
 * startReset swaps the buttons for a progress view. The reset runs on the IO dispatcher. Success
 * goes to the optional delegate, and failure goes back to the main thread to show the failure
 * message.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.utils.NetworkUtils
import com.garmerio.smokefree.ui.main.view.model.OptOutViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The delegate is optional; when it is null, a successful reset calls nothing and the dialog stays
 * on its progress view.
 */
class ResetDataFragment(private val delegate: ResetCompletedInterface? = null) : BottomSheetDialogFragment() {

    private val viewModel: OptOutViewModel by viewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With this off, back presses and taps outside the sheet do not dismiss it, so only the
        // button handlers can close the dialog.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_main_settings_reset, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialButton>(R.id.reset_dialog_negative)
            .setOnClickListener(this::closeDialog)

        requireView().findViewById<MaterialButton>(R.id.reset_dialog_positive)
            .setOnClickListener {
                // Connectivity is checked once, at click time.
                if (NetworkUtils.isNetworkAvailable(it.context)) {
                    startReset()
                } else {
                    displayNetworkError()
                }
            }
    }

    private fun startReset() {
        requireView().findViewById<MaterialButton>(R.id.reset_dialog_negative)
            .visibility = View.GONE
        // INVISIBLE keeps the positive button's layout space, unlike GONE.
        requireView().findViewById<MaterialButton>(R.id.reset_dialog_positive).visibility =
            View.INVISIBLE

        requireView().findViewById<View>(R.id.reset_dialog_progress).visibility =
            View.VISIBLE

        // The reset runs on the IO dispatcher, so onResetSuccess is also invoked off the main
        // thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = viewModel.resetUserData()
            // Only the first element of the returned pair decides the outcome.
            if (result.first) {
                delegate?.onResetSuccess()
            } else {
                onResetFailed()
            }
        }
    }

    private fun closeDialog(view: View) {
        dismiss()
    }
    private fun displayNetworkError() {
        requireView().findViewById<MaterialButton>(R.id.reset_dialog_negative)
            .visibility = View.GONE

        requireView().findViewById<MaterialTextView>(R.id.reset_dialog_message)
            .setText(R.string.error_something_went_wrong)

        requireView().findViewById<MaterialButton>(R.id.reset_dialog_positive)
            .setText(R.string.dialog_ok)
        // Replacing the listener means a second tap dismisses the dialog instead of retrying the
        // network check.
        requireView().findViewById<MaterialButton>(R.id.reset_dialog_positive)
            .setOnClickListener(this::closeDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    private fun onResetFailed() {
        // Switches back to Main because this is reached from the IO coroutine and touches views.
        lifecycleScope.launch(Dispatchers.Main) {
            requireView().findViewById<View>(R.id.reset_dialog_progress).visibility =
                View.GONE

            requireView().findViewById<MaterialTextView>(R.id.reset_dialog_message)
                .setText(R.string.reset_data_failed)

            requireView().findViewById<MaterialButton>(R.id.reset_dialog_positive)
                .setText(R.string.dialog_ok)

            requireView().findViewById<MaterialButton>(R.id.reset_dialog_positive)
                .setOnClickListener { closeDialog(it) }
            requireView().findViewById<MaterialButton>(R.id.reset_dialog_positive)
                .setTextColor(requireContext().getColor(R.color.brand_primary_mid))
        }
    }
}
