/*
 * Shows a badge with a numeric target. The constructor inflates the layout into this
 * ConstraintLayout, checks that each expected guideline and child view exists, and wraps the
 * children in a binding. bindView then sets the background, label, title and lock icon from a
 * BadgeEntity. It overwrites every one of them on each call, so the same view can be rebound to
 * another badge.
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
import com.garmerio.smokefree.databinding.CustomViewMissionsBadgeBinding

class MissionsBadgeView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr), BadgeView {

    private val binding: CustomViewMissionsBadgeBinding

    init {
        // With this as root, the inflated views become children of this layout, which the lookups
        // below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_view_missions_badge, this)
        // Guidelines are looked up only so that construction fails if one is missing; they are not
        // kept.
        requireChild<Guideline>(R.id.guidelineLabelBottom)
        requireChild<Guideline>(R.id.guidelineLabelLeft)
        requireChild<Guideline>(R.id.guidelineLabelRight)
        requireChild<Guideline>(R.id.guidelineLabelTop)
        requireChild<Guideline>(R.id.guidelineTitle)
        binding = CustomViewMissionsBadgeBinding(
            requireChild<ImageView>(R.id.imgBg),
            requireChild<ImageView>(R.id.imgProLock),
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
        // A target of 30 shows "30"; zero or below hides the label, and the VISIBLE branch undoes
        // a hide left by an earlier bind.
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
        setLabelText(badge)
        setTitleText(badge)
        // The lock shows only for a pro-only badge seen by a non-pro user; otherwise it is removed
        // from layout.
        binding.imgProLock.visibility = if (badge.isProOnly && !isPro) VISIBLE else GONE
    }
}
