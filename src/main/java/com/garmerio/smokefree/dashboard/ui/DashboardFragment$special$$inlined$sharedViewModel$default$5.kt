/*
 * Wraps the fragment's host activity as a ViewModelOwner on each call; requireActivity throws
 * IllegalStateException if the fragment is detached.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class `DashboardFragment$special$$inlined$sharedViewModel$default$5`(private val fragment: Fragment) : Lambda<ViewModelOwner>(0), () -> ViewModelOwner {
    override fun invoke() = ViewModelOwner(fragment.requireActivity())
}
