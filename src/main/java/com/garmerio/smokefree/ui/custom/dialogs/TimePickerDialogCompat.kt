package com.garmerio.smokefree.ui.custom.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.DialogDateTimePickerCompatBinding

/**
 * The picker starts at the given hours and minute. The callback gets the chosen hour and minute
 * only when OK is pressed; cancel never calls it. The hours and minute are kept in the arguments,
 * so a sheet the fragment manager recreates (turned screen, restored process) starts at the same
 * time; it has no callback, so OK then only closes it.
 */
class TimePickerDialogCompat(
    _hours: Int = 0,
    _minute: Int = 0,
    private val _callback: ((Int, Int) -> Unit)? = null
) : BottomSheetDialogFragment() {

    init {
        arguments = bundleOf("hours" to _hours, "minute" to _minute)
    }

    private lateinit var binding: DialogDateTimePickerCompatBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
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

        binding.datePickerCompatTime.setTime(requireArguments().getInt("hours"), requireArguments().getInt("minute"))

        val titleTime = getString(R.string.mutipurpose_date_picker_time_title)
        binding.datePickerCompatTitle.text = titleTime
        // There is no second step here, so the button confirms straight away.
        val buttonNext = getString(R.string.mutipurpose_date_picker_ok)
        binding.datePickerCompatOk.text = buttonNext

        // INVISIBLE, not GONE, keeps the hidden date picker taking up its space in the shared
        // layout.
        binding.datePickerCompatDate.visibility = View.INVISIBLE
        binding.datePickerCompatTime.visibility = View.VISIBLE

        binding.datePickerCompatCancel.setOnClickListener {
            dismiss()
        }

        binding.datePickerCompatOk.setOnClickListener {
            _callback?.invoke(binding.datePickerCompatTime.getHours(), binding.datePickerCompatTime.getMinutes())
            dismiss()
        }
    }
}
