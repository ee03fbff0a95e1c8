/*
 * Resolves a MotivationViewModel from Koin each time it is invoked, with the captured fragment as
 * receiver and the stored qualifier, owner and parameters passed through.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.garmerio.smokefree.motivation.models.MotivationViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class `DashboardFragment$special$$inlined$viewModel$default$10`(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val owner: () -> ViewModelOwner,
  private val parameters: (() -> ParametersHolder)?,
) : Lambda<ViewModel>(0), () -> ViewModel {
    /**
     * The owner supplier decides the store, so repeated calls with the same owner reuse one
     * instance; null qualifier and parameters use the plain definition.
     */
    override fun invoke(): ViewModel =
        fragment.getViewModel<MotivationViewModel>(qualifier, owner, parameters)
}
