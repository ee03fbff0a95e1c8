/*
 * Bottom sheet for choosing a mission rating on a progress control. newInstance stores the
 * starting rating in the arguments, and onViewCreated presets the control from them. The confirm
 * button passes the control's value to the listener set through setOnChangeRatingListener, then
 * dismisses the sheet.
 */
package com.garmerio.smokefree.missions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentMissionRateBinding

class RateMissionFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentMissionRateBinding

    private var currentRating: Int = 0
    private var changeRatingListener: ((Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_mission_rate, container, false)
        binding = FragmentMissionRateBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 0 when the fragment was created without arguments rather than via
        // newInstance.
        currentRating = arguments?.getInt(ARG_CURRENT_RATING) ?: 0
        // Values outside 0..9, such as 10 or -1, leave the control at its layout default.
        if (currentRating in 0..9) binding.rateMissionRate.progress = currentRating
        binding.rateMissionConfirm.setOnClickListener {
            // Nothing is reported if no listener was registered before confirm is tapped.
            changeRatingListener?.invoke(binding.rateMissionRate.progress)
            dismiss()
        }
    }

    fun setOnChangeRatingListener(listener: (Int) -> Unit) {
        changeRatingListener = listener
    }

    companion object {

        private const val ARG_CURRENT_RATING = "current_rating"

        fun newInstance(currentRating: Int): RateMissionFragment {
            return RateMissionFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_CURRENT_RATING, currentRating)
                }
            }
        }
    }
}
