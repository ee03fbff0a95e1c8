/*
 * Card-style price banner built from an inflated layout, with a title, description, image and two
 * action buttons. Construction checks that each required child exists, binds them all and lifts
 * the card. bindView then shows or hides the banner and wires the buttons to the given callbacks,
 * and calling it again replaces those callbacks.
 */
package com.garmerio.smokefree.ui.custom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.viewbinding.ViewBindings
import com.garmerio.smokefree.databinding.CustomByqPriceBannerViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.garmerio.smokefree.R

class BlitzYourQuitPriceBannerView(
    context: Context,
    attributes: AttributeSet?
) : MaterialCardView(context, attributes, 0) {

    val binding: CustomByqPriceBannerViewBinding

    init {

        // Inflates straight into this card, so the layout's children become its direct children
        // and the lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.custom_byq_price_banner_view, this)

        // Every banner child is required; a missing one fails the same way a generated view binding does
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(resources.getResourceName(id))
        )
        ViewBindings.findChildViewById<Barrier>(this, R.id.banner_barrier)
            ?: throw missingView(R.id.banner_barrier)
        ViewBindings.findChildViewById<TextView>(this, R.id.banner_description)
            ?: throw missingView(R.id.banner_description)
        ViewBindings.findChildViewById<ImageView>(this, R.id.banner_image)
            ?: throw missingView(R.id.banner_image)
        val primaryButton = ViewBindings.findChildViewById<MaterialButton>(this, R.id.banner_primary_action)
            ?: throw missingView(R.id.banner_primary_action)
        val secondaryButton = ViewBindings.findChildViewById<MaterialButton>(this, R.id.banner_secondary_action)
            ?: throw missingView(R.id.banner_secondary_action)
        ViewBindings.findChildViewById<TextView>(this, R.id.banner_title)
            ?: throw missingView(R.id.banner_title)
        // The binding looks every child up again and holds them all.
        binding = CustomByqPriceBannerViewBinding.bind(this)

        this.apply {
            // View elevation is given in pixels, so this is 4 px, not 4dp.
            elevation = 4f
        }
    }

    /**
     * When the banner is hidden, only the card's visibility changes; the buttons keep whatever
     * state and listeners an earlier call gave them.
     */
    fun bindView(
        shouldShow: Boolean,
        primaryAction: (() -> Unit)?,
        secondaryAction: (() -> Unit)?
    ) {

        if (shouldShow) {
            visibility = View.VISIBLE
            binding.bannerPrimaryAction.apply {
                // The primary button appears only when an action is supplied.
                if (primaryAction != null) {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        primaryAction.invoke()
                    }
                } else {
                    visibility = View.GONE
                }
            }

            binding.bannerSecondaryAction.apply {
                // The secondary button's visibility is left untouched, and it always gets a
                // listener; with a null action, a click does nothing.
                setOnClickListener {
                    secondaryAction?.invoke()
                }
            }
        } else {
            visibility = View.GONE
        }
    }
}
