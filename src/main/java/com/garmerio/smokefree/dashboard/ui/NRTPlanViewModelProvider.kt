/*
 * Resolves an NRTPlanViewModel through Koin for a fragment when invoked. As a () ->
 * NRTPlanViewModel it can be passed to lazy, deferring creation until first use.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.garmerio.smokefree.nrt.viewmodel.NRTPlanViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class NRTPlanViewModelProvider(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val owner: (() -> ViewModelOwner)?,
  private val parameters: ParametersDefinition?
) : Lambda<NRTPlanViewModel>(0), Function0<NRTPlanViewModel> {
  /**
   * Without an explicit owner the fragment itself owns the store, so a different owner is needed
   * to share this view model across fragments.
   */
  override operator fun invoke(): NRTPlanViewModel = fragment.getViewModel<NRTPlanViewModel>(qualifier, owner ?: { ViewModelOwner.from(fragment) }, parameters)
}
