/*
 * Returns the fragment's arguments bundle when invoked, failing if none is set.
 */
package com.garmerio.smokefree.dashboard.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(
  private val fragment: Fragment
) : Function0<Bundle> {
  override operator fun invoke(): Bundle = fragment.arguments ?: throw
      IllegalStateException("Fragment $fragment has null arguments")
}
