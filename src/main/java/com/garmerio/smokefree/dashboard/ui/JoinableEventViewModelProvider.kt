package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.garmerio.smokefree.joinable.viewmodel.JoinableEventViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

/**
 * Resolves a JoinableEventViewModel through Koin for a fragment when invoked. The stored
 * qualifier, owner and parameters pass through unchanged, and the () -> JoinableEventViewModel
 * shape suits lazy initialisation.
 */
class JoinableEventViewModelProvider(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val owner: (() -> ViewModelOwner)?,
  private val parameters: ParametersDefinition?
) : Lambda<JoinableEventViewModel>(0), Function0<JoinableEventViewModel> {
  /**
   * A null owner makes the fragment's own store hold the view model, so it lasts as long as that
   * fragment and is not shared with other fragments.
   */
  override operator fun invoke(): JoinableEventViewModel = fragment.getViewModel<JoinableEventViewModel>(qualifier, owner ?: { ViewModelOwner.from(fragment) }, parameters)
}
