/*
 * Wraps a Koin view-model lookup for a fragment as a no-argument function, so the
 * AdvisorsViewModel is resolved only when the function is invoked, not when it is built.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.garmerio.smokefree.support.viewmodel.AdvisorsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class DashboardFragmentAdvisorsViewModelProvider constructor(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: Function0<ViewModelOwner>, private val parameters: Function0<ParametersHolder>?) : Function0<AdvisorsViewModel> {
   override operator fun invoke(): AdvisorsViewModel {
      // The qualifier, owner supplier and optional parameters supplier are passed through as
      // given, and each invoke repeats the lookup.
      return this.fragment.getViewModel<AdvisorsViewModel>(this.qualifier, this.owner, this.parameters);
   }
}
