/*
 * Card view that shows an upgrade offer, takes a postcode and reveals a postcode-specific message
 * while the user types. init inflates the layout and binds it. bindView then fills the texts from
 * the offer, rendering HTML compactly, and loads the image through Glide, falling back to the
 * launcher icon. It also wires the close button to hideAction with the offer identifier, the check
 * button to validateAction after a length check, and a text watcher to displayOfferRevealIfNeeded.
 * The close listener and offer texts are set only when offer is non-null. The check button and the
 * reveal logic are wired in every case.
 */
package com.garmerio.smokefree.pro.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.model.UpgradeOfferDetails
import com.garmerio.smokefree.databinding.ViewDashboardUpgradeOfferBinding
import com.garmerio.smokefree.repository.remote_config.models.PostcodeOffers
import com.garmerio.smokefree.tools.accessibility.contentDescription

class UpgradeOfferCardView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defAttr: Int = 0
) : MaterialCardView(context, attr, defAttr) {

    var binding: ViewDashboardUpgradeOfferBinding

    init {
        // Inflated with attachToRoot false and added by hand, so that root is the inflated view
        // that the binding can bind.
        val root = LayoutInflater.from(context).inflate(R.layout.view_dashboard_upgrade_offer, this, false)

        addView(root)
        binding = ViewDashboardUpgradeOfferBinding.bind(root)
    }

    @SuppressLint("SetTextI18n")
    fun bindView(
        offer: UpgradeOfferDetails?,
        postcodeOffers: List<PostcodeOffers>?,
        validateAction: (String) -> Unit,
        hideAction: (String) -> Unit
    ) {

        // Makes child content clip to the layout's background outline, such as rounded corners.
        binding.offerLayout.clipToOutline = true
        offer?.let {
            binding.offerTitle.text = Html.fromHtml(offer.h1, Html.FROM_HTML_MODE_COMPACT)
            binding.offerMiddleLabel.text = Html.fromHtml(offer.body, Html.FROM_HTML_MODE_COMPACT)
            binding.offerPostcodeTextContainer.hint = offer.placeholder
            binding.offerCheckBtn.text = offer.callToAction
            // The AllCaps filter uppercases typed input, so the postcode passed to validateAction
            // is uppercase.
            binding.offerPostcodeText.filters = arrayOf<InputFilter>(InputFilter.AllCaps())

            Glide.with(context)
                .load(offer.imageUrl)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(binding.offerImage)

            binding.closeUpgradeOfferBtn.apply {
                contentDescription(R.string.a11y_craving_dismiss, offer.h1)
                setOnClickListener {
                    hideAction(offer.identifier)
                }
            }
        }

        binding.offerCheckBtn.setOnClickListener {
            // Not trimmed here, unlike in the watcher, so spaces count toward the length check.
            val postcode = binding.offerPostcodeText.text.toString()
            // Postcodes shorter than 5 characters are rejected
            if (postcode.length < 5) {
                val builder = MaterialAlertDialogBuilder(context)
                builder.setMessage(context.getString(R.string.error_message_invalid_data))
                builder.setPositiveButton(context.getString(R.string.ok_label), null)
                builder.show()
            } else {
                validateAction(postcode)
            }
        }

        binding.offerPostcodeText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Trimmed on every keystroke before matching.
                val postcode = s.toString().trim()
                displayOfferRevealIfNeeded(postcode, postcodeOffers)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun displayOfferRevealIfNeeded(postcodeInput: String, postcodeOfferList: List<PostcodeOffers>?) {
        // Input of zero or one character hides the message, as does a missing or empty offer list.
        if (postcodeInput.length <= 1 || postcodeOfferList.isNullOrEmpty()) {
            binding.offerMessageReveal.visibility = GONE
            return
        }

        // Picks the first offer that has any area which is a case-insensitive prefix of the input
        // with all spaces removed. An offer whose areas are null counts as no match. For example,
        // "sw1a 1aa" becomes "sw1a1aa", which an area "SW1" matches.
        val foundOffer =
            postcodeOfferList.find { offer ->
                offer.areas?.any { area ->
                    postcodeInput.replace(" ", "").startsWith(area, true)
                } ?: false
            }
        if (foundOffer != null) {
            binding.offerMessageReveal.visibility = VISIBLE
            // A null message leaves the view visible with empty text.
            binding.offerMessageReveal.text = foundOffer.message ?: ""
        } else {
            binding.offerMessageReveal.visibility = GONE
        }
    }
}
