/*
 * Shows a bottom sheet confirming a redeemed code, with three markdown-rendered messages and two
 * controls that only dismiss it. Completion is reported to the delegate from onDismiss, so any way
 * of closing the sheet reaches it.
 */
package com.garmerio.smokefree.diga.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.diga.interfaces.CodeRedeemCompletionDelegate
import com.garmerio.smokefree.tools.extensions.setMarkdown
import com.garmerio.smokefree.ui.BaseBottomSheetFragment

import org.koin.android.ext.android.inject

class DiGACodeRedeemSuccessBottomDialog(
    private val delegate: CodeRedeemCompletionDelegate
) : BaseBottomSheetFragment(R.layout.fragment_redeem_code_success) {

    private val sharedPreferences: RepositorySharedPreferences by inject<RepositorySharedPreferences>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.close_btn).visibility = View.VISIBLE

        //Set on close button action
        requireView().findViewById<ImageView>(R.id.close_btn).setOnClickListener { dismiss() }

        // Each string resource is run through setMarkdown rather than set as plain text, so markup
        // inside the resources is rendered.
        requireView().findViewById<TextView>(R.id.diga_success_1).setMarkdown(getString(R.string.diga_success_1))
        requireView().findViewById<TextView>(R.id.diga_success_2).setMarkdown(getString(R.string.diga_success_2))
        requireView().findViewById<TextView>(R.id.diga_success_3).setMarkdown(getString(R.string.diga_success_3))

        // Continue does nothing beyond dismissing; the delegate call lives in onDismiss so this
        // button and the close icon share one completion path.
        requireView().findViewById<MaterialButton>(R.id.continue_btn).setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after the superclass handles the dismissal.
        delegate?.onComplete()
    }
}
