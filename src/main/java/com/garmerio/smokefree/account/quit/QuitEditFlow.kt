/*
 * Turns a picked quit date into either a direct write or a prompt for the user. The interactor
 * classifies the date on the IO dispatcher. Writes run there too, while dialogs and toasts switch
 * to Main. The two-button dialog then launches a second IO write chosen by the user. All
 * coroutines use the fragment's view lifecycle scope, so calls need a created view, and pending
 * work is cancelled when that view is destroyed.
 */
package com.garmerio.smokefree.account.quit

import android.app.AlertDialog
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.date.DateFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

/**
 * Handles a picked quit date: asks the interactor what to do, then applies the change
 * or shows the matching dialog or error.
 */
class QuitEditFlow(
    private val fragment: Fragment,
    internal val interactor: QuitEditInteractor,
    private val dateFormatter: DateFormatter
) {
    fun onDatePicked(dateTime: DateTime) {
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The update and adjust outcomes write and show no feedback; only the three UI
            // outcomes hop to Main, since views must be built on the main thread.
            when (val outcome = interactor.onDatePicked(dateTime)) {
                is QuitEditOutcome.AskNewOrUpdate ->
                    withContext(Dispatchers.Main) { showNewOrUpdateDialog(outcome.picked) }
                is QuitEditOutcome.UpdateQuitDate ->
                    interactor.applyUpdate(outcome.newDate)
                is QuitEditOutcome.AdjustPreviousEnds ->
                    interactor.applyAdjust(outcome.previousQuit, outcome.newDate)
                is QuitEditOutcome.ShowConflict ->
                    withContext(Dispatchers.Main) { showConflictDialog(outcome.previousQuitDate) }
                QuitEditOutcome.Error ->
                    withContext(Dispatchers.Main) { showGenericError() }
            }
        }
    }

    private fun showNewOrUpdateDialog(picked: DateTime) {
        // Inflating with a null parent is fine here because the dialog hosts the view through
        // setView.
        val view = fragment.layoutInflater.inflate(R.layout.dialog_quit_question, null)
        val dialog = AlertDialog.Builder(fragment.requireContext())
            .setView(view)
            .create()
        // The click launches the write on IO and returns without waiting for it to finish.
        view.findViewById<Button>(R.id.quit_new_attempt_btn).setOnClickListener {
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                interactor.applyNewAttempt(picked)
            }
            // Dismissal happens at once; the launched write is tied to the view lifecycle, not to
            // the dialog.
            dialog.dismiss()
        }
        view.findViewById<Button>(R.id.quit_fix_error_btn).setOnClickListener {
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                interactor.applyUpdate(picked)
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The OK button has a null listener, so it only closes the dialog.
     */
    private fun showConflictDialog(previousQuitDate: DateTime) {
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.invalid_change)
            .setMessage(
                fragment.getString(
                    R.string.restricted_change,
                    dateFormatter.formatDayMonthYear(previousQuitDate.toDateTime())
                )
            )
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /**
     * requireContext throws if the fragment is no longer attached.
     */
    private fun showGenericError() {
        Toast.makeText(
            fragment.requireContext(),
            R.string.request_error_generic,
            Toast.LENGTH_LONG
        ).show()
    }
}
