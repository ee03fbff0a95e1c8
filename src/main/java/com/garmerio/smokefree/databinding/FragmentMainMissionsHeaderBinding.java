package com.garmerio.smokefree.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The root here is a MaterialCardView rather than a layout, so getRoot returns that card type
 * directly.
 */
public final class FragmentMainMissionsHeaderBinding implements ViewBinding {
  @NonNull public final MaterialCardView rootView;

  @NonNull public final TextView missionHeaderBody;

  @NonNull public final MaterialButton missionHeaderCompleted;

  @NonNull public final MaterialButton missionHeaderExplore;

  @NonNull public final TextView missionHeaderTitle;

  /**
   * missionHeaderCompleted and missionHeaderExplore share a type, so their argument order must
   * match the field names. A swap would still compile.
   */
  public FragmentMainMissionsHeaderBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView missionHeaderBody, @NonNull MaterialButton missionHeaderCompleted,
      @NonNull MaterialButton missionHeaderExplore, @NonNull TextView missionHeaderTitle) {
    this.rootView = rootView;
    this.missionHeaderBody = missionHeaderBody;
    this.missionHeaderCompleted = missionHeaderCompleted;
    this.missionHeaderExplore = missionHeaderExplore;
    this.missionHeaderTitle = missionHeaderTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
