/*
 * Lets the user choose during onboarding whether to set up a backup folder, then moves on to the
 * splash screen. Picking a radio option stores the choice in shouldBackup and enables the continue
 * button. Continue records that this step was seen, then either goes straight to the splash screen
 * or opens the system folder picker. The picker's result is handled by the launcher registered in
 * onCreate: it keeps read/write access to the chosen folder, passes its URI to
 * backupManager.enable, then navigates to the splash screen.
 */
package com.garmerio.smokefree.ui.main.childs.setup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.export.BackupManager
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class OnboardingBackupFragment : MainFragment(R.layout.fragment_onboarding_backup) {
    internal val sharedPreferences: RepositorySharedPreferences by inject()
    internal val backupManager: BackupManager by inject()
    /**
     * Stays null until a radio option is picked, and the continue click does nothing while it is
     * null.
     */
    private var shouldBackup: Boolean? = null
    internal var backupFileRequestHandler: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher is registered in onCreate because AndroidX requires result launchers to be
        // registered before the fragment is started.
        backupFileRequestHandler = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // If the picker is cancelled or returns no URI, nothing happens and the user
                    // stays on this screen.
                    result.data?.data?.let { uri ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            // Persisting the grant keeps access to the folder after a restart, not
                            // just for this session.
                            requireContext().applicationContext.contentResolver.takePersistableUriPermission(
                                uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                            backupManager.enable(uri)
                            // Navigation touches the UI, so it is switched back to the main
                            // dispatcher.
                            lifecycleScope.launch(Dispatchers.Main) {
                                navigateTo(OnboardingBackupFragmentDirections.splashFragment())
                            }
                        }
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A checked id other than the two options leaves shouldBackup unchanged, but the button is
        // still enabled.
        view.findViewById<RadioGroup>(R.id.backup_options_group).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.backup_option_backup -> shouldBackup = true
                R.id.backup_option_skip -> shouldBackup = false
            }

            toggleState(view.findViewById(R.id.backup_btn_continue), true)
        }

        view.findViewById<MaterialButton>(R.id.backup_btn_continue).setOnClickListener {
            shouldBackup?.let { enableBackup ->
                lifecycleScope.launch(Dispatchers.IO) {
                    // The flag is written before the picker opens, so it stays set even if the
                    // picker is then cancelled.
                    sharedPreferences.hasSeenOnboardingBackup = true
                    if (enableBackup) {
                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                        backupFileRequestHandler?.launch(intent)
                    } else {
                        lifecycleScope.launch(Dispatchers.Main) {
                            navigateTo(OnboardingBackupFragmentDirections.splashFragment())
                        }
                    }
                }
            }
        }
    }

    /**
     * Alpha follows isEnabled: 1.0 when enabled and 0.5 when disabled.
     */
    private fun toggleState(button: MaterialButton, enable: Boolean) {
        button.isEnabled = enable
        button.alpha = if (button.isEnabled) 1.0f else 0.5f
    }
}
