/*
 * Lets the user pick a date and then a time in one bottom sheet, using one layout with a single
 * picker visible at a time. _isTimeDisplayed holds the current step: changeLayout reads it to set
 * the title, the OK text and which picker is visible, and the OK handler flips it once from date
 * to time. Both pickers start at the "start_date" argument. The second OK sends the combined date
 * and time to listener and closes the sheet, and cancel closes it at either step without a result.
 * newInstance fills the arguments that onViewCreated reads.
 */
package com.garmerio.smokefree.ui.custom.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.DialogDateTimePickerCompatBinding
import com.garmerio.smokefree.tools.accessibility.requestAccessibilityFocus
import org.joda.time.DateTime

class DateTimePickerDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogDateTimePickerCompatBinding
    /**
     * False while the date is shown. The first OK sets it to true, and nothing sets it back.
     */
    private var _isTimeDisplayed = false

    var listener: DatePickerListener? = null

    /**
     * The time branch leaves the cancel text alone, because the date branch has already set it
     * when the sheet opened.
     */
    private fun changeLayout() {
        if (_isTimeDisplayed) {
            val titleTime = getString(R.string.mutipurpose_date_picker_time_title)
            binding.datePickerCompatTitle.text = titleTime
            val buttonOk = getString(R.string.mutipurpose_date_picker_ok)
            binding.datePickerCompatOk.text = buttonOk
            binding.datePickerCompatDate.visibility = View.INVISIBLE
            binding.datePickerCompatTime.visibility = View.VISIBLE
            binding.datePickerCompatTitle.requestAccessibilityFocus()
        } else {
            val titleDate = getString(R.string.mutipurpose_date_picker_title)
            binding.datePickerCompatTitle.text = titleDate
            val buttonNext = getString(R.string.mutipurpose_date_picker_next)
            binding.datePickerCompatOk.text = buttonNext
            val buttonCancel = getString(R.string.mutipurpose_date_picker_cancel)
            binding.datePickerCompatCancel.text = buttonCancel

            binding.datePickerCompatDate.visibility = View.VISIBLE
            binding.datePickerCompatTime.visibility = View.INVISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogDateTimePickerCompatBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val onlyFuture = arguments?.getBoolean("show_only_future_date") ?: false
        val onlyPast = arguments?.getBoolean("show_only_past_date") ?: false
        val defaultDate = arguments?.getSerializable("start_date") as DateTime

        binding.datePickerCompatDate.init(
            defaultDate.year,
            (defaultDate.monthOfYear - 1),
            defaultDate.dayOfMonth,
            null
        )
        // The time picker is set now, while still hidden, so the second step opens at the start
        // hour and minute; for example, a start of 14:30 shows 14:30.
        binding.datePickerCompatTime.setTime(defaultDate.hourOfDay, defaultDate.minuteOfHour)

        // Both limits are the moment the view is built, and each limits only the date. So with
        // onlyFuture, a time earlier than now on today's date can still be chosen.
        if (onlyFuture) {
            binding.datePickerCompatDate.minDate = System.currentTimeMillis()
        }
        if (onlyPast) {
            binding.datePickerCompatDate.maxDate = System.currentTimeMillis()
        }

        // Runs with _isTimeDisplayed still false, so the sheet opens on the date step with the
        // "next" text on OK.
        changeLayout()

        binding.datePickerCompatCancel.setOnClickListener {
            dismiss()
        }

        // First press switches to the time picker, second press confirms the selection
        binding.datePickerCompatOk.setOnClickListener {
            if (_isTimeDisplayed) {
                // No zone is given, so Joda builds the value in its default zone, unlike
                // DatePickerDialog's UTC midnight. Seconds are 0.
                listener?.onDatePickerSelected(
                    DateTime(
                        binding.datePickerCompatDate.year,
                        binding.datePickerCompatDate.month + 1,
                        binding.datePickerCompatDate.dayOfMonth,
                        binding.datePickerCompatTime.getHours(),
                        binding.datePickerCompatTime.getMinutes()
                    )
                )
                dismiss()
            } else {
                _isTimeDisplayed = true
                changeLayout()
            }
        }
    }

    companion object {
        /** Opens at startDate; showOnlyPastDate caps the date picker at today. */
        fun newInstance(startDate: DateTime, showOnlyPastDate: Boolean = false) = DateTimePickerDialog().apply {
            // Only the start date and the past flag are stored, so "show_only_future_date" is
            // absent and reads as false.
            arguments = bundleOf("start_date" to startDate, "show_only_past_date" to showOnlyPastDate)
        }
    }
}
