/*
 * Binds a clinic room list item, a MaterialCardView holding a name and a description text view.
 * inflate creates the card, optionally adds it to a parent, and passes it to bind, which requires
 * both text views before building the binding.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.card.MaterialCardView;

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

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicsRoomItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the card itself, so bind receives the card rather
    // than the parent.
    View root = inflater.inflate(R.layout.clinics_room_item_view, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicsRoomItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The description is checked before the name; whichever is absent first is named in the
    // exception through id.
    missingId: {
      id = R.id.clinicRoomDescription;
      TextView clinicRoomDescription = ViewBindings.findChildViewById(rootView, id);
      if (clinicRoomDescription == null) {
        break missingId;
      }

      id = R.id.clinicRoomName;
      TextView clinicRoomName = ViewBindings.findChildViewById(rootView, id);
      if (clinicRoomName == null) {
        break missingId;
      }

      // A root other than a MaterialCardView throws ClassCastException here.
      return new ClinicsRoomItemViewBinding((MaterialCardView) rootView, clinicRoomDescription,
          clinicRoomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
