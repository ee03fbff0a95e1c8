/*
 * Binds a dashboard survey card inside a RecyclerView row. When the holder is constructed, it asks
 * DashboardActions for survey data through a callback. It then fills in the title, image, optional
 * description and explainer, and attaches click handlers that forward to the actions. A null
 * result leaves every view untouched.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.ui.DashboardActions
import com.garmerio.smokefree.databinding.ViewDashboardSurveyBinding
import com.garmerio.smokefree.survey.model.SurveyData
import com.garmerio.smokefree.tools.accessibility.contentDescription

class DashboardSurveyViewHolder(
    private val binding: ViewDashboardSurveyBinding,
    private val actions: DashboardActions
) : RecyclerView.ViewHolder(binding.rootView) {

    init {
        // This runs once per holder instance, not on each bind.
        actions.loadSurveyData {
            displaySurveyData(it)
        }
    }

    private fun displaySurveyData(data: SurveyData?) {
        data?.let {
            with(binding.closeSurveyCard) {
                contentDescription(R.string.accessibility_button_close, R.string.accessibility_quit_smoking_survey)
                // Inside this lambda, it refers to the SurveyData, because the click listener's
                // own parameter is discarded.
                setOnClickListener { _ -> actions.hideSurveyCard(it.month) }
            }
            binding.surveyTitle.text = itemView.context.getString(it.type.label)
            binding.surveyDashboardImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, it.type.image))
            // The description shows only when the type has one and isCertificate is true. Both
            // other cases set GONE.
            it.type.description?.let { desc ->
                if (it.isCertificate) {
                    binding.surveyDescription.visibility = View.VISIBLE
                    binding.surveyDescription.text = itemView.context.getString(desc)
                } else {
                    binding.surveyDescription.visibility = View.GONE
                }
            } ?: run {
                binding.surveyDescription.visibility = View.GONE
            }
            binding.surveyExplainer.text = it.smokedSinceTwoWeeksLabel
            binding.surveyExplainer.setOnClickListener { view ->
                view.context?.let {
                    actions.displayDialogWith(R.string.two_week_dialog_title)
                }
            }
            // This button and the next differ only in the second argument, 0 here and 1 there, and
            // both pass false.
            binding.notAPuttBtn.setOnClickListener { _ -> actions.createAndHeadToSurveyWith(it, 0, false) }
            binding.iHaveSmokedCta.setOnClickListener { _ -> actions.createAndHeadToSurveyWith(it, 1, false) }
        }
    }
}
