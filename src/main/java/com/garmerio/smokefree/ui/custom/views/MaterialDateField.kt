/*
 * A read-only text field that shows a date, or a date and time, and opens a DatePickerFragment
 * when its click target is tapped. The picker starts at the current date and reports back through
 * onDatePickerSelected. That method feeds the date setter, which stores the value, formats the
 * shown text and calls the change listener. The dialog opens only after the host has set
 * _fragmentManager. The onlyDate and allowFutureDate attributes are read once in init and passed
 * to every picker.
 */
package com.garmerio.smokefree.ui.custom.views

import android.content.Context
import android.text.InputType
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.CustomViewMaterialDatePickerInputBinding
import com.garmerio.smokefree.ui.custom.dialogs.DatePickerFragment
import com.garmerio.smokefree.ui.custom.dialogs.DatePickerListener
import org.joda.time.DateTime

class MaterialDateField(
  context: Context,
  attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet),
  DatePickerListener {

  val binding: CustomViewMaterialDatePickerInputBinding
  private val _modeOnlyDate: Boolean
  private val _modeAllowFuture: Boolean
  var _fragmentManager: FragmentManager? = null
  /**
   * Holds the chosen date. In onlyDate mode the date setter cuts it to midnight.
   */
  private var _date: DateTime = DateTime.now()

  private var _onDateChangeListener: (DateTime) -> Unit = {}

  val currentText: String
    get() = binding.materialDatePickerInputDate.text.toString()

  init {
    binding = CustomViewMaterialDatePickerInputBinding.inflate(
      LayoutInflater.from(
        context
      ), this, false
    )
    addView(binding.root)


    val ta = context.obtainStyledAttributes(attributeSet, R.styleable.MaterialDateField)
    // Future dates are allowed unless the layout sets allowFutureDate to false. onlyDate defaults
    // to false, so the time is shown as well.
    _modeAllowFuture = ta.getBoolean(R.styleable.MaterialDateField_allowFutureDate, true)
    _modeOnlyDate = ta.getBoolean(R.styleable.MaterialDateField_onlyDate, false)
    binding.materialDatePickerInput.hint = ta.getString(R.styleable.MaterialDateField_title)

    ta.recycle()

    // This runs after the modes are read, so the first text already uses the right format. The
    // change listener is still the empty default at this point.
    onDatePickerSelected(DateTime.now())
    // TYPE_NULL keeps the keyboard closed, so the value can change only through the picker or the
    // date setter.
    binding.materialDatePickerInputDate.inputType = InputType.TYPE_NULL
    binding.materialDatePickerInputClick.contentDescription =
      context.resources.getString(com.garmerio.smokefree.R.string.cd_select_date)
    binding.materialDatePickerInputClick.setOnClickListener {
      // If no fragment manager has been set, a tap does nothing.
      _fragmentManager?.let {
        val picker = DatePickerFragment(
          onlyDate = _modeOnlyDate,
          allowFuture = _modeAllowFuture,
          startDate = _date,
          listener = this
        )
        picker.show(it, "_materialDatePickerFragment")
      }
    }
  }

  fun setOnDateChangeListener(listener: (DateTime) -> Unit) {
    _onDateChangeListener = listener
  }

  override fun onDatePickerSelected(time: DateTime) {
    date = time
  }

  /**
   * A content description given to this layout goes to the inner text input layout instead.
   */
  override fun setContentDescription(contentDescription: CharSequence) {
    binding.materialDatePickerInput.contentDescription = contentDescription
  }


  var date: DateTime
    get() = _date
    set(value) {
      _date = if (_modeOnlyDate) {
        value.withTime(0, 0, 0, 0)
      } else {
        value
      }
      binding.materialDatePickerInputDate.setText(
        value.toString(
          if (_modeOnlyDate) {
            "dd MMM yyyy"
          } else {
            // Without onlyDate, the device's 24-hour setting chooses between "HH:mm, dd MMM yyyy"
            // and the 12-hour "hh:mm a, dd MMM yyyy".
            if (DateFormat.is24HourFormat(this.context)) {
              "HH:mm, dd MMM yyyy"
            } else "hh:mm a, dd MMM yyyy"
          }
        )
      )
      _onDateChangeListener(value)
    }


}
