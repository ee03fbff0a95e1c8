/*
 * A drop-down chooser built on an exposed text field, whose list comes from one of three adapter
 * types. Picking a row calls setSelectedIndex. That method records the position, writes the row's
 * text into the field (a CurrencyOption's title, otherwise toString()) and notifies the change
 * listener. The position is saved in a SavedState. On restore it is replayed through
 * setSelectedIndex only if an adapter is already attached, so the choice comes back only when the
 * adapter is set first. The title and an optional helper label come from layout attributes.
 */
package com.garmerio.smokefree.ui.custom.views

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ListAdapter
import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.ui.AnswersAdapter
import com.garmerio.smokefree.databinding.CustomViewMaterialSpinnerBinding
import com.garmerio.smokefree.tools.extensions.getString
import com.garmerio.smokefree.tools.locale.models.CurrencyOption
import com.garmerio.smokefree.ui.custom.adapters.CurrenciesAdapter
import com.garmerio.smokefree.ui.custom.adapters.TimesAdapter

class MaterialSpinner(context: Context, attributeSet: AttributeSet) :
  FrameLayout(context, attributeSet) {

  val binding: CustomViewMaterialSpinnerBinding
  /**
   * -1 means no row has been chosen. It stays -1 until setSelectedIndex runs.
   */
  private var _selectedIndex: Int = -1

  private var _onSelectedIndexChangeListener: ((Int) -> Unit)? = null

  val selectedIndex: Int
    get() = _selectedIndex

  /**
   * The title is stored as the hint of the text input layout, not in a separate field.
   */
  var title: String
    get() = binding.smokingDataSpinnerContainer.hint.toString()
    set(value) {
      binding.smokingDataSpinnerContainer.hint = value
    }

  init {
    binding = CustomViewMaterialSpinnerBinding.inflate(
      LayoutInflater.from(
        context
      ), this, false
    )
    addView(binding.root)

    val ta = context.obtainStyledAttributes(attributeSet, R.styleable.MaterialSpinner, 0, 0)
    title = ta.getString(R.styleable.MaterialSpinner_title) ?: ""
    // With optional set, the helper text shows the optional label. Otherwise any helper text is
    // cleared.
    if (ta.getBoolean(R.styleable.MaterialSpinner_optional, false)) {
      val optionalError = getString(R.string.optional_label_space)
      binding.smokingDataSpinnerContainer.helperText = optionalError
    } else {
      binding.smokingDataSpinnerContainer.helperText = null
    }

    // TYPE_NULL keeps the keyboard closed, so the value comes only from the list.
    binding.smokingDataSpinner.inputType = InputType.TYPE_NULL
    binding.smokingDataSpinner.setOnItemClickListener { _, _, position, _ ->
      setSelectedIndex(position)
    }
    ta.recycle()

    // Fresh ids stop the inner views of several spinners on one screen from sharing the inflated
    // layout's ids. Android uses those ids as keys for saved view state.
    binding.smokingDataSpinner.id = View.generateViewId()
    binding.smokingDataSpinnerContainer.id = View.generateViewId()

  }

  fun setOnSelectedIndexChangeListener(listener: (Int) -> Unit) {
    _onSelectedIndexChangeListener = listener
  }

  fun setAdapter(adapter: TimesAdapter) {
    binding.smokingDataSpinner.setAdapter(adapter)
  }

  fun setAdapter(adapter: CurrenciesAdapter) {
    binding.smokingDataSpinner.setAdapter(adapter)
  }

  fun setAdapter(adapter: AnswersAdapter) {
    binding.smokingDataSpinner.setAdapter(adapter)
  }

  private fun getAdapter(): ListAdapter {
    return binding.smokingDataSpinner.adapter
  }

  /**
   * Reads the adapter row at the stored index, so it needs an adapter and a selection made
   * beforehand.
   */
  fun getSelectedItem(): Any {
    return getAdapter().getItem(_selectedIndex)
  }

  fun setError(text: CharSequence?) {
    // null turns the error display off. Any other text is set as the error, which displays it.
    if (null == text) {
      binding.smokingDataSpinnerContainer.isErrorEnabled = false
    } else {
      binding.smokingDataSpinnerContainer.error = text
    }
  }

  fun getError(): CharSequence? {
    return binding.smokingDataSpinnerContainer.error
  }

  /**
   * The index goes straight to the adapter's getItem, so it must be a valid row of the attached
   * adapter.
   */
  fun setSelectedIndex(index: Int) {
    _selectedIndex = index
    val item = getAdapter().getItem(index)
    if (item is CurrencyOption) {
      // The false argument sets the text without filtering the drop-down list by it.
      binding.smokingDataSpinner.setText(item.title, false)
    } else {
      binding.smokingDataSpinner.setText(item.toString(), false)
    }
    // The listener fires on every call, even when the index is unchanged, and also during the
    // restore replay.
    _onSelectedIndexChangeListener?.invoke(index)
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    if (state is SavedState) {
      super.onRestoreInstanceState(state.superState)
      // Restoring goes through setSelectedIndex when a choice was saved and an adapter is attached,
      // and the listener fires again.
      if (state.selectedIndex >= 0 && binding.smokingDataSpinner.adapter != null) {
        // This sends the saved index through the same path as a user pick, so the shown text and
        // the listener stay consistent with the selection.
        setSelectedIndex(state.selectedIndex)
      }
    } else {
      super.onRestoreInstanceState(state)
    }
  }

  class SavedState : BaseSavedState {
    var selectedIndex = 0

    constructor(parcel: Parcel) : super(parcel)
    constructor(parcelable: Parcelable?) : super(parcelable)

    override fun writeToParcel(out: Parcel, flags: Int) {
      super.writeToParcel(out, flags)
      out.writeInt(selectedIndex)
    }

    companion object CREATOR : Parcelable.Creator<SavedState> {
      override fun createFromParcel(parcel: Parcel): SavedState {
        return SavedState(parcel = parcel).apply {
          selectedIndex = -1
          selectedIndex = parcel.readInt()
        }
      }

      override fun newArray(size: Int): Array<SavedState?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * Runs only when the view has an id. The index saved here is -1 if nothing was chosen, and
   * restore then skips it.
   */
  override fun onSaveInstanceState(): Parcelable {
    val superState = super.onSaveInstanceState()
    val savedState = SavedState(superState)
    savedState.selectedIndex = _selectedIndex
    return savedState
  }

  override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
    super.dispatchRestoreInstanceState(container)
  }

  override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
    super.dispatchSaveInstanceState(container)
  }
}
