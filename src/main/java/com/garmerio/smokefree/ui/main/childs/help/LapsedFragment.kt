/*
 * Shows a help text written in markdown and lets the user either keep the current quit date or
 * choose a new one. Choosing to change it opens a date-time picker with this fragment as its
 * listener, and the picked moment goes to the quit-info view model.
 */
package com.garmerio.smokefree.ui.main.childs.help

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.QuitInfoViewModel
import com.garmerio.smokefree.tools.extensions.navigateUp
import com.garmerio.smokefree.tools.extensions.setMarkdown
import com.garmerio.smokefree.ui.custom.dialogs.DatePickerListener
import com.garmerio.smokefree.ui.custom.dialogs.DateTimePickerDialog
import com.garmerio.smokefree.ui.main.MainFragment
import org.joda.time.DateTime
import org.koin.androidx.viewmodel.ext.android.viewModel

class LapsedFragment : MainFragment(R.layout.fragment_lapsed), DatePickerListener {
    private val quitInfoViewModel: QuitInfoViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the whole raw resource into one string; use closes the reader even if reading
        // throws.
        val faqs = resources.openRawResource(R.raw.lapsed).bufferedReader().use { it.readText() }
        requireView().findViewById<TextView>(R.id.lapsed_text).apply {
            setMarkdown(faqs)
        }
        requireView().findViewById<MaterialButton>(R.id.do_not_change_quit_date).apply {
            // Keeping the quit date only pops back to the previous screen.
            setOnClickListener { navigateUp() }
        }
        requireView().findViewById<MaterialButton>(R.id.change_quit_date).apply {
            setOnClickListener {
                val dialog = DateTimePickerDialog.newInstance(DateTime.now(), true)
                dialog.show(childFragmentManager, "")
                dialog.listener = this@LapsedFragment
            }
        }
    }

    /**
     * Called by the picker with the chosen moment, which is passed unchanged to updateQuitDate.
     */
    override fun onDatePickerSelected(dateTime: DateTime) {
        quitInfoViewModel.updateQuitDate(dateTime)
    }
}
