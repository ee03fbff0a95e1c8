package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Card row with two buttons. Both are MaterialButton, so swapping the constructor arguments
 * compiles silently and swaps their roles.
 */
public final class FragmentMainCravingsAnalyseRowBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton cravingsAnalyseCardAddNew;

  @NonNull
  public final MaterialButton cravingsAnalyseCardAnalyse;

  public FragmentMainCravingsAnalyseRowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton cravingsAnalyseCardAddNew,
      @NonNull MaterialButton cravingsAnalyseCardAnalyse) {
    this.rootView = rootView;
    this.cravingsAnalyseCardAddNew = cravingsAnalyseCardAddNew;
    this.cravingsAnalyseCardAnalyse = cravingsAnalyseCardAnalyse;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
