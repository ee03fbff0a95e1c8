/*
 * Shows a bottom sheet that asks the user to confirm a password reset for a given email, then
 * dismisses itself. The caller supplies the email and the action that actually requests the reset.
 * When the view is created, the email is formatted into the messages of both step layouts. The
 * buttons are then wired to either the reset callback or plain dismissal.
 */
package com.garmerio.smokefree.auth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.DialogRestorePasswordBaseBinding

class RestorePasswordDialog(
    private val _email: String,
    private val _askPasswordReset: () -> Unit
) : BottomSheetDialogFragment() {
    private lateinit var binding: DialogRestorePasswordBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it to the container, because the fragment
        // framework attaches the returned root itself. onViewCreated depends on this binding
        // having been set here.
        binding =
            DialogRestorePasswordBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            (restoreStep0.restoreMessage as MaterialTextView).text =
                getString(R.string.message_password_reset_request, _email)
            (restoreStep1.restoreSentMessage as MaterialTextView).text = getString(
                R.string.message_password_reset_request_sent_copy,
                _email
            )
            // Every handler ends by dismissing the sheet, so no button press leaves it open.
            restoreStep0.restoreCancel.setOnClickListener(::close)
            restoreStep0.restoreSend.setOnClickListener(::sendReset)
            restoreStep1.restoreOpenEmail.setOnClickListener(::openEmail)
        }
    }

    private fun sendReset(view: View) {
        // The reset request is delegated to the constructor callback, which runs before the sheet
        // is dismissed below.
        _askPasswordReset()
        with(binding.restoreStep0) {
            restoreProgress.visibility = View.INVISIBLE
            restoreProgress.visibility = View.VISIBLE
        }
        dismiss()
    }

    private fun openEmail(view: View) {
        dismiss()
    }

    private fun close(view: View) {
        dismiss()
    }
}
