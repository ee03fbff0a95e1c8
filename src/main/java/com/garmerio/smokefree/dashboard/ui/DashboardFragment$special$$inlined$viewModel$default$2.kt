/*
 * Obtains a SurveyDashboardViewModel from Koin on invocation, forwarding the stored fragment,
 * qualifier, owner supplier and optional parameters without change.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.garmerio.smokefree.dashboard.viewmodel.SurveyDashboardViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class `DashboardFragment$special$$inlined$viewModel$default$2`(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val owner: () -> ViewModelOwner,
  private val parameters: (() -> ParametersHolder)?,
) : Lambda<ViewModel>(0), () -> ViewModel {
    /**
     * The owner supplier is only evaluated inside getViewModel; a null qualifier picks the
     * unqualified definition and null parameters inject nothing.
     */
    override fun invoke(): ViewModel =
        fragment.getViewModel<SurveyDashboardViewModel>(qualifier, owner, parameters)
}
