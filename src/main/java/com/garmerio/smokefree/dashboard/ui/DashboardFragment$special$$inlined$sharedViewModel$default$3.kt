/*
 * Supplies a ViewModelOwner for the fragment's host activity, so ViewModels resolved with it are
 * shared across that activity's fragments.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class `DashboardFragment$special$$inlined$sharedViewModel$default$3`(private val fragment: Fragment) : Lambda<ViewModelOwner>(0), () -> ViewModelOwner {
    override fun invoke() = ViewModelOwner(fragment.requireActivity())
}
