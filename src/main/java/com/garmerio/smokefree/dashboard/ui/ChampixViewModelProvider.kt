/*
 * Resolves a ChampixViewModel through Koin for a fragment when invoked. It passes on the
 * qualifier, owner and parameters given at construction, and works as a () -> ChampixViewModel
 * suited to lazy initialisation.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.garmerio.smokefree.dashboard.champix.ChampixViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class ChampixViewModelProvider(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val owner: (() -> ViewModelOwner)?,
  private val parameters: ParametersDefinition?
) : Lambda<ChampixViewModel>(0), Function0<ChampixViewModel> {
  /**
   * With no owner the fragment's own store holds the view model, so it lives with that fragment
   * and sibling fragments get separate instances.
   */
  override operator fun invoke(): ChampixViewModel = fragment.getViewModel<ChampixViewModel>(qualifier, owner ?: { ViewModelOwner.from(fragment) }, parameters)
}
