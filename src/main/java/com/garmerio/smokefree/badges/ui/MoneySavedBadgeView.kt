/*
 * Shows a money-saved badge. The constructor inflates the layout into this ConstraintLayout,
 * verifies that each guideline and child view exists, and collects the children into a binding.
 * bindView fills the background, currency symbol, numeric label, title and lock icon from a
 * BadgeEntity and the caller's currency symbol. It rewrites every view on each call, so rebinding
 * leaves nothing stale from the previous badge.
 */
package com.garmerio.smokefree.badges.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.entity.BadgeEntity
import com.garmerio.smokefree.databinding.CustomViewMoneySavedBadgeBinding

class MoneySavedBadgeView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr), BadgeView {

    private val binding: CustomViewMoneySavedBadgeBinding

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.custom_view_money_saved_badge, this)
        // These lookups exist only to throw during construction if a guideline is absent from the
        // layout.
        requireChild<Guideline>(R.id.guidelineCurrencyBottom)
        requireChild<Guideline>(R.id.guidelineCurrencyLeft)
        requireChild<Guideline>(R.id.guidelineCurrencyRight)
        requireChild<Guideline>(R.id.guidelineCurrencyTop)
        requireChild<Guideline>(R.id.guidelineLabelLeft)
        requireChild<Guideline>(R.id.guidelineLabelRight)
        requireChild<Guideline>(R.id.guidelineLabelTop)
        requireChild<Guideline>(R.id.guidelineTitle)
        // The arguments are positional, so their order must match the binding class's constructor.
        binding = CustomViewMoneySavedBadgeBinding(
            requireChild<ImageView>(R.id.imgBg),
            requireChild<ImageView>(R.id.imgProLock),
            requireChild<TextView>(R.id.txtCurrency),
            requireChild<TextView>(R.id.txtLabel),
            requireChild<TextView>(R.id.txtTitle)
        )
    }

    // Looks up a child of the inflated layout, failing with its resource name when absent.
    private fun <T : View> requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    private fun setBgImage(badge: BadgeEntity) {
        binding.imgBg.setImageResource(badge.backgroundId)
    }

    private fun setLabelText(badge: BadgeEntity) {
        // For a target of 500 the label reads "500"; a target of zero or less hides it, and a
        // later positive target makes it visible again.
        if (badge.target > 0) {
            binding.txtLabel.visibility = View.VISIBLE
            binding.txtLabel.text = badge.target.toString()
        } else {
            binding.txtLabel.visibility = View.GONE
        }
    }

    private fun setTitleText(badge: BadgeEntity) {
        binding.txtTitle.text = badge.getTitle(context)
        // The title is enabled only once the badge is earned.
        binding.txtTitle.isEnabled = badge.isEarned
    }

    override fun bindView(badge: BadgeEntity, isPro: Boolean, currencySymbol: String) {
        setBgImage(badge)
        binding.txtCurrency.text = currencySymbol
        setLabelText(badge)
        setTitleText(badge)
        // The lock is visible only when the badge is pro-only and isPro is false; a pro user or a
        // free badge hides it.
        binding.imgProLock.visibility = if (badge.isProOnly && !isPro) VISIBLE else GONE
    }
}
