/*
 * Builds a dashboard card for a plan still in progress, inflating its layout in the constructor.
 * bindView copies the title, subtitle, call-to-action text, check-ins and an optional quote onto
 * the views. setAction and setCloseAction attach caller callbacks to the call-to-action and close
 * buttons; they touch only click listeners, so they can be called before or after binding.
 */
package com.garmerio.smokefree.dashboard.ui.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.LayoutDashboardPlanProgressBinding
import com.garmerio.smokefree.survey.ui.model.Plan
import com.garmerio.smokefree.tools.accessibility.contentDescription

class DashboardPlanProgressView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attributeSet, defStyleAttr) {
    private val binding: LayoutDashboardPlanProgressBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_dashboard_plan_progress, this)
        binding = LayoutDashboardPlanProgressBinding.bind(view)
        binding.planProgressCloseBtn.contentDescription(R.string.accessibility_close, R.string.dashboard_plan_card)
    }

    fun bindView(plan: Plan.InProgress) {
        binding.planProgressTitle.setText(plan.title)
        binding.planProgressSubtitle.setText(plan.subtitle)
        binding.planCheckInView.bindView(plan.checkIns)
        binding.planProgressCta.setText(plan.ctaText)
        // A null quote leaves both quote views as they are, so they keep whatever they held before
        // this call.
        plan.quote?.let {
            // The body is wrapped in literal double quotes, so a quote text of Keep going is shown
            // as "Keep going".
            binding.planProgressQuoteBody.text = "\"${it.text}\""
            binding.planProgressQuoteAuthorName.text = it.authorName
        }
    }

    fun setAction(action: () -> Unit) {
        binding.planProgressCta.setOnClickListener { action() }
    }

    fun setCloseAction(action: () -> Unit) {
        binding.planProgressCloseBtn.setOnClickListener { action() }
    }
}
