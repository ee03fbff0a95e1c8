/*
 * Fetches a MoneyViewModel from Koin when invoked, passing on the fragment, optional qualifier,
 * owner supplier and optional parameter supplier exactly as they were captured.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.garmerio.smokefree.dashboard.viewmodel.MoneyViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class `DashboardFragment$special$$inlined$sharedViewModel$default$4`(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val owner: () -> ViewModelOwner,
  private val parameters: (() -> ParametersHolder)?,
) : Lambda<ViewModel>(0), () -> ViewModel {
    /**
     * The owner supplier picks the ViewModelStore, so calls with the same owner get one cached
     * instance; a null qualifier selects the unqualified definition.
     */
    override fun invoke(): ViewModel =
        fragment.getViewModel<MoneyViewModel>(qualifier, owner, parameters)
}
