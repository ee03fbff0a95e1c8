/*
 * Re-exports MainDirections.iapsFragmentGlobal, so callers here get the same action object with
 * its required openedFrom argument.
 */
package com.garmerio.smokefree;

import androidx.annotation.NonNull;

public class BadgesDirections {
  @NonNull
  public static MainDirections.IapsFragmentGlobal iapsFragmentGlobal(@NonNull String openedFrom) {
    return MainDirections.iapsFragmentGlobal(openedFrom);
  }
}
