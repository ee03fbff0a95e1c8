/*
 * Displays an upgrade offer card whose title and body come from HTML strings and whose image is
 * loaded from a URL. The constructor inflates the layout directly into this card, checks that
 * every expected child exists, and keeps five of them in a binding. bindView then fills those
 * views from an UpgradeOfferDetails and makes the card visible. Taps on the offer container and on
 * the button run the same callback.
 */
package com.garmerio.smokefree.ui.custom.views

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.model.UpgradeOfferDetails
import com.garmerio.smokefree.databinding.FragmentMainNrtBinding

class UpgradeOfferBannerView(context: Context, set: AttributeSet?) :
    MaterialCardView(context, set, 0) {
    private val binding: FragmentMainNrtBinding
    init {
        // attachToRoot is true, so the layout's views become children of this card and are looked
        // up from this rather than from a separate root view.
        LayoutInflater.from(this.context).inflate(R.layout.custom_upgrade_offer_view, this, true)
        // The two guidelines are only checked for presence; a missing one makes construction
        // throw.
        ViewBindings.findChildViewById<Guideline>(this, R.id.guideline_end)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.guideline_end))
        ViewBindings.findChildViewById<Guideline>(this, R.id.guideline_start)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.guideline_start))
        val offerContainer = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.offer_container)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.offer_container))
        val offerDescription = ViewBindings.findChildViewById<TextView>(this, R.id.offer_description)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.offer_description))
        val offerImage = ViewBindings.findChildViewById<ImageView>(this, R.id.offer_image)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.offer_image))
        val offerTitle = ViewBindings.findChildViewById<TextView>(this, R.id.offer_title)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.offer_title))
        val offerCheck = ViewBindings.findChildViewById<MaterialButton>(this, R.id.upgrade_offer_check)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.upgrade_offer_check))
        binding = FragmentMainNrtBinding(offerContainer, offerDescription, offerImage, offerTitle, offerCheck)
        // This runs after the superclass constructor has applied the XML attributes, so it
        // replaces any elevation set there; the value is in pixels.
        elevation = 4f
    }
    /**
     * Can be called again with new details: the texts and image are replaced, and each
     * setOnClickListener replaces the previous callback. Compact-mode fromHtml turns the h1 and
     * body markup into styled text.
     */
    fun bindView(details: UpgradeOfferDetails, function: () -> Unit){
        visibility = View.VISIBLE
        (binding.nrtItemAdd as TextView).text = Html.fromHtml(details.h1, Html.FROM_HTML_MODE_COMPACT)
        (binding.fragmentNrtList as TextView).text = Html.fromHtml(details.body, Html.FROM_HTML_MODE_COMPACT)
        // The launcher icon is shown while the image loads and also if the load fails.
        Glide.with(this.context).load(details.imageUrl).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(binding.fragmentNrtListEmpty as ImageView)
        (binding.nrtContainer as ConstraintLayout).setOnClickListener {
            function()
        }
        (binding.nrtLoading as MaterialButton).setOnClickListener {
            function()
        }
    }
}
