/*
 * Wraps the fragment itself as a ViewModelOwner, scoping resolved ViewModels to that fragment
 * instead of its activity.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class `DashboardFragment$special$$inlined$viewModel$default$1`(private val fragment: Fragment) : Lambda<ViewModelOwner>(0), () -> ViewModelOwner {
    override fun invoke() = ViewModelOwner(fragment)
}
