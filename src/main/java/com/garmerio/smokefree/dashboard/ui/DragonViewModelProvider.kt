/*
 * Resolves a DragonViewModel through Koin for a fragment when invoked, passing the stored
 * qualifier, owner and parameters straight through. Its () -> DragonViewModel shape suits lazy
 * delegation.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.garmerio.smokefree.dragon.DragonViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class DragonViewModelProvider(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val owner: (() -> ViewModelOwner)?,
  private val parameters: ParametersDefinition?
) : Lambda<DragonViewModel>(0), Function0<DragonViewModel> {
  /**
   * A null owner falls back to the fragment itself as store owner, so the view model is scoped to
   * that fragment's lifetime.
   */
  override operator fun invoke(): DragonViewModel = fragment.getViewModel<DragonViewModel>(qualifier, owner ?: { ViewModelOwner.from(fragment) }, parameters)
}
