/*
 * Re-exports MainDirections.iapsFragmentGlobal, so the result and its openedFrom check match those
 * built there.
 */
package com.garmerio.smokefree;

import androidx.annotation.NonNull;

public class SetupDirections {
  @NonNull
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(@NonNull String openedFrom) {
    return MainDirections.iapsFragmentGlobal(openedFrom);
  }
}
