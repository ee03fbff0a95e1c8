/*
 * Shows one day's expert sessions in a RecyclerView. The day name comes from the CLINIC_DAY
 * argument. Its sessions come from a Koin view model shared with the host activity. Selections go
 * to a listener, which must be ready before onViewCreated builds the adapter. The view is bound in
 * onCreateView, and onViewCreated then adds spacing decorators, resolves the listener and attaches
 * the adapter.
 */
package com.garmerio.smokefree.clinics.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.clinics.ui.adapter.ClinicSessionsAdapter
import com.garmerio.smokefree.clinics.ui.adapter.OnClinicSessionsSelectedListener
import com.garmerio.smokefree.clinics.viewmodel.ClinicScheduleViewModel
import com.garmerio.smokefree.databinding.FragmentClinicsDayBinding
import com.garmerio.smokefree.ui.custom.decorators.CoachVerticalSpaceItemDecorator
import com.garmerio.smokefree.ui.custom.decorators.HorizontalSpaceItemDecorator
import com.garmerio.smokefree.ui.main.MainFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ClinicDayFragment : MainFragment(R.layout.fragment_clinics_day) {

    private var adapter: ClinicSessionsAdapter? = null

    private lateinit var binding: FragmentClinicsDayBinding

    private val viewModel: ClinicScheduleViewModel by sharedViewModel()

    private fun getDecoratorDimens(): Int {
        return resources.getDimension(R.dimen.gutter_half).toInt()
    }

    /**
     * Set by the pager; a page the fragment manager restores itself takes its host schedule.
     */
    lateinit var listener: OnClinicSessionsSelectedListener

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without being attached, so the fragment manager can add it. The
        // layout root is cast to RecyclerView, and the cast throws if that root changes type.
        val rootView =
            inflater.inflate(R.layout.fragment_clinics_day, container, false) as RecyclerView
        binding = FragmentClinicsDayBinding.bind(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        val decorator =
            HorizontalSpaceItemDecorator(getDecoratorDimens())
        // Both decorators get the same gutter_half spacing, converted from a float dimension to
        // whole pixels.
        with(binding) {
            recyclerClinicDay.addItemDecoration(decorator)
            recyclerClinicDay.addItemDecoration(
                CoachVerticalSpaceItemDecorator(
                    getDecoratorDimens(),
                    1,
                ),
            )

            recyclerClinicDay.layoutManager = recyclerClinicDay.layoutManager as LinearLayoutManager

            // The parent fragment is used only when no listener was set beforehand. If the parent
            // does not implement the listener interface, or there is no parent, the cast throws.
            if (!::listener.isInitialized) listener = parentFragment as OnClinicSessionsSelectedListener
            // With no CLINIC_DAY argument no adapter is attached, so the list stays empty.
            arguments?.getString(CLINIC_DAY)?.let { day ->
                val sessions = viewModel.getSessionsFor(day)
                adapter = ClinicSessionsAdapter(sessions, listener)
                recyclerClinicDay.adapter = adapter
            }
        }
    }

    companion object {
        /**
         * Argument key for the day name that is passed to the view model's getSessionsFor.
         */
        const val CLINIC_DAY = "clinic_day"
    }
}
