/*
 * A card that inflates the wall item layout into itself and fills it from a WallItem through
 * bindView. The month number, name, country and date are written as text, and an icon is chosen
 * for milestone months. Background and text colors switch between a highlighted style for the
 * current user and a default style. Every bind sets all of these, so a recycled card never keeps
 * the previous item's icon or colors.
 */
package com.garmerio.smokefree.wall.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.google.android.material.card.MaterialCardView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.CustomViewItemWallOfFameBinding

class WallItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialCardView(context, attrs, defStyle) {

    private lateinit var binding: CustomViewItemWallOfFameBinding

    init {
        // Inflating with this card as parent attaches the layout's children to the card, so
        // binding the card itself finds them.
        inflate(context, R.layout.custom_view_item_wall_of_fame, this)
        val rootView = this
        binding = CustomViewItemWallOfFameBinding.bind(rootView)
        // Corner radius in pixels, not dp, so its visual size varies with screen density.
        radius = 30.0f
    }

    private fun drawable(id: Int): Drawable? {
        return ContextCompat.getDrawable(context, id)
    }

    private fun setDrawableFor(month: Int) {
        // Only these months have icons; any other month clears the icon.
        val drawable = when (month) {
            1 -> drawable(R.drawable.icon_month_1)
            3 -> drawable(R.drawable.icon_month_3)
            6 -> drawable(R.drawable.icon_month_6)
            12 -> drawable(R.drawable.icon_month_12)
            24 -> drawable(R.drawable.icon_month_24)
            36 -> drawable(R.drawable.icon_month_36)
            48 -> drawable(R.drawable.icon_month_48)
            60 -> drawable(R.drawable.icon_month_60)
            else -> null
        }
        binding.wallOfFameIcon.setImageDrawable(drawable)
    }

    fun bindView(item: WallItem) {
        val whiteColor = ContextCompat.getColor(context, R.color.white)
        val darkColor = ContextCompat.getColor(context, R.color.text_color_primary)
        val colorPrimary = ContextCompat.getColor(context, R.color.brand_primary_mid)
        val month = item.month
        binding.apply {
            // For example, month 6 shows the text 6 with the month-6 icon, while month 5 shows 5
            // with no icon.
            wallOfFameMonth.text = "$month"
            wallOfFameName.text = item.displayName
            countryEmoji.text = item.country
            wallOfFameDate.text = item.date
            setDrawableFor(month)
        }
        if (item.isCurrentUser) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.accent))
            binding.wallOfFameMonth.setTextColor(whiteColor)
            binding.wallOfFameName.setTextColor(whiteColor)
            binding.wallOfFameDate.setTextColor(whiteColor)
        } else {
            setBackgroundColor(ContextCompat.getColor(context, R.color.background_light))
            binding.wallOfFameMonth.setTextColor(colorPrimary)
            binding.wallOfFameName.setTextColor(darkColor)
            binding.wallOfFameDate.setTextColor(darkColor)
        }
    }
}
