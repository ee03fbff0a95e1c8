package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Card row exposing a single explore button. rootView is public and is the same object getRoot()
 * returns.
 */
public final class FragmentMainCravingsFavouriteRowBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton cravingsFavouriteCardExplore;

  public FragmentMainCravingsFavouriteRowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton cravingsFavouriteCardExplore) {
    this.rootView = rootView;
    this.cravingsFavouriteCardExplore = cravingsFavouriteCardExplore;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
