/*
 * A bottom sheet that reads the whole raw study text resource and renders it as Markdown in its
 * body text view.
 */
package com.garmerio.smokefree.control

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.extensions.setMarkdown
import com.garmerio.smokefree.ui.BaseBottomSheetFragment

class ExperimentInfoFragment : BaseBottomSheetFragment(R.layout.fragment_experiment_info) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // use closes the reader after readText. The read happens synchronously on the calling
        // thread inside onViewCreated.
        val text = resources.openRawResource(R.raw.diga_control_study_body).bufferedReader().use { it.readText() }
        requireView().findViewById<TextView>(R.id.experiment_info_body).setMarkdown(text)
    }
}
