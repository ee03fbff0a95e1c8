/*
 * Card view that shows a prompt banner with a title and a markdown message. Construction inflates
 * the banner layout into the card. bindView fills the banner from a PromptModel and colours it by
 * style, and toggleVisibility shows or hides the inner background view.
 */
package com.garmerio.smokefree.dashboard.ui.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.diga.models.PromptModel
import com.garmerio.smokefree.diga.models.PromptStyle
import com.garmerio.smokefree.tools.extensions.setMarkdown

class PromptBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    MaterialCardView(context, attrs, defStyleAttr) {
    /**
     * Attaching the inflated layout to this card lets the findViewById calls below find the
     * banner's child views.
     */
    init {
        val layoutInfalter = LayoutInflater.from(context)
        layoutInfalter.inflate(R.layout.custom_banner_prompt, this, true)
    }

    /**
     * Makes the banner visible before filling it, so binding after a hide shows it again.
     */
    fun bindView(promptModel: PromptModel) {
        toggleVisibility(true)
        findViewById<TextView>(R.id.banner_title).text = promptModel.title
        val description = findViewById<TextView>(R.id.banner_description)
        description.setMarkdown(promptModel.message)

        // IMPORTANT gets black text on yellow, and every other style gets white text on navy blue.
        when (promptModel.style) {
            PromptStyle.IMPORTANT -> {
                findViewById<TextView>(R.id.banner_description).setTextColor(ContextCompat.getColor(context, R.color.black))
                findViewById<TextView>(R.id.banner_title).setTextColor(ContextCompat.getColor(context, R.color.black))
                findViewById<ConstraintLayout>(R.id.banner_bg).setBackgroundColor(ContextCompat.getColor(context, R.color.yellow))
            }
            else -> {
                findViewById<TextView>(R.id.banner_title).setTextColor(ContextCompat.getColor(context, R.color.white))
                findViewById<TextView>(R.id.banner_description).setTextColor(ContextCompat.getColor(context, R.color.white))
                findViewById<ConstraintLayout>(R.id.banner_bg).setBackgroundColor(ContextCompat.getColor(context, R.color.navy_blue))
            }
        }
    }

    /**
     * Sets GONE on the inner background so it takes no space, while the card keeps its own
     * visibility.
     */
    fun toggleVisibility(visible: Boolean) {
        findViewById<ConstraintLayout>(R.id.banner_bg).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
