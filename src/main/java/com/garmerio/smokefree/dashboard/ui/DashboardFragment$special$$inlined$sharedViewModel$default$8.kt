/*
 * Produces a ClinicAccessViewModel from Koin on invocation, using the stored fragment as receiver
 * and passing on the qualifier, owner and parameter suppliers unchanged.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.garmerio.smokefree.clinics.viewmodel.ClinicAccessViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class `DashboardFragment$special$$inlined$sharedViewModel$default$8`(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val owner: () -> ViewModelOwner,
  private val parameters: (() -> ParametersHolder)?,
) : Lambda<ViewModel>(0), () -> ViewModel {
    /**
     * Nothing runs at construction; the owner supplier is handed to getViewModel and evaluated
     * there, and the result is widened to ViewModel.
     */
    override fun invoke(): ViewModel =
        fragment.getViewModel<ClinicAccessViewModel>(qualifier, owner, parameters)
}
