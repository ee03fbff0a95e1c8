/*
 * Lets the user erase their account data from a bottom sheet, asking again in a nested sheet that
 * also offers an export instead. Erasing asks the opt-out view model to delete off the main
 * thread. On success it clears posted notifications and restarts the activity; on failure it shows
 * a toast. Export first asks for confirmation in an alert dialog, then runs the settings view
 * model's export and shows an error dialog only when that reports false.
 */
package com.garmerio.smokefree.diga.ui

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.diga.viewmodel.DiGAAccountViewModel
import com.garmerio.smokefree.settings.SettingsViewModel
import com.garmerio.smokefree.tools.extensions.restart
import com.garmerio.smokefree.ui.BaseBottomSheetFragment
import com.garmerio.smokefree.ui.custom.dialogs.BaseBottomSheetDialog
import com.garmerio.smokefree.ui.main.childs.settings.ResetCompletedInterface
import com.garmerio.smokefree.ui.main.view.model.OptOutViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DiGADataDeleteBottomDialog(private val delegate: ResetCompletedInterface? = null) : BaseBottomSheetFragment(R.layout.fragment_diga_delete_data) {
    private val viewModel: DiGAAccountViewModel by sharedViewModel()
    /**
     * Shared view models are scoped to the host activity, so this is the same opt-out instance
     * other screens of that activity use.
     */
    private val optOutViewModel: OptOutViewModel by sharedViewModel()
    private val accountManager: AccountManager by inject()
    /**
     * Scoped to this fragment alone, unlike the two shared view models above.
     */
    private val settingsViewModel: SettingsViewModel by viewModel()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The close button is made visible here and only dismisses this sheet, deleting nothing.
        requireView().findViewById<ImageView>(R.id.close_btn).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.close_btn).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<MaterialButton>(R.id.continue_btn).setOnClickListener {
            // Deleting is the positive, danger-styled action; the negative button leads to export
            // instead, so no data is lost from this sheet without a second choice.
            BaseBottomSheetDialog(
                _titleId = R.string.warning,
                _messageId = R.string.delete_data_confirm,
                _positiveButtonTitleId = R.string.reset_data,
                _positiveAsDanger = true,
                _positiveButtonClick = this::deleteData,
                _negativeButtonTitleId = R.string.export_data,
                _negativeButtonClick = this::exportData,
                canBeCancelled = true,
            ).show(childFragmentManager, getString(R.string.diga_delete_data_title))
        }
    }

    private fun deleteData(view: View) {
        // Deletion runs on the IO dispatcher. Any UI work after it has to be posted back to Main,
        // as the two launches below do. The view model is made here, on the main thread, as it must be.
        val optOut = optOutViewModel
        lifecycleScope.launch(Dispatchers.IO) {
            val (success, error) = optOut.deleteUserData()
            // Only the success flag decides the path taken here.
            if (success) {
                (requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
                lifecycleScope.launch(Dispatchers.Main) {
                    requireActivity().restart()
                }

            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    Toast.makeText(requireContext(), R.string.error_message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * The view argument exists only to match the button click callback and is ignored.
     */
    private fun exportData(view: View) {
        confirmExport()
    }

    private fun confirmExport() {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.export_data)
            setMessage(R.string.download_data_confirm)
            setPositiveButton(R.string.confirm) { _, _ ->
                startExport()
            }
            setNegativeButton(R.string.cancel, null)
        }.show()
    }

    private fun startExport() {
        // The default dispatcher of lifecycleScope is Main, so the dialog below can be built
        // directly, and the job is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            val success = settingsViewModel.exportData(requireActivity())
            // Written as a comparison with false, so a null result shows no error dialog.
            if (success == false) {
                MaterialAlertDialogBuilder(requireContext()).apply {
                    setTitle(R.string.error)
                    setMessage(R.string.error_message)
                    setPositiveButton(R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                }.show()
            }

        }
    }

}
