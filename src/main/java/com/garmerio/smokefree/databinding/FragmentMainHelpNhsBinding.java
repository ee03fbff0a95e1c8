package com.garmerio.smokefree.databinding;

import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The root is private and returned only by getRoot.
 */
public final class FragmentMainHelpNhsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton needHelpContinue;

  @NonNull
  public final MaterialButton needHelpEngland;

  /**
   * needHelpIreland is declared as a plain Button, unlike the other MaterialButton fields.
   * MaterialButton-only methods on it need a cast.
   */
  @NonNull
  public final Button needHelpIreland;

  @NonNull
  public final MaterialButton needHelpScotland;

  @NonNull
  public final MaterialButton needHelpWales;

  public FragmentMainHelpNhsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton needHelpContinue, @NonNull MaterialButton needHelpEngland,
      @NonNull Button needHelpIreland, @NonNull MaterialButton needHelpScotland,
      @NonNull MaterialButton needHelpWales) {
    this.rootView = rootView;
    this.needHelpContinue = needHelpContinue;
    this.needHelpEngland = needHelpEngland;
    this.needHelpIreland = needHelpIreland;
    this.needHelpScotland = needHelpScotland;
    this.needHelpWales = needHelpWales;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
