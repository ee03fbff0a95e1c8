/*
 * Resolves a BadgeViewModel through Koin's getViewModel, passing through the captured qualifier,
 * owner supplier and optional parameter supplier.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.garmerio.smokefree.ui.main.view.model.BadgeViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class `DashboardFragment$special$$inlined$sharedViewModel$default$6`(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val owner: () -> ViewModelOwner,
  private val parameters: (() -> ParametersHolder)?,
) : Lambda<ViewModel>(0), () -> ViewModel {
    /**
     * Whichever owner the supplier returns holds the instance; a null parameters supplier means
     * the definition receives no injected arguments.
     */
    override fun invoke(): ViewModel =
        fragment.getViewModel<BadgeViewModel>(qualifier, owner, parameters)
}
