/*
 * Shows the stop-smoking plan card by clearing the container, asking DashboardActions to load the
 * plan, and then, in the onPlan callback, adding a card view chosen by the plan's state. Each
 * display method builds its view in code and binds the plan data. It wires close to hiding the
 * "stop_smoking_plan" card and other taps to navigation or purchase, then adds the view to
 * dashboardPlanContainer. The purchase card also observes the billing price through the given
 * lifecycle owner.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.billing.BillingCallback
import com.garmerio.smokefree.dashboard.ui.cards.BlitzYourQuitPurchaseView
import com.garmerio.smokefree.dashboard.ui.cards.DashboardPlanCheckInView
import com.garmerio.smokefree.dashboard.ui.cards.DashboardPlanCompleteView
import com.garmerio.smokefree.dashboard.ui.cards.DashboardPlanProgressView
import com.garmerio.smokefree.databinding.ViewDashboardStopSmokingBinding
import com.garmerio.smokefree.survey.ui.model.Plan
import com.garmerio.smokefree.tools.extensions.getString

class DashboardStopSmokingPlanViewHolder(
  private val binding: ViewDashboardStopSmokingBinding,
  private val actions: DashboardActions,
  private val billing: BillingCallback,
  private val lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.rootView) {

  init {
    // Clearing before the load means the container starts empty before onPlan adds a card.
    resetViews()
    actions.loadPlan(::onPlan)
  }

  /**
   * Maps each Plan subtype to one display path. NotStarted and Survey share the start card and
   * differ only in where its tap leads.
   */
  private fun onPlan(plan: Plan) {
    when (plan) {
      is Plan.NotAvailable -> hideAllCards()
      is Plan.Purchase -> displayPurchaseState(plan)
      is Plan.NotStarted -> displayStartPlanState(false)
      is Plan.Survey -> displayStartPlanState(true)
      is Plan.InProgress -> displayProgressPlanState(plan)
      is Plan.CheckInDue -> displayCheckInState(plan)
      is Plan.Complete -> displayCompleteState(plan)
    }
  }

  private fun displayCheckInState(checkInDue: Plan.CheckInDue) {
    val context = itemView.context
    val view = DashboardPlanCheckInView(context)
    view.bindView(checkInDue)
    view.setCtaAction {
      actions.navigateToExperts()
    }
    view.setCloseAction {
      actions.hideCard("stop_smoking_plan")
    }
    binding.dashboardPlanContainer.addView(view)
  }

  private fun displayCompleteState(complete: Plan.Complete) {
    val context = itemView.context
    val view = DashboardPlanCompleteView(context)
    view.bindView(complete)
    view.setCloseAction {
      actions.hideCard("stop_smoking_plan")
    }
    binding.dashboardPlanContainer.addView(view)
  }

  private fun displayProgressPlanState(plan: Plan.InProgress) {
    val context = itemView.context
    val view = DashboardPlanProgressView(context)
    view.bindView(plan)
    view.setAction {
      actions.navigateToExperts()
    }
    view.setCloseAction {
      actions.hideCard("stop_smoking_plan")
    }
    binding.dashboardPlanContainer.addView(view)
  }

  /**
   * The purchase card has two taps besides close: buying through purchaseByq, or reading more on
   * the Blitz Your Quit screen.
   */
  private fun displayPurchaseState(plan: Plan.Purchase) {
    val context = itemView.context
    val view = BlitzYourQuitPurchaseView(context)
    view.bindData(plan)
    view.setCloseAction {
      actions.hideCard("stop_smoking_plan")
    }
    view.bindPurchaseByqAction {
      actions.purchaseByq()
    }
    view.bindFindOutMoreAction {
      actions.navigateToBlitzYourQuitScreen()
    }
    // The price arrives as LiveData and is delivered only while lifecycleOwner is active. Each
    // emission formats it into the price string and rebinds it on this view.
    billing.blitzYourQuitPrice().observe(lifecycleOwner) { price ->
      view.bindPrice(itemView.context.getString(R.string.blitz_your_quit_price, price))
    }
    binding.dashboardPlanContainer.addView(view)
  }

  /**
   * isNew is true for Plan.Survey, which sends the tap to the plan survey; false comes from
   * NotStarted and sends it to the experts screen.
   */
  private fun displayStartPlanState(isNew: Boolean) {
    val context = itemView.context
    val cardView = DashboardCardView(context)
    cardView.setText(
        cardView.getString(R.string.feature_discovery_title),
        cardView.getString(R.string.survey_card_body),
        cardView.getString(R.string.feature_discovery_cta)
    )
    cardView.setColours(R.color.white, R.color.navy_blue)
    cardView.setCardIcon(R.drawable.vd_medical_report)
    cardView.setPromoBannerImage(R.drawable.promo_banner_stop_smoking)
    cardView.setAction {
      if (isNew) {
        actions.navigateToPlanSurvey()
      } else {
        actions.navigateToExperts()
      }
    }
    cardView.setCloseAction {
      actions.hideCard("stop_smoking_plan")
    }
    binding.dashboardPlanContainer.addView(cardView)
  }

  private fun hideAllCards() {
  }

  private fun resetViews() {
    // Removes every child view, so the container holds only cards added afterwards.
    binding.dashboardPlanContainer.removeAllViews()
  }
}
