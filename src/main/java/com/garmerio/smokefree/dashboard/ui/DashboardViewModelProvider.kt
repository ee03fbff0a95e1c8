/*
 * Resolves the DashboardViewModel through Koin for a fragment when invoked. As a () ->
 * DashboardViewModel it can be given to lazy, so the view model is created or fetched only on
 * first access.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.garmerio.smokefree.dashboard.viewmodel.DashboardViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class DashboardViewModelProvider(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val owner: (() -> ViewModelOwner)?,
  private val parameters: ParametersDefinition?
) : Lambda<DashboardViewModel>(0), Function0<DashboardViewModel> {
  /**
   * When no owner is supplied, ViewModelOwner.from(fragment) keeps the view model in the
   * fragment's own store; passing an activity-based owner instead shares one instance between
   * fragments.
   */
  override operator fun invoke(): DashboardViewModel = fragment.getViewModel<DashboardViewModel>(qualifier, owner ?: { ViewModelOwner.from(fragment) }, parameters)
}
