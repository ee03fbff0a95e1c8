/*
 * A MaterialCardView that inflates the dashboard card layout into itself and can be styled from
 * XML attributes or at runtime. When the view comes from XML, init reads the DashboardCardView
 * styleable and sends each value to the same public setters code can call later. Resource ids use
 * -1 to mean "not set", and the setters skip those values. Click handling is attached afterwards
 * with setAction and setCloseAction.
 */
package com.garmerio.smokefree.dashboard.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.google.android.material.card.MaterialCardView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.CustomViewDashboardCardBinding
import com.garmerio.smokefree.tools.accessibility.contentDescription

class DashboardCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    MaterialCardView(context, attrs, defStyleAttr) {
    private lateinit var binding: CustomViewDashboardCardBinding

    init {
        // Inflating with this as root attaches the layout directly, so the binding is made on the
        // card itself.
        LayoutInflater.from(context).inflate(R.layout.custom_view_dashboard_card, this)
        binding = CustomViewDashboardCardBinding.bind(this)
        // A card built in code has no attrs, so it keeps the layout's defaults until the setters
        // are called.
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.DashboardCardView, 0, 0)
            // Indices into the DashboardCardView styleable attributes
            val title = typedArray.getString(R.styleable.DashboardCardView_dcvTitle)
            val description = typedArray.getString(R.styleable.DashboardCardView_dcvDescription)
            val buttonLabel = typedArray.getString(R.styleable.DashboardCardView_dcvCta)
            // getResourceId returns -1 for a missing attribute. setCardIcon, setPromoBannerImage
            // and setColours all check for that value.
            val icon = typedArray.getResourceId(R.styleable.DashboardCardView_dcvIcon, -1)
            val promoBanner = typedArray.getResourceId(R.styleable.DashboardCardView_dcvPromoBanner, -1)
            val titleDescriptionColor =
                typedArray.getResourceId(R.styleable.DashboardCardView_dcvTextColor, -1)
            val backgroundColor =
                typedArray.getResourceId(R.styleable.DashboardCardView_dcvCardBackground, -1)
            // Unlike the other colours, the button colours fall back to brand colours, so
            // setButtonStyle always gets a real resource.
            val btnBackgroundColor =
                typedArray.getResourceId(
                    R.styleable.DashboardCardView_dcvButtonBackground,
                    R.color.brand_primary_mid
                )
            val btnTextColor =
                typedArray.getResourceId(
                    R.styleable.DashboardCardView_dcvButtonText,
                    R.color.brand_greyscale_lightest
                )
            val isCloseVisible =
                typedArray.getBoolean(R.styleable.DashboardCardView_dcvVisibleClose, true)

            setText(title, description, buttonLabel)
            setButtonStyle(btnBackgroundColor, btnTextColor)
            setCardIcon(icon)
            setPromoBannerImage(promoBanner)
            setColours(titleDescriptionColor, backgroundColor)
            setCloseState(isCloseVisible)
            // The TypedArray is released only after every value has been read and applied.
            typedArray.recycle()
        }
    }

    /**
     * Each call replaces the CTA's earlier click listener.
     */
    fun setAction(action: () -> Unit) {
        binding.cardCta.setOnClickListener {
            action.invoke()
        }
    }

    fun setText(
        title: String? = null,
        description: String? = null,
        buttonText: String? = null
    ) {
        // A null argument leaves that text as it was; the title also becomes part of the close
        // button's accessibility label.
        title?.let {
            binding.cardTitle.text = it
            binding.cardCloseBtn.contentDescription(R.string.accessibility_close, it)
        }
        description?.let {
            binding.cardDescription.text = it
        }
        buttonText?.let {
            binding.cardCta.text = it
        }
    }

    fun setButtonStyle(@ColorRes backgroundColor: Int, @ColorRes textColor: Int) {
        binding.cardCta.setTextColor(ContextCompat.getColor(context, textColor))
        binding.cardCta.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
    }

    fun setCardIcon(@DrawableRes iconResource: Int) {
        if (iconResource != -1) {
            binding.cardImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    iconResource
                )
            )
        }
    }

    fun setPromoBannerImage(@DrawableRes promoBannerResource: Int) {
        // -1 hides the banner, so a card without a banner takes no space for it.
        if (promoBannerResource != -1) {
            binding.cardPromoBanner.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    promoBannerResource
                )
            )
            binding.cardPromoBanner.isVisible = true
        } else {
            binding.cardPromoBanner.isVisible = false

        }
    }

    /**
     * Attaching a close action also forces the close button visible, even if dcvVisibleClose was
     * false.
     */
    fun setCloseAction(action: () -> Unit) {
        setCloseState(true)
        binding.cardCloseBtn.setOnClickListener {
            action.invoke()
        }
    }

    fun setCloseState(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space, so the title layout does not shift
        // when it is hidden.
        if (isVisible) {
            binding.cardCloseBtn.visibility = View.VISIBLE
        } else {
            binding.cardCloseBtn.visibility = View.INVISIBLE
        }
    }

    fun setColours(
        @ColorRes textColor: Int = -1,
        @ColorRes backgroundColor: Int = -1
    ) {
        if (textColor != -1) {
            // The local shadows the resource-id parameter; from here on textColor is a resolved
            // colour value shared by the title and description.
            val textColor = ContextCompat.getColor(context, textColor)
            binding.cardTitle.setTextColor(textColor)
            binding.cardDescription.setTextColor(textColor)
        }
        if (backgroundColor != -1) {
            setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
        }
    }
}
