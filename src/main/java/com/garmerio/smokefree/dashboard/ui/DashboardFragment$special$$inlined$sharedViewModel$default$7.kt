/*
 * Returns a ViewModelOwner around the host activity, giving activity-wide scope; the activity is
 * looked up at call time, not at construction.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class `DashboardFragment$special$$inlined$sharedViewModel$default$7`(private val fragment: Fragment) : Lambda<ViewModelOwner>(0), () -> ViewModelOwner {
    override fun invoke() = ViewModelOwner(fragment.requireActivity())
}
