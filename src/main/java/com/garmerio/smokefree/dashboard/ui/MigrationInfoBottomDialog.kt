package com.garmerio.smokefree.dashboard.ui

import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.extensions.setMarkdown
import com.garmerio.smokefree.ui.BaseBottomSheetFragment
import android.os.Bundle
import android.view.View

class MigrationInfoBottomDialog(
    val delegate: MigrationDelegate? = null
) : BaseBottomSheetFragment(R.layout.fragment_migration_info) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val infoBody = requireView().findViewById<TextView>(R.id.migration_info_body)
        infoBody.setMarkdown(getString(R.string.migration_info_body))
        // With no movement method, links in the body cannot be tapped and the text does not scroll
        // by itself.
        infoBody.movementMethod = null

        requireView().findViewById<ImageView>(R.id.close_btn).setOnClickListener { dismiss() }

        requireView().findViewById<MaterialButton>(R.id.upgrade_to_diga_btn).setOnClickListener {
            // The delegate is notified before dismiss(), while the sheet is still showing. A sheet the
            // fragment manager recreates (turned screen, restored process) notifies the screen that
            // shows it.
            (delegate ?: parentFragment as MigrationDelegate).onMigrationStart()
            dismiss()
        }
    }
}
