/*
 * Card view for one offer row. It inflates its own layout into itself, looks up four required
 * children and wraps them in a binding, then sets a fixed elevation and corner radius.
 */
package com.garmerio.smokefree.vape.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.CustomViewNrtItemBinding

class VapeOfferItemView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs, 0) {
    val binding: CustomViewNrtItemBinding

    init {
        // With attachToRoot set to true, the inflated children become part of this card, so the
        // lookups below search it.
        LayoutInflater.from(context).inflate(R.layout.custom_view_vape_offer_item, this, true)
        val moreDetailsButton = requireChild<MaterialButton>(R.id.vape_more_details_btn)
        val description = requireChild<TextView>(R.id.vape_offer_description)
        val image = requireChild<ImageView>(R.id.vape_offer_image)
        val name = requireChild<TextView>(R.id.vape_offer_name)
        binding = CustomViewNrtItemBinding(moreDetailsButton, description, image, name)

        elevation = 4f
        radius = 30f
    }

    /**
     * Throws with the resource name of the id when the child is absent, so construction stops at
     * the first missing child.
     */
    private fun <T : View> requireChild(id: Int): T =
        ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
