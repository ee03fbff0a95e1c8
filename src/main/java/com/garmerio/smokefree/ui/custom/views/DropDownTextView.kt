/*
 * A titled button that shows or hides a block of text below it. Title and text come from the
 * DropDownTextView layout attributes in init, and setTitle and setText can replace them later.
 * Each tap on the title flips isExpanded, shows or hides the text view and swaps the button's
 * arrow drawable. The flag is wrapped in a SavedState around the FrameLayout's own state, and
 * onRestoreInstanceState applies it to the views again.
 */
package com.garmerio.smokefree.ui.custom.views

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.CustomViewDropdownTextBinding

class DropDownTextView(context: Context, attributeSet: AttributeSet) :
  FrameLayout(context, attributeSet) {

  /**
   * Assigned once in init, which adds the inflated root to this layout as a child.
   */
  private var viewBinding: CustomViewDropdownTextBinding

  fun setText(text: String?) {
    viewBinding.txtContent.text = text
  }

  fun setTitle(title: String?) {
    viewBinding.btnTitle.text = title
  }

  /**
   * Starts false. Each title tap flips it, and a restored SavedState replaces it.
   */
  private var isExpanded: Boolean = false

  init {
    // The layout is inflated without attaching, so its root is added explicitly on the next step.
    viewBinding =
      CustomViewDropdownTextBinding.inflate(LayoutInflater.from(context), this, false)

    addView(viewBinding.root)

    val ta = context.obtainStyledAttributes(attributeSet, R.styleable.DropDownTextView, 0, 0)
    setTitle(ta.getString(R.styleable.DropDownTextView_title))
    // The listener only toggles views that already exist, so it can be set up before the text
    // attribute is read.
    viewBinding.btnTitle.setOnClickListener {
      isExpanded = !isExpanded
      if (isExpanded) {
        viewBinding.txtContent.visibility = View.VISIBLE
        viewBinding.btnTitle.setCompoundDrawablesWithIntrinsicBounds(
          0,
          0,
          0,
          R.drawable.ic_expand_more_24
        )
      } else {
        viewBinding.txtContent.visibility = View.GONE
        viewBinding.btnTitle.setCompoundDrawablesWithIntrinsicBounds(
          0,
          R.drawable.ic_expand_less_24,
          0,
          0
        )
      }
    }
    setText(ta.getString(R.styleable.DropDownTextView_text))
    // The TypedArray is recycled only after both the title and the text have been read from it.
    ta.recycle()
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    // Any other state is passed on unchanged, and the current expanded flag stays as it is.
    if (state is SavedState) {
      super.onRestoreInstanceState(state.superState)
      isExpanded = state.isExpanded
      if (isExpanded) {
        viewBinding.txtContent.visibility = View.VISIBLE
        viewBinding.btnTitle.setCompoundDrawablesWithIntrinsicBounds(
          0,
          R.drawable.ic_expand_less_24,
          0,
          0
        )
      } else {
        viewBinding.txtContent.visibility = View.GONE
        viewBinding.btnTitle.setCompoundDrawablesWithIntrinsicBounds(
          0,
          0,
          0,
          R.drawable.ic_expand_more_24
        )
      }
    } else {
      super.onRestoreInstanceState(state)
    }
  }

  /**
   * Android keys saved view state by view id, so this hook and the restore hook run only when the
   * view has an id.
   */
  override fun onSaveInstanceState(): Parcelable {
    val superState = super.onSaveInstanceState()
    val savedState = SavedState(superState)
    savedState.isExpanded = isExpanded
    return savedState
  }

  class SavedState : BaseSavedState {
    var isExpanded = false

    constructor(parcel: Parcel) : super(parcel)
    constructor(parcelable: Parcelable?) : super(parcelable)

    override fun writeToParcel(out: Parcel, flags: Int) {
      super.writeToParcel(out, flags)
      // The flag is written as 1 for true and 0 otherwise, right after the base state.
      // createFromParcel reads it back in that same order.
      out.writeInt(if (isExpanded) 1 else 0)
    }

    /**
     * Android looks up a static CREATOR to rebuild the state from a Parcel, so the companion must
     * have this name.
     */
    companion object CREATOR : Parcelable.Creator<SavedState> {
      override fun createFromParcel(parcel: Parcel): SavedState {
        val state = SavedState(parcel = parcel)
        state.isExpanded = parcel.readInt() == 1

        return state
      }

      override fun newArray(size: Int): Array<SavedState?> {
        return arrayOfNulls(size)
      }
    }
  }
}
