/*
 * Shows an alert dialog with the mission hint message and a single OK button; callers open it
 * through the companion show helper, passing the fragment that hosts it.
 */
package com.garmerio.smokefree.missions.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R

class MissionHintDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.mission_hint_message)
            .setPositiveButton(R.string.general_button_ok, null)

        return builder.create()
    }

    companion object {
        fun show(fragment: Fragment) {
            // Using the child fragment manager ties the dialog to the calling fragment's
            // lifecycle.
            MissionHintDialogFragment().show(
                fragment.childFragmentManager,
                "MissionHintDialog"
            )
        }
    }
}
