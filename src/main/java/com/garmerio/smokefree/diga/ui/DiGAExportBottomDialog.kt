/*
 * Lets the user pick where to save a data export and then writes it there. Tapping continue
 * disables the button and opens the system create-document screen with a suggested file name. The
 * result callback registered in onCreate either re-enables the button or runs the export on a
 * background coroutine. It reports failure or success to the given delegate or, when there is
 * none, to the parent fragment.
 */
package com.garmerio.smokefree.diga.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.diga.interfaces.ExportCompletionDelegate
import com.garmerio.smokefree.export.ExportManager
import com.garmerio.smokefree.ui.BaseBottomSheetFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * A sheet the fragment manager recreates (turned screen, restored process) has no delegate and
 * reports to the screen that shows it (its parent, the delegate it was given).
 */
class DiGAExportBottomDialog(
    private val delegate: ExportCompletionDelegate? = null,
    val shouldDismissAfterCompletion: Boolean = false,
) : BaseBottomSheetFragment(R.layout.fragment_diga_export) {

    /**
     * Supplies both the suggested file name and the export itself.
     */
    private val exportManager: ExportManager by inject()
    private var backupFileRequestHandler: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because the activity result API requires registration before the
        // fragment is started; startExport only launches it later.
        backupFileRequestHandler = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK || result.data?.data == null) {
                view?.findViewById<MaterialButton>(R.id.continue_btn)?.isEnabled = true
            }
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    it.data?.let { nonNullUri ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            // A null result counts as failure, the same as false.
                            val exported = exportManager.exportLocalDataOnly(nonNullUri)
                            if (exported == null || !exported) {
                                (delegate ?: parentFragment as ExportCompletionDelegate).onExportFailed(getString(R.string.generic_error))
                            } else {
                                // On success the button stays disabled. After a one-second pause
                                // the sheet either closes itself or hands the uri to the delegate,
                                // never both.
                                delay(1000)
                                if (shouldDismissAfterCompletion) {
                                    this@DiGAExportBottomDialog.dismiss()
                                } else {
                                    (delegate ?: parentFragment as ExportCompletionDelegate).onExportComplete(nonNullUri)
                                }
                            }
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
            this@DiGAExportBottomDialog.dismiss()
        }
        requireView().findViewById<MaterialButton>(R.id.continue_btn).setOnClickListener {
            requireView().findViewById<MaterialButton>(R.id.continue_btn).isEnabled = false
            startExport()
        }
    }

    /**
     * Does not disable the continue button itself; only the continue click handler does that
     * before calling here.
     */
    fun startExport() {
        val fileImportIntent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply{
            type = "*/*"
            // The openable category limits the picker to locations that can be opened as a stream
            // for writing.
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_TITLE, exportManager.exportFilename())
        }
        backupFileRequestHandler?.launch(fileImportIntent)
    }
}
