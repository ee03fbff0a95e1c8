/*
 * Lets the user pick a backup file with the system content picker and imports it, then marks every
 * onboarding screen as seen and navigates to the splash screen. The continue button disables
 * itself and starts the picker through a launcher registered in onCreate. The result callback
 * stores the chosen URI in a field, and onImportCodeEntered reads it and runs the import on a
 * background coroutine. If the URI has no last path segment, a dialog is shown instead, and it
 * re-enables the button.
 */
package com.garmerio.smokefree.diga.ui.trial

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.diga.models.DiGAConsentModel
import com.garmerio.smokefree.export.ImportManager
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.extensions.setMarkdown
import com.garmerio.smokefree.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class DiGATrialImportFragment : MainFragment(R.layout.fragment_diga_trial_import) {
    /**
     * Null until onCreate registers it, because registerForActivityResult has to be called before
     * the fragment is started.
     */
    private var backupFileRequestHandler: ActivityResultLauncher<Intent>? = null
    /**
     * Carries the picked URI from the result callback to onImportCodeEntered, which only runs the
     * import when it is non-null.
     */
    private var currentSelectedFileForImport: Uri? = null
    private val importManager by inject<ImportManager>()
    private val sharedPreferences by inject<RepositorySharedPreferences>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        backupFileRequestHandler = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled picker or any result other than OK returns here without storing a URI or
            // showing the dialog.
            if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult

             it.data?.data?.let { uri ->
                 // Quick check that the selected file has a name
                 uri.lastPathSegment?.lastIndexOf(".")?.run {
                     // lastIndexOf returns -1 rather than null when there is no dot, so this
                     // branch runs for any non-null last segment. The dialog below is reached only
                     // when lastPathSegment is null.
                     currentSelectedFileForImport = uri
                     onImportCodeEntered()
                 } ?: run {
                    // Not cancelable, so it can only be closed through OK, which re-enables the
                    // continue button for another attempt.
                    val builder: AlertDialog.Builder = MaterialAlertDialogBuilder(requireContext())
                    builder.setTitle(R.string.import_failed)
                        .setMessage(R.string.import_ensure_valid)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok) { _, _ ->
                            requireView().findViewById<MaterialButton>(R.id.continue_btn).isEnabled = true
                        }
                    builder.show()
                 }
             }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.diga_import_data_body).setMarkdown(
            getString(R.string.diga_import_data_body)
        )
        requireView().findViewById<TextView>(R.id.diga_import_data_body).movementMethod = LinkMovementMethod.getInstance()

        requireView().findViewById<MaterialButton>(R.id.continue_btn).setOnClickListener {
            // Disabled at once so that repeated taps cannot launch the picker more than once.
            requireView().findViewById<MaterialButton>(R.id.continue_btn).isEnabled = false
            askForBackupFile()
        }
    }

    private fun askForBackupFile() {
        Intent(Intent.ACTION_GET_CONTENT).apply {
            // Accepts any MIME type, so whether the file is usable is decided by the import
            // itself.
            type = "*/*"
            backupFileRequestHandler?.launch(this)
        }
    }

    private fun onImportCodeEntered() {
        // The label lets the coroutine below pass the Uri as this@refLabel, because inside launch
        // `this` is the CoroutineScope.
        currentSelectedFileForImport?.run refLabel@ {
            lifecycleScope.launch(Dispatchers.IO) {
                // Both consent flags are set to true for this import.
                val importOptions = DiGAConsentModel(
                    true,
                    true
                )
                val success = importManager.import(requireContext(), importOptions, this@refLabel, false)
                if(success) {
                    // The preference writes and navigation are moved back to the main dispatcher,
                    // since the import ran on IO.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Flags are written before navigating, so they are already stored when the
                        // splash screen opens.
                        skipAllOnboardingScreens()
                        navigateTo(DiGATrialCodeEntryFragmentDirections.splashFragment())
                    }
                } else {
                    Snackbar.make(
                        requireView().findViewById<NestedScrollView>(R.id.trial_import_container),
                        getString(R.string.import_failed),
                        Snackbar.LENGTH_SHORT

                    ).show()
                }
            }
        }
    }

    /**
     * Sets seven onboarding-seen flags to true.
     */
    fun skipAllOnboardingScreens() {
        sharedPreferences.hasSeenOnboarding = true
        sharedPreferences.hasSeenOnboardingBadge = true
        sharedPreferences.hasSeenOnboardingLockScreen = true
        sharedPreferences.hasSeenOnboardingImport = true
        sharedPreferences.hasSeenOnboardingNewsletter = true
        sharedPreferences.hasSeenOnboardingBackup = true
        sharedPreferences.hasSeenOnboardingDataExtend = true
    }
}
