/*
 * Looks up a CommunityAccessViewModel through Koin's getViewModel, handing over the captured
 * qualifier, owner supplier and optional parameter supplier unchanged.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.garmerio.smokefree.community.viewmodel.CommunityAccessViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class `DashboardFragment$special$$inlined$viewModel$default$12`(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val owner: () -> ViewModelOwner,
  private val parameters: (() -> ParametersHolder)?,
) : Lambda<ViewModel>(0), () -> ViewModel {
    /**
     * The owner returned by the supplier holds the instance, so its scope, fragment or activity,
     * is set by whoever built this object.
     */
    override fun invoke(): ViewModel =
        fragment.getViewModel<CommunityAccessViewModel>(qualifier, owner, parameters)
}
