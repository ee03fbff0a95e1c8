/*
 * Delays resolving the fragment's HealthViewModel through Koin until invoke, holding the
 * qualifier, owner supplier and optional parameters supplier until then.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.garmerio.smokefree.health.ui.HealthViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class DashboardFragmentHealthViewModelProvider constructor(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: Function0<ViewModelOwner>, private val parameters: Function0<ParametersHolder>?) : Function0<HealthViewModel> {
   override operator fun invoke(): HealthViewModel {
      // Every call goes back to Koin, which finds the model through the ViewModelOwner returned by
      // the owner supplier.
      return this.fragment.getViewModel<HealthViewModel>(this.qualifier, this.owner, this.parameters);
   }
}
