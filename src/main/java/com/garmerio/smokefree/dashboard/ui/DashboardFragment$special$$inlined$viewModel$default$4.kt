/*
 * Resolves a CodeValidatorViewModel through Koin when called, passing along the captured
 * qualifier, owner supplier and optional parameter supplier as they are.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.garmerio.smokefree.auth.viewmodel.CodeValidatorViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class `DashboardFragment$special$$inlined$viewModel$default$4`(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val owner: () -> ViewModelOwner,
  private val parameters: (() -> ParametersHolder)?,
) : Lambda<ViewModel>(0), () -> ViewModel {
    /**
     * Instances are cached per owner store, so calling this again with the same owner yields the
     * same CodeValidatorViewModel.
     */
    override fun invoke(): ViewModel =
        fragment.getViewModel<CodeValidatorViewModel>(qualifier, owner, parameters)
}
