package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner
import kotlin.jvm.internal.Lambda

// Uses the host activity's store so the view model is shared across fragments
class SharedOwnerThird(
  private val fragment: Fragment
) : Lambda<ViewModelOwner>(0), Function0<ViewModelOwner> {
  /**
   * The fragment must be attached when this runs. If not, requireActivity throws
   * IllegalStateException.
   */
  override operator fun invoke(): ViewModelOwner {
    val owner: ViewModelStoreOwner = fragment.requireActivity()
    return ViewModelOwner(owner)
  }
}
