package com.garmerio.smokefree.diga.ui

import android.os.Bundle
import android.view.View
import com.garmerio.smokefree.R
import com.garmerio.smokefree.ui.BaseBottomSheetFragment
import kotlinx.android.synthetic.main.fragment_diga_import_success.view.*

class DiGAImportSuccessBottomDialog(val continuationHandler: (() -> Unit)? = null) :
    BaseBottomSheetFragment(R.layout.fragment_diga_import_success) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Close and continue both run the same handler, so closing the sheet finishes the flow
        // just like continuing. A sheet the fragment manager recreates (turned screen, restored
        // process) has no handler, so its buttons do nothing and it is closed with back or a swipe.
        requireView().close_btn.visibility = View.VISIBLE

        requireView().close_btn.setOnClickListener {
            continuationHandler?.invoke()
        }
        requireView().continue_btn.setOnClickListener {
            continuationHandler?.invoke()
        }
    }
}
