package com.garmerio.smokefree.diga.ui

import android.os.Bundle
import android.view.View
import com.garmerio.smokefree.R
import com.garmerio.smokefree.ui.BaseBottomSheetFragment
import kotlinx.android.synthetic.main.fragment_diga_import_success.view.*

class DiGAImportSuccessBottomDialog(val continuationHandler: () -> Unit) :
    BaseBottomSheetFragment(R.layout.fragment_diga_import_success) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Close and continue both run the same handler, so closing the sheet finishes the flow
        // just like continuing.
        requireView().close_btn.visibility = View.VISIBLE

        requireView().close_btn.setOnClickListener {
            continuationHandler()
        }
        requireView().continue_btn.setOnClickListener {
            continuationHandler()
        }
    }
}
