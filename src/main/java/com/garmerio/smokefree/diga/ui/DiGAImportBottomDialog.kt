/*
 * Imports a backup file using the user's consent settings. Continue disables its button and, when
 * a location was passed in, imports from it at once. Otherwise it opens the system content picker,
 * whose result callback stores the chosen uri and starts the import or shows an error dialog. The
 * import runs on a background coroutine, reports failure or success to the given delegate or to
 * the parent fragment, and then closes the sheet. The selected uri is kept in a field between
 * picking and importing.
 */
package com.garmerio.smokefree.diga.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.diga.interfaces.ImportCodeDelegate
import com.garmerio.smokefree.diga.interfaces.ImportCompletionDelegate
import com.garmerio.smokefree.diga.models.DiGAConsentModel
import com.garmerio.smokefree.export.ImportManager
import com.garmerio.smokefree.ui.BaseBottomSheetFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class DiGAImportBottomDialog(
    consent: DiGAConsentModel = DiGAConsentModel(),
    private val delegate: ImportCompletionDelegate? = null,
    location: Uri? = null,
    private val withinApp: Boolean = false,
) : BaseBottomSheetFragment(R.layout.fragment_diga_import), ImportCodeDelegate {

    /**
     * Runs on each construction, so the passed consent flags and location land in the arguments
     * bundle that the getters below read from.
     */
    init {
        arguments = bundleOf("didAgreeTerms" to consent.didAgreeTerms, "didAgreeAnalytics" to consent.didAgreeAnalytics,
            "hasPrescriptionEnded" to consent.hasPrescriptionEnded, "location" to location)
    }

    /**
     * Consent and location are read from the arguments, so a sheet the fragment manager recreates
     * (turned screen, restored process) imports the same way; it has no delegate and reports to
     * the screen that shows it (its parent, the delegate it was given).
     */
    private val consent
        get() = requireArguments().run {
            DiGAConsentModel(getBoolean("didAgreeTerms"), getBoolean("didAgreeAnalytics"), getBoolean("hasPrescriptionEnded"))
        }
    /**
     * Null means no location was given, which makes continue open the picker.
     */
    private val location: Uri? get() = requireArguments().getParcelable("location")

    private val importManager: ImportManager by inject()
    /**
     * Set just before onImportCodeEntered is called; while it is null that method does nothing.
     */
    private var currentSelectedFileForImport: Uri? = null
    private var backupFileRequestHandler: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backupFileRequestHandler = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                // A cancelled picker re-enables continue; an OK result without data leaves it
                // disabled.
                requireView().findViewById<MaterialButton>(R.id.continue_btn).isEnabled = true
            }
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    it.data?.let { nonNullUri ->
                        val lastPathIndex =  nonNullUri.lastPathSegment?.lastIndexOf(".")
                        lastPathIndex?.let {
                            currentSelectedFileForImport = nonNullUri
                            onImportCodeEntered("")
                        } ?: let {
                            // Local handler for the dialog button: it re-enables continue so
                            // another file can be picked.
                            fun onClick(dialog: DialogInterface, id: Int) {
                                requireView().findViewById<MaterialButton>(R.id.continue_btn).isEnabled = true
                            }

                            val builder = MaterialAlertDialogBuilder(requireContext())
                            builder.setTitle(R.string.generic_error)
                                .setMessage(R.string.import_file_not_valid)
                            // Not cancelable, so the OK button, and with it the re-enabling of
                            // continue, is the only way to close the dialog.
                            builder.setCancelable(false)
                            builder.setPositiveButton(R.string.ok) { dialog, id -> onClick(dialog, id) }

                            builder.show()
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.close_btn).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.close_btn).setOnClickListener {
            this@DiGAImportBottomDialog.dismiss()
        }
        requireView().findViewById<MaterialButton>(R.id.continue_btn).setOnClickListener {
            requireView().findViewById<MaterialButton>(R.id.continue_btn).isEnabled = false
            // A location supplied at construction skips the picker entirely.
            location?.let {
                currentSelectedFileForImport = it
                onImportCodeEntered("")
            } ?: run { askForBackupFile() }
        }
    }

    private fun askForBackupFile() {
        val fileImportIntent = Intent(Intent.ACTION_GET_CONTENT).apply{
            // Any type is accepted; the file is checked only by the last path segment test in the
            // result callback.
            type = "*/*"
        }
        backupFileRequestHandler?.launch(fileImportIntent)
    }

    /**
     * The code argument is ignored. The consent read from the arguments, the stored uri and
     * withinApp decide how the import runs.
     */
    override fun onImportCodeEntered(code: String) {
        currentSelectedFileForImport?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                val success = importManager.import(
                    requireContext(),
                    consent,
                    it,
                    withinApp,
                )
                // Failure is reported with a fixed message, while success waits one second before
                // reporting.
                if (!success) {
                    (delegate ?: parentFragment as ImportCompletionDelegate).onImportFailed("failed")
                } else {
                    delay(1000)
                    (delegate ?: parentFragment as ImportCompletionDelegate).onImportComplete()
                }
                // The sheet closes after either outcome, so a failed import never re-enables
                // continue.
                this@DiGAImportBottomDialog.dismiss()
            }
        }
    }

    /**
     * Only closes the sheet; nothing is reported to the delegate.
     */
    override fun onImportCodeFailed(message: String) {
        this@DiGAImportBottomDialog.dismiss()
    }
}
