/*
 * Shows a badge dated by its timestamp. The constructor inflates the layout into this
 * ConstraintLayout, makes sure each guideline and child view is present, and gathers the children
 * into a binding. bindView fills the background, day, month-and-year text, title and lock icon
 * from a BadgeEntity. It replaces all of them on every call, so a reused view shows only the
 * latest badge.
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
import com.garmerio.smokefree.databinding.CustomViewQuitDateBadgeBinding

class QuitDateBadgeView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr), BadgeView {

    private val binding: CustomViewQuitDateBadgeBinding

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.custom_view_quit_date_badge, this)
        // Guidelines are checked here only so that a layout lacking one fails at construction.
        requireChild<Guideline>(R.id.guidelineDateBottom)
        requireChild<Guideline>(R.id.guidelineDateLeft)
        requireChild<Guideline>(R.id.guidelineDateRight)
        requireChild<Guideline>(R.id.guidelineDateTop)
        requireChild<Guideline>(R.id.guidelineMonthBottom)
        requireChild<Guideline>(R.id.guidelineMonthTop)
        requireChild<Guideline>(R.id.guidelineTitle)
        // The arguments are positional, so their order must match the binding class's constructor.
        binding = CustomViewQuitDateBadgeBinding(
            requireChild<ImageView>(R.id.imgBg),
            requireChild<ImageView>(R.id.imgProLock),
            requireChild<TextView>(R.id.txtDate),
            requireChild<TextView>(R.id.txtMonth),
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
        // The day and the month-and-year go to separate text views, and "dd" pads the day to two
        // digits, e.g. "05". With no timestamp both calls yield null, which leaves both views
        // empty.
        binding.txtDate.text = badge.timestamp?.toString("dd")
        binding.txtMonth.text = badge.timestamp?.toString("MMM yyyy")
    }

    private fun setTitleText(badge: BadgeEntity) {
        binding.txtTitle.text = badge.getTitle(context)
        // The title is enabled only for an earned badge.
        binding.txtTitle.isEnabled = badge.isEarned
    }

    override fun bindView(badge: BadgeEntity, isPro: Boolean, currencySymbol: String) {
        setBgImage(badge)
        setLabelText(badge)
        setTitleText(badge)
        // The lock shows only for a pro-only badge when isPro is false; otherwise it is removed
        // from layout.
        binding.imgProLock.visibility = if (badge.isProOnly && !isPro) VISIBLE else GONE
    }
}
