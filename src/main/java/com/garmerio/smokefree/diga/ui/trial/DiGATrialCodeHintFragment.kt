/*
 * Bottom sheet that shows the hint passed to its constructor, rendered by setMarkdown in the
 * diga_trial_code_hint text view, with a close button that dismisses it. Both views come from
 * requireView, so they must exist in the layout.
 */
package com.garmerio.smokefree.diga.ui.trial

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.extensions.setMarkdown
import com.garmerio.smokefree.ui.BaseBottomSheetFragment

/**
 * Shows the trial code hint from remote config.
 */
class DiGATrialCodeHintFragment(private val hint: String?) : BaseBottomSheetFragment(R.layout.fragment_diga_trial_code_hint) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.diga_trial_code_hint).setMarkdown(hint)
        requireView().findViewById<View>(R.id.close_btn).setOnClickListener { dismiss() }
    }
}
