/*
 * Builds an activity-scoped ViewModelOwner from the fragment on each call, failing with
 * IllegalStateException if no activity is attached when invoked.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class `DashboardFragment$special$$inlined$sharedViewModel$default$9`(private val fragment: Fragment) : Lambda<ViewModelOwner>(0), () -> ViewModelOwner {
    override fun invoke() = ViewModelOwner(fragment.requireActivity())
}
