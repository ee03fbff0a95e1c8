/*
 * Builds a dismissible dashboard card for a finished plan. The constructor inflates the layout
 * into the card and labels the close button for accessibility. bindView forwards the plan's
 * check-ins to the nested view, and setCloseAction routes close clicks to the caller's callback.
 */
package com.garmerio.smokefree.dashboard.ui.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.CustomViewDashboardPlanCompleteBinding
import com.garmerio.smokefree.survey.ui.model.Plan
import com.garmerio.smokefree.tools.accessibility.contentDescription

class DashboardPlanCompleteView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attributeSet, defStyleAttr) {
    private val binding: CustomViewDashboardPlanCompleteBinding

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.custom_view_dashboard_plan_complete, this)
        // Inflating with this card as root attaches the layout and returns the card itself, so the
        // binding finds its children inside the card.
        binding = CustomViewDashboardPlanCompleteBinding.bind(view)
        binding.planCompleteCloseBtn.contentDescription(R.string.accessibility_close, R.string.dashboard_plan_card)
    }

    fun bindView(plan: Plan.Complete) {
        binding.planCompleteView.bindView(plan.checkIns)
    }

    fun setCloseAction(action: () -> Unit) {
        binding.planCompleteCloseBtn.setOnClickListener { action() }
    }
}
