/*
 * Lets the user choose whether backups are on and, if so, pick a folder for them. When the view is
 * created, it reads the current state from backupManager off the main thread and pre-checks the
 * matching radio option. Checking an option records shouldBackup and enables the continue button.
 * Continue marks the onboarding backup prompt as seen, then either disables backups and closes, or
 * opens the system folder picker. The picker's result, registered in onCreate, persists read and
 * write access to the chosen folder, enables backups with it and closes the sheet.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.export.BackupManager
import com.garmerio.smokefree.ui.BaseBottomSheetFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class BackupBottomDialog : BaseBottomSheetFragment(R.layout.fragment_onboarding_backup) {
    /**
     * Null until an option is checked or the stored state loads; while it is null, the continue
     * button does nothing.
     */
    private var shouldBackup: Boolean? = null
    var backupFileRequestHandler: ActivityResultLauncher<Intent>? = null
    private val sharedPreferences: RepositorySharedPreferences by inject()
    private val backupManager: BackupManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher is registered in onCreate because result launchers must exist before the
        // fragment starts.
        backupFileRequestHandler =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // If the picker is cancelled or returns no uri, nothing happens and the sheet
                    // stays open.
                    result?.data?.data?.also { uri ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            // Persisting the grant keeps access to the folder after the app
                            // restarts, so later backups can still write to this uri.
                            requireContext().applicationContext.contentResolver.takePersistableUriPermission(
                                uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                            )
                            backupManager.enable(uri)
                            this@BackupBottomDialog.dismiss()
                        }
                    }
                }
            }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RadioGroup>(R.id.backup_options_group).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.backup_option_backup -> shouldBackup = true
                R.id.backup_option_skip -> shouldBackup = false
            }

            val continueButton =
                requireView()
                    .findViewById<MaterialButton>(R.id.backup_btn_continue)
            // This runs for any checked id, including the programmatic check from the initial
            // state load below.
            toggleState(continueButton, true)
        }

        val closeBtn = requireView().findViewById<ImageView>(R.id.close_btn)
        closeBtn.visibility = View.VISIBLE
        closeBtn.setOnClickListener {
            this.dismiss()
        }

        requireView().findViewById<MaterialButton>(R.id.backup_btn_continue)
            .text = getString(R.string.settings_backup_edit_button_label)
        requireView().findViewById<MaterialButton>(R.id.backup_btn_continue)
            .setOnClickListener {
                shouldBackup?.also { shouldBackup ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        sharedPreferences.hasSeenOnboardingBackup = true
                        if (shouldBackup) {
                            // The user picks a directory, and the result is delivered to
                            // backupFileRequestHandler.
                            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                            backupFileRequestHandler?.launch(intent)
                        } else {
                            backupManager.disable()
                            this@BackupBottomDialog.dismiss()
                        }
                    }
                }
            }

        // initial state
        lifecycleScope.launch(Dispatchers.IO) {
            val isEnabled = backupManager.isEnabled()
            // Null means there is no stored choice, so no option is pre-checked.
            if (isEnabled != null) {
                shouldBackup = isEnabled
                // The radio group must be changed on the main thread. Checking it fires the
                // listener above, which sets shouldBackup again and enables continue.
                lifecycleScope.launch(Dispatchers.Main) {
                    requireView()
                        .findViewById<RadioGroup>(R.id.backup_options_group)
                        .check(
                            if (isEnabled) {
                                R.id.backup_option_backup
                            } else R.id.backup_option_skip,
                        )
                }
            }
        }
    }

    private fun toggleState(
        button: MaterialButton,
        isEnabled: Boolean,
    ) {
        button.isEnabled = isEnabled
        // Disabled buttons are drawn half transparent: enabled gives alpha 1.0, disabled gives
        // 0.5.
        button.alpha = if (button.isEnabled) 1.0f else 0.5f
    }
}
