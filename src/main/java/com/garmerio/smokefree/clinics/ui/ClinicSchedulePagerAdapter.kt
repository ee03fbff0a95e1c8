/*
 * Supplies one ClinicDayFragment page for each tab, in list order, and takes each page title from
 * that tab's label.
 */
package com.garmerio.smokefree.clinics.ui

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.garmerio.smokefree.clinics.ui.adapter.OnClinicSessionsSelectedListener
import com.garmerio.smokefree.clinics.ui.model.ClinicTab

class ClinicSchedulePagerAdapter(
    fm: FragmentManager,
    private val tabs: List<ClinicTab>,
    private val listener: OnClinicSessionsSelectedListener
) : FragmentStatePagerAdapter(fm) {
    override fun getCount(): Int {
        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        return ClinicDayFragment().apply {
            // Only the tab key goes into the arguments bundle, under "clinic_day".
            arguments = Bundle().apply { putSerializable("clinic_day", tabs[position].key) }
            // The shared listener is assigned directly on the fragment instance.
            this.listener = this@ClinicSchedulePagerAdapter.listener
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabs[position].label
    }
}
