/*
 * Bottom sheet showing one page of a four-page yes/no question, with its image, texts and
 * callbacks supplied through the constructor. The continue button stays disabled until an answer
 * is chosen. Choosing "no" shows the optional reminder hint. On continue, a "no" on any page
 * except page 2 calls onShowWarningDialog and leaves the sheet open. Any other answer calls
 * callback and then dismisses the sheet.
 */
package com.garmerio.smokefree.diga.ui.trial

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.ui.BaseBottomSheetFragment

class DiGATrialQuestionFragment(
    private val pageNo: Int,
    private val imageId: Int,
    private val questionText: String,
    private val yesLabel: String,
    private val noLabel: String,
    private val reminderHintText: String?,
    private val callback: () -> Unit,
    private val onShowWarningDialog: () -> Unit,
): BaseBottomSheetFragment(R.layout.fragment_diga_trial_question) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page total is fixed, so pageNo 3 shows as "3" of "4" through the page_x_of_y string.
        val maxPages = 4
        requireView().findViewById<TextView>(R.id.diga_trial_question_page_no).text = getString(R.string.page_x_of_y, pageNo.toString(), maxPages.toString())
        requireView().findViewById<ImageView>(R.id.diga_trial_question_image).setImageResource(imageId)

        // The title is visible only on the first page.
        requireView().findViewById<TextView>(R.id.diga_trial_title).visibility = if(pageNo == 1) { View.VISIBLE } else { View.GONE }
        requireView().findViewById<TextView>(R.id.diga_trial_question_label).text = questionText

        val yesButton = requireView().findViewById<RadioButton>(R.id.trial_question_yes)
        yesButton.text = yesLabel

        val noButton = requireView().findViewById<RadioButton>(R.id.trial_question_no)
        noButton.text = noLabel

        // Continue starts disabled when neither option is checked, for example on first display.
        if(!yesButton.isChecked && !noButton.isChecked) {
            requireView().findViewById<MaterialButton>(R.id.trial_question_continue).isEnabled = false
        }

        // Either answer enables continue, but only "no" reveals the reminder hint, and switching
        // to "yes" hides it again.
        requireView().findViewById<RadioGroup>(R.id.trial_question_group).setOnCheckedChangeListener { _, i ->
            if(i == R.id.trial_question_no) {
                requireView().findViewById<MaterialButton>(R.id.trial_question_continue).isEnabled = true
                displayReminder(true)
            } else if(i == R.id.trial_question_yes) {
                requireView().findViewById<MaterialButton>(R.id.trial_question_continue).isEnabled = true
                displayReminder(false)
            }
        }

        requireView().findViewById<MaterialButton>(R.id.trial_question_continue).setOnClickListener {
           // Example: "no" on page 2 still advances and dismisses, while "no" on pages 1, 3 or 4
           // only calls onShowWarningDialog.
           if(requireView().findViewById<RadioGroup>(R.id.trial_question_group).checkedRadioButtonId == R.id.trial_question_no && pageNo != 2) {
               onShowWarningDialog()
           } else {
               callback()
               dismiss()
           }
        }
    }

    private fun displayReminder(show: Boolean) {
        // The hint becomes visible only when show is true and a hint text was given. A null hint
        // keeps it hidden and leaves its text unchanged.
        val reminderHint = reminderHintText
        requireView().findViewById<TextView>(R.id.trial_question_no_selected).run {
            visibility = if(show && reminderHint != null) { View.VISIBLE } else { View.GONE }
            reminderHint?.let {
                text = reminderHintText
            }
        }
    }
}
