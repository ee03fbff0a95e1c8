package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner
import kotlin.jvm.internal.Lambda

// Uses the host activity's store so the view model is shared across fragments
class SharedOwner(
  private val fragment: Fragment
) : Lambda<ViewModelOwner>(0), Function0<ViewModelOwner> {
  /**
   * requireActivity throws IllegalStateException if the fragment is not attached, so call this
   * only while it is attached.
   * Call this only while the fragment is attached, because requireActivity throws
   * IllegalStateException otherwise.
   * The fragment must be attached when this runs. If not, requireActivity throws
   * IllegalStateException.
   * requireActivity throws IllegalStateException when the fragment has no activity. Invoke only
   * while it is attached.
   */
  override operator fun invoke(): ViewModelOwner {
    val owner: ViewModelStoreOwner = fragment.requireActivity()
    return ViewModelOwner(owner)
  }
}
