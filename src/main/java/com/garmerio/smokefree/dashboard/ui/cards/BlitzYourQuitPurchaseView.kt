/*
 * Builds a MaterialCardView that offers a purchase plan with "find out more", buy and close
 * controls. The owner calls the bind methods to fill in the plan text, the price and each click
 * handler. None of them is set by the view itself. Buttons whose action was never bound have no
 * click listener.
 */
package com.garmerio.smokefree.dashboard.ui.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.ViewDashboardBlitzYourQuitPurchaseBinding
import com.garmerio.smokefree.survey.ui.model.Plan
import com.garmerio.smokefree.tools.accessibility.contentDescription

class BlitzYourQuitPurchaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialCardView(context, attrs, defStyle) {
    private lateinit var binding: ViewDashboardBlitzYourQuitPurchaseBinding

    init {
        // The layout is inflated without attaching, then added by hand, so rootView is the
        // layout's own root and not this card.
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.view_dashboard_blitz_your_quit_purchase, this, false)
        addView(rootView)
        // This cast needs the layout's root element to be a MaterialCardView, or it throws
        // ClassCastException.
        binding = ViewDashboardBlitzYourQuitPurchaseBinding.bind(rootView as MaterialCardView)
        binding.blitzCloseCard.contentDescription(
            R.string.btn_close_card,
            R.string.blitz_your_quit_name
        )
    }

    /**
     * The description and CTA text both come from the Purchase plan, and no other text is set
     * here.
     */
    fun bindData(plan: Plan.Purchase) {
        binding.blitzCardDescOne.text = plan.description
        binding.blitzFindOutMore.text = plan.ctaText
    }

    fun bindFindOutMoreAction(action: () -> Unit) {
        binding.blitzFindOutMore.setOnClickListener {
            action()
        }
    }

    fun bindPrice(oneOffPrice: String) {
        binding.blitzBuyNowBtn.text = oneOffPrice
    }

    fun bindPurchaseByqAction(action: () -> Unit) {
        binding.blitzBuyNowBtn.setOnClickListener {
            action()
        }
    }

    fun setCloseAction(action: () -> Unit) {
        binding.blitzCloseCard.setOnClickListener {
            action.invoke()
        }
    }
}
