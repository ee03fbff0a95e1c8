package com.garmerio.smokefree.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for one clinic room card: the MaterialCardView root plus its name and description text
 * views, stored as given.
 */
public final class ClinicsRoomItemViewBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView clinicRoomDescription;

  @NonNull
  public final TextView clinicRoomName;

  public ClinicsRoomItemViewBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView clinicRoomDescription, @NonNull TextView clinicRoomName) {
    this.rootView = rootView;
    this.clinicRoomDescription = clinicRoomDescription;
    this.clinicRoomName = clinicRoomName;
  }

}
