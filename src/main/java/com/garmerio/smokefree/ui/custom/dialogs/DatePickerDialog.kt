/*
 * Shows a bottom sheet with only the date picker, opened at the DateTime stored under "start_date"
 * in the arguments, which must be present for the cast in onViewCreated to succeed. OK hands the
 * picked day, at midnight UTC, to listener and closes the sheet, while cancel closes it without
 * calling listener. Unless "allow_future" is true, no day after today can be picked.
 */
package com.garmerio.smokefree.ui.custom.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.DialogDateTimePickerCompatBinding
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class DatePickerDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogDateTimePickerCompatBinding

    var listener: DatePickerListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogDateTimePickerCompatBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val allowFuture = arguments?.getBoolean("allow_future") ?: false
        val defaultDate = arguments?.getSerializable("start_date") as DateTime

        val titleDate = getString(R.string.mutipurpose_date_picker_title)
        binding.datePickerCompatTitle.text = titleDate
        val buttonOk = getString(R.string.mutipurpose_date_picker_ok)
        binding.datePickerCompatOk.text = buttonOk
        val buttonCancel = getString(R.string.mutipurpose_date_picker_cancel)
        binding.datePickerCompatCancel.text = buttonCancel

        binding.datePickerCompatDate.visibility = View.VISIBLE
        binding.datePickerCompatTime.visibility = View.INVISIBLE

        // Joda months run 1 to 12 and the picker's months run 0 to 11, so March (3) is passed as
        // 2. No change listener is given because the values are read back when OK is pressed.
        binding.datePickerCompatDate.init(
            defaultDate.year,
            (defaultDate.monthOfYear - 1),
            defaultDate.dayOfMonth, null
        )

        if (!allowFuture) {
            // A missing "allow_future" reads as false, so capping at the current moment is the
            // default.
            binding.datePickerCompatDate.maxDate = System.currentTimeMillis()
        }

        binding.datePickerCompatCancel.setOnClickListener {
            dismiss()
        }

        binding.datePickerCompatOk.setOnClickListener {
            // The +1 turns the picker's month back into Joda's. Hour and minute are fixed at 0 in
            // UTC, so picking 5 March gives 5 March 00:00 UTC whatever the device zone. With no
            // listener set, OK only closes the sheet.
            listener?.onDatePickerSelected(
                DateTime(
                    binding.datePickerCompatDate.year,
                    binding.datePickerCompatDate.month + 1,
                    binding.datePickerCompatDate.dayOfMonth,
                    0,
                    0,
                    DateTimeZone.UTC
                )
            )
            dismiss()
        }
    }
}
