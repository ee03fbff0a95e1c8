/*
 * Shows a bottom sheet whose body is a raw text resource, read whole into a string and rendered as
 * Markdown once the view exists.
 */
package com.garmerio.smokefree.control

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.extensions.setMarkdown
import com.garmerio.smokefree.ui.BaseBottomSheetFragment

class TipsTricksInfoFragment : BaseBottomSheetFragment(R.layout.fragment_control_tips_tricks_info) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // use closes the reader even when reading throws.
        val content = getResources().openRawResource(
            R.raw.diga_study_participation_body
        ).bufferedReader().use { it.readText() }
        view.findViewById<TextView>(R.id.tips_tricks_body).setMarkdown(content)
    }
}
