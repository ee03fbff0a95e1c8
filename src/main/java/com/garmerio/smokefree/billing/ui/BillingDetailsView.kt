/*
 * Shows purchase options: a subscribe button, a one-off purchase button, optional free and
 * why-upgrade buttons, and a disclaimer. Construction inflates the layout and gathers its child
 * views into a binding, failing at once if a required view is absent. Callers then set each
 * button's text and click handler through the bind methods. A later text overwrites an earlier one
 * on the same button, and the disclaimer's visibility is set only when a subscription action is
 * bound.
 */
package com.garmerio.smokefree.billing.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.CustomViewBillingDetailsBinding
import com.garmerio.smokefree.tools.utils.LocaleUtils

class BillingDetailsView @JvmOverloads constructor(context: Context, atts: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, atts, defStyle) {

    private val binding: CustomViewBillingDetailsBinding

    /**
     * Each required id is looked up in turn, and the first one missing aborts construction with a
     * NullPointerException naming that resource. A layout edit that drops or renames any of these
     * six ids therefore breaks every screen that creates this view.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.custom_view_billing_details, this)
        val view = this
        var view2 = ViewBindings.findChildViewById<View>(view, R.id.disclaimer)
        if (view2 != null) {
            val disclaimer = view2 as TextView
            view2 = ViewBindings.findChildViewById(view, R.id.free_premium_btn)
            if (view2 != null) {
                val freePremiumBtn = view2 as MaterialButton
                view2 = ViewBindings.findChildViewById(view, R.id.one_off_purchase_btn)
                if (view2 != null) {
                    val oneOffPurchaseBtn = view2 as MaterialButton
                    view2 = ViewBindings.findChildViewById(view, R.id.pro_why_upgrade)
                    if (view2 != null) {
                        val proWhyUpgrade = view2 as MaterialButton
                        view2 = ViewBindings.findChildViewById(view, R.id.subscribe_btn)
                        if (view2 != null) {
                            val subscribeBtn = view2 as MaterialButton
                            view2 = ViewBindings.findChildViewById(view, R.id.subscription_terms_body)
                            if (view2 != null) {
                                // subscription_terms_body must exist, but only the five views
                                // above are passed to the binding.
                                binding = CustomViewBillingDetailsBinding(
                                    disclaimer,
                                    freePremiumBtn,
                                    oneOffPurchaseBtn,
                                    proWhyUpgrade,
                                    subscribeBtn
                                )
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.subscription_terms_body)))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.subscribe_btn)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.pro_why_upgrade)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.one_off_purchase_btn)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.free_premium_btn)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.disclaimer)))
        }
    }

    /**
     * Runs only from bindSubscriptionAction, so until then the disclaimer keeps the visibility the
     * layout gives it.
     */
    private fun displayDisclaimer() {
        binding.disclaimer.visibility = if (LocaleUtils.isFromUk()) View.VISIBLE else View.GONE
    }

    /**
     * Shares the one-off button's text with bindOneOffPrice, which formats from a different string
     * resource; whichever runs last decides the label.
     */
    fun bindAlternativeOneOffPrice(subPrice: String) {
        binding.oneOffPurchaseBtn.text =
            context.getString(R.string.prices_advisor_one_offs_price, subPrice)
    }

    /**
     * Also makes the button visible, so binding the action is what reveals it.
     */
    fun bindContinueToFreeAction(freeAction: () -> Unit) {
        binding.freePremiumBtn.visibility = View.VISIBLE
        binding.freePremiumBtn.setOnClickListener { freeAction.invoke() }
    }

    fun bindOneOffAction(onOneOffAction: () -> Unit) {
        binding.oneOffPurchaseBtn.setOnClickListener {
            onOneOffAction.invoke()
        }
    }

    fun bindOneOffPrice(subPrice: String) {
        binding.oneOffPurchaseBtn.text = context.getString(
            R.string.prices_one_off_price,
            subPrice
        )
    }

    fun bindSubscriptionAction(onSubscribeClicked: () -> Unit) {
        displayDisclaimer()
        binding.subscribeBtn.setOnClickListener { onSubscribeClicked.invoke() }
    }

    /**
     * Writes the same button text as bindSubscriptionText. Here the given string is placed into
     * the pro_purchase_btn format, whereas bindSubscriptionText uses it verbatim.
     */
    fun bindSubscriptionPrice(oneOffPrice: String) {
        binding.subscribeBtn.text =
            context.getString(R.string.pro_purchase_btn, oneOffPrice)
    }

    fun bindSubscriptionText(formattedText: String) {
        binding.subscribeBtn.text = formattedText
    }

    fun bindWhyUpgradeAction(whyUpgradeAction: () -> Unit) {
        binding.proWhyUpgrade.visibility = View.VISIBLE
        binding.proWhyUpgrade.setOnClickListener { whyUpgradeAction.invoke() }

    }

    /**
     * No method here makes the one-off button visible again, so hiding lasts for the life of this
     * view instance.
     */
    fun hideOneOffPurchase() {
        binding.oneOffPurchaseBtn.visibility = View.GONE
    }
}
