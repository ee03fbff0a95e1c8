/*
 * Shows a dashboard card for a plan whose check-in is due. The layout is inflated once in init,
 * bindView fills it from a Plan.CheckInDue, and callers supply the close and call-to-action
 * handlers.
 */
package com.garmerio.smokefree.dashboard.ui.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.google.android.material.card.MaterialCardView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.CustomViewDashboardPlanCheckinBinding
import com.garmerio.smokefree.survey.ui.model.Plan
import com.garmerio.smokefree.tools.accessibility.contentDescription

class DashboardPlanCheckInView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding: CustomViewDashboardPlanCheckinBinding

    init {
        // Inflating with this as root attaches the layout directly to the card, and bind then
        // wraps the returned view.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_view_dashboard_plan_checkin, this)
        binding = CustomViewDashboardPlanCheckinBinding.bind(view)
        binding.planCheckInCloseBtn.contentDescription(R.string.accessibility_close, R.string.dashboard_plan_card)
    }

    fun bindView(plan: Plan.CheckInDue) {
        binding.planCheckInTitle.text = plan.title
        binding.planCheckInSubtitle.text = plan.subtitle
        binding.planCheckInView.bindView(plan.checkIns)
        binding.planCheckInCta.text = plan.ctaText
    }

    /**
     * Each call replaces any earlier close handler, since a view keeps a single click listener.
     */
    fun setCloseAction(action: () -> Unit) {
        binding.planCheckInCloseBtn.setOnClickListener { action() }
    }

    fun setCtaAction(action: () -> Unit) {
        binding.planCheckInCta.setOnClickListener { action() }
    }
}
