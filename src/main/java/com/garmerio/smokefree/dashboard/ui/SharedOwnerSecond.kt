package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner
import kotlin.jvm.internal.Lambda

// Uses the host activity's store so the view model is shared across fragments
class SharedOwnerSecond(
  private val fragment: Fragment
) : Lambda<ViewModelOwner>(0), Function0<ViewModelOwner> {
  /**
   * Call this only while the fragment is attached, because requireActivity throws
   * IllegalStateException otherwise.
   */
  override operator fun invoke(): ViewModelOwner {
    val owner: ViewModelStoreOwner = fragment.requireActivity()
    return ViewModelOwner(owner)
  }
}
