/*
 * A Material card that inflates its own title, description, image, close button and two action
 * buttons, and styles them once from XML attributes in init. Attribute values pass to private
 * setters that skip -1 or null, leaving the layout's own styling in place. Afterwards callers
 * attach click listeners, change the title or description, and enable or disable the primary
 * action.
 */
package com.garmerio.smokefree.support.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.CustomViewSupportCardBinding
import com.garmerio.smokefree.tools.accessibility.contentDescription

/**
 * Built from code, attrs is null and no attribute styling runs.
 */
@SuppressLint("CustomViewStyleable")
class SupportCardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {
  var binding: CustomViewSupportCardBinding

  init {
    // Inflating with the card as root attaches the layout's children directly to it, which
    // bind(this) then looks up.
    LayoutInflater.from(context).inflate(R.layout.custom_view_support_card, this)

    binding = CustomViewSupportCardBinding.bind(this)

    attrs?.let {
      // Indices refer to the attributes of R.styleable.SupportCardView
      with(context.obtainStyledAttributes(it, R.styleable.SupportCardView, 0, 0)) {
        // Hard-coded indices shift if the styleable's attributes change, silently reading the
        // wrong values.
        val titleText = getString(6)
        val descText = getString(3)
        val closeBtn = getBoolean(7, false)
        // -1 means absent; the setters then leave that part unchanged.
        val cardImg = getResourceId(4, -1)
        val cardBg = getResourceId(2, -1)
        // Primary colours default to brand colours, not -1, so that button is always restyled.
        val primaryBgColor = getResourceId(
          0,
          DefaultPrimaryActionBgColor
        )
        val primaryTextColor = getResourceId(
          1,
          DefaultPrimaryActionTextColor
        )
        val cardTxt = getResourceId(5, -1)
        val secondaryAction = getString(8)

        titleText?.let { setTitle(titleText) }
        descText?.let { setDescription(descText) }
        setImage(cardImg)
        setBackgroundColour(cardBg)
        setTextColour(cardTxt)
        stylePrimaryButton(primaryBgColor, primaryTextColor)
        // The secondary button reuses the primary background colour for its stroke and text, so
        // both actions share one accent.
        toggleSecondaryAction(secondaryAction, primaryBgColor)
        toggleCloseButton(closeBtn)

        // Returns the TypedArray for reuse; it must come after the last get call.
        recycle()
      }
    }
  }

  private fun setBackgroundColour(bgColorId: Int) {
    if (bgColorId != -1) {
      setBackgroundColor(ContextCompat.getColor(context, bgColorId))
    }
  }

  private fun setImage(@DrawableRes imageId: Int?) {
    imageId?.takeIf { it != -1 }?.let {
      binding.supportCardImage.setImageDrawable(ContextCompat.getDrawable(context, it))
    }
  }

  private fun setTextColour(txtColorId: Int) {
    if (txtColorId != -1) {
      val mColor = ContextCompat.getColor(context, txtColorId)
      binding.run {
        supportCardTitle.setTextColor(mColor)
        supportCardDescription.setTextColor(mColor)
      }
    }
  }

  private fun stylePrimaryButton(@ColorRes colorRes: Int?, @ColorRes textRes: Int?) {
    textRes?.let {
      binding.supportCardPrimaryBtn.setTextColor(ContextCompat.getColor(context, textRes))
    }

    colorRes?.let {
      binding.supportCardPrimaryBtn.setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }
  }

  private fun toggleCloseButton(show: Boolean) {
    if (show) {
      binding.supportCardCloseBtn.visibility = View.VISIBLE
    } else {
      binding.supportCardCloseBtn.visibility = View.GONE
    }
  }

  /**
   * A null action hides the secondary button; otherwise it is shown with that label, and the
   * colour, when given, sets both stroke and text.
   */
  private fun toggleSecondaryAction(action: String?, @ColorRes colorRes: Int?) {
    action?.let {
      with(binding) {
        supportCardSecondaryBtn.visibility = View.VISIBLE
        supportCardSecondaryBtn.text = action
        colorRes?.let {
          supportCardSecondaryBtn.setStrokeColorResource(colorRes)
          supportCardSecondaryBtn.setTextColor(ContextCompat.getColor(context, colorRes))
        }
      }
    } ?: run {
      binding.supportCardSecondaryBtn.visibility = View.GONE
    }
  }

  fun setCloseActionListener(listener: OnClickListener) {
    binding.supportCardCloseBtn.setOnClickListener(listener)
  }

  fun setPrimaryActionListener(listener: OnClickListener) {
    binding.supportCardPrimaryBtn.setOnClickListener(listener)
  }

  fun setSecondaryActionListener(listener: OnClickListener) {
    binding.supportCardSecondaryBtn.setOnClickListener(listener)
  }

  /**
   * Besides the visible title, the primary and close buttons get accessibility descriptions built
   * from it with the open and close strings. A null title changes nothing, leaving the earlier
   * text and descriptions.
   */
  fun setTitle(text: String?) {
    text?.let {
      binding.supportCardTitle.text = text
      binding.supportCardPrimaryBtn.contentDescription(R.string.accessibility_open, text)
      binding.supportCardCloseBtn.contentDescription(R.string.accessibility_close, text)
    }
  }

  fun setDescription(text: String?) {
    text?.let { binding.supportCardDescription.text = text }
  }

  /**
   * Only the primary button is affected; the close and secondary actions stay clickable.
   */
  fun toggleAction(isEnabled: Boolean) {
    binding.supportCardPrimaryBtn.isEnabled = isEnabled
  }

  companion object {
    @ColorRes
    private const val DefaultPrimaryActionBgColor = R.color.brand_primary_mid
    @ColorRes
    private const val DefaultPrimaryActionTextColor = R.color.brand_greyscale_lightest
  }
}
