/*
 * A badge tile that inflates its own layout, confirms that its guidelines and content views exist,
 * and builds its binding by hand from them. Each bindView call then overwrites the background,
 * number label, title and lock, so a reused tile keeps no state from its previous badge.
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
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.entity.BadgeEntity
import com.garmerio.smokefree.databinding.CustomViewCravingsBadgeBinding

class CravingsBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
  BadgeView {

  /**
   * This is assigned only at the end of init, so it is always set before bindView can run.
   */
  private lateinit var binding: CustomViewCravingsBadgeBinding

  init {
    // Inflating with this view as root attaches the layout's children directly to this
    // ConstraintLayout, which is what lets the findViewById calls below find them.
    LayoutInflater.from(context).inflate(R.layout.custom_view_cravings_badge, this)
    // Guidelines are not kept in the binding, only checked for presence
    findViewById<Guideline>(R.id.guidelineLabelLeft)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(
            R.id.guidelineLabelLeft)}")
    findViewById<Guideline>(R.id.guidelineLabelRight)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(
            R.id.guidelineLabelRight)}")
    findViewById<Guideline>(R.id.guidelineLabelTop)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(
            R.id.guidelineLabelTop)}")
    findViewById<Guideline>(R.id.guidelineTitle)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(
            R.id.guidelineTitle)}")
    val imgBg = findViewById<ImageView>(R.id.imgBg)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(
            R.id.imgBg)}")
    val imgProLock = findViewById<ImageView>(R.id.imgProLock)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(
            R.id.imgProLock)}")
    val txtLabel = findViewById<TextView>(R.id.txtLabel)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(
            R.id.txtLabel)}")
    val txtTitle = findViewById<TextView>(R.id.txtTitle)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(
            R.id.txtTitle)}")

    // Any absent id above stops construction with a NullPointerException that names the resource,
    // so the binding never holds a missing view.
    binding = CustomViewCravingsBadgeBinding(imgBg, imgProLock, txtLabel, txtTitle)
  }

  private fun setBgImage(entity: BadgeEntity) {
    binding.imgBg.setImageResource(entity.backgroundId)
  }

  private fun setLabelText(entity: BadgeEntity) {
    // Only a positive target is shown: a target of 30 displays "30". Zero or a negative target
    // hides the label with GONE, so it takes no layout space.
    if (entity.target > 0) {
      binding.txtLabel.visibility = View.VISIBLE
      binding.txtLabel.text = entity.target.toString()
    } else {
      binding.txtLabel.visibility = View.GONE
    }
  }

  private fun setTitleText(entity: BadgeEntity) {
    binding.txtTitle.text = entity.getTitle(context)
    // The enabled state mirrors isEarned, while the title text is set whatever that state is.
    binding.txtTitle.isEnabled = entity.isEarned
  }

  override fun bindView(
      badge: BadgeEntity,
      hasPurchased: Boolean,
      currencySymbol: String
  ) {
    setBgImage(badge)
    setLabelText(badge)
    setTitleText(badge)
    // The lock appears only for a pro-only badge the user has not bought. Both branches assign a
    // value, so a reused tile is always reset.
    binding.imgProLock.visibility = if (badge.isProOnly && !hasPurchased) VISIBLE else GONE
  }
}
