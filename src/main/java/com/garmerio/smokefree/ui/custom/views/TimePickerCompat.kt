/*
 * Builds a time picker from number pickers that follows the device's 12- or 24-hour setting, and
 * converts between that display and an hour of 0 to 23 plus minutes of 0 to 59. The constructor
 * reads the clock setting once and sets the hour picker's range and two-digit labels. It shows an
 * am/pm picker and divider only in 12-hour mode, then sets up the minutes picker. getHours and
 * setTime branch on the same stored setting, so the display and the conversion match.
 */
package com.garmerio.smokefree.ui.custom.views

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.CustomViewNrtItemBinding

class TimePickerCompat(context: Context, set: AttributeSet?) : LinearLayout(context, set) {
    private val binding: CustomViewNrtItemBinding
    /**
     * Read once at construction, so a later change to the system clock setting does not reach an
     * existing picker.
     */
    private val _is24format = DateFormat.is24HourFormat(context);
    init {
        val customView = LayoutInflater.from(this.context).inflate(R.layout.custom_view_time_picker_compat, this, false)
        addView(customView)
        val divider = ViewBindings.findChildViewById<TextView>(customView, R.id.time_picker_compat_divider)
            ?: throw NullPointerException(
                "Missing required view with ID: " + customView.resources.getResourceName(R.id.time_picker_compat_divider)
            )
        val hourPicker = ViewBindings.findChildViewById<NumberPicker>(customView, R.id.time_picker_compat_hour)
            ?: throw NullPointerException(
                "Missing required view with ID: " + customView.resources.getResourceName(R.id.time_picker_compat_hour)
            )
        val midnightPicker = ViewBindings.findChildViewById<NumberPicker>(customView, R.id.time_picker_compat_midnight)
            ?: throw NullPointerException(
                "Missing required view with ID: " + customView.resources.getResourceName(R.id.time_picker_compat_midnight)
            )
        val minutesPicker = ViewBindings.findChildViewById<NumberPicker>(customView, R.id.time_picker_compat_minutes)
            ?: throw NullPointerException(
                "Missing required view with ID: " + customView.resources.getResourceName(R.id.time_picker_compat_minutes)
            )
        binding = CustomViewNrtItemBinding(divider, hourPicker, midnightPicker, minutesPicker)

        // In 24-hour mode a single hour picker covers 0 to 23 with labels like "07", and the am/pm
        // picker and the nrtName TextView are hidden.
        if (_is24format) {
            (binding.nrtPackPriceText as NumberPicker).minValue = 0
            (binding.nrtPackPriceText as NumberPicker).maxValue = 23
            (binding.nrtPackPriceText as NumberPicker).displayedValues = Array(24){
                if (it<10) "0$it" else it.toString()
            }
            (binding.nrtPackSizeText as NumberPicker).visibility = View.GONE
            (binding.nrtName as TextView).visibility = View.GONE
        }else {
            midnightPicker.visibility = View.VISIBLE
            (binding.nrtPerDayText as NumberPicker).minValue = 0
            (binding.nrtPackPriceText as NumberPicker).maxValue = 11
            (binding.nrtPackPriceText as NumberPicker).displayedValues = Array(12){
                // Index 0 is labelled "12", and indices 1 to 11 show "01" to "11". So 12 am gives
                // 0 and 12 pm gives 12 in getHours.
                if (it==0) "12"
                else if (it<10) "0$it"
                else it.toString()
            }
            (binding.nrtPackSizeText as NumberPicker).minValue = 0
            (binding.nrtPackSizeText as NumberPicker).maxValue = 1
            (binding.nrtPackSizeText as NumberPicker).displayedValues = Array(2){
                // Index 0 is am and 1 is pm, and getHours multiplies this index by 12. Array(2)
                // only yields 0 and 1, so the else branch is never reached.
                when(it){
                    0-> "am"
                    1-> "pm"
                    else-> throw IllegalStateException("")
                }
            }
            divider.visibility = View.VISIBLE
        }
        (binding.nrtPerDayText as NumberPicker).minValue = 0
        (binding.nrtPerDayText as NumberPicker).maxValue = 59
        (binding.nrtPerDayText as NumberPicker).displayedValues = Array(60){
            // Each labels array holds exactly one label per value of the range set just before it;
            // for example, 5 shows as "05".
            if (it<10) "0$it" else it.toString()
        }
    }
    /**
     * Returns 0 to 23. In 12-hour mode, pm adds 12 to the hour index: index 3 with pm gives 3 +
     * 1*12 = 15, and index 0 with am gives 0.
     */
    fun getHours() : Int {
        return if(_is24format) (binding.nrtPackPriceText as NumberPicker).value
        else (binding.nrtPackPriceText as NumberPicker).value + (binding.nrtPackSizeText as NumberPicker).value*12
    }
    fun getMinutes() : Int {
        return (binding.nrtPerDayText as NumberPicker).value
    }
    /**
     * Expects hours from 0 to 23. In 12-hour mode they are split into am/pm and index: 15 becomes
     * pm and 3, and 0 becomes am and 0, shown as 12. Hours are passed through unchecked, while
     * minutes are clamped, so 75 becomes 59 and -4 becomes 0.
     */
    fun setTime(hours: Int, minutes: Int){
        if(_is24format) (binding.nrtPackPriceText as NumberPicker).value = hours
        else if(hours < 12) {
            (binding.nrtPackSizeText as NumberPicker).value = 0
            (binding.nrtPackPriceText as NumberPicker).value = hours
        } else {
            (binding.nrtPackSizeText as NumberPicker).value = 1
            (binding.nrtPackPriceText as NumberPicker).value = hours-12
        }
        (binding.nrtPerDayText as NumberPicker).value = if(minutes > 59) 59 else if(minutes < 0) 0 else minutes
    }
}
