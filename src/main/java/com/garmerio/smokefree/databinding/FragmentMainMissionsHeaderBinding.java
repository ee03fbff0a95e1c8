/*
 * Binds the missions header card: a body and a title text view, plus two buttons for completed and
 * explore actions, all inside a MaterialCardView root. inflate creates the tree and calls bind.
 * bind resolves the four children by ID in a fixed order and builds the binding only if each is
 * present, otherwise it throws, naming the first missing ID.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentMainMissionsHeaderBinding implements ViewBinding {
  /**
   * The root is a card view, so getRoot returns MaterialCardView and callers can use card methods
   * on it without casting.
   */
  @NonNull public final MaterialCardView rootView;

  @NonNull public final TextView missionHeaderBody;

  @NonNull public final MaterialButton missionHeaderCompleted;

  @NonNull public final MaterialButton missionHeaderExplore;

  @NonNull public final TextView missionHeaderTitle;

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

  @NonNull
  public static FragmentMainMissionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the returned view is the card root itself. If
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_main_missions_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMissionsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup. Example: if the body is found but the completed
      // button is not, id holds R.id.missionHeaderCompleted when the break runs.
      id = R.id.missionHeaderBody;
      TextView missionHeaderBody = ViewBindings.findChildViewById(rootView, id);
      if (missionHeaderBody == null) {
        break missingId;
      }

      id = R.id.missionHeaderCompleted;
      MaterialButton missionHeaderCompleted = ViewBindings.findChildViewById(rootView, id);
      if (missionHeaderCompleted == null) {
        break missingId;
      }

      id = R.id.missionHeaderExplore;
      MaterialButton missionHeaderExplore = ViewBindings.findChildViewById(rootView, id);
      if (missionHeaderExplore == null) {
        break missingId;
      }

      id = R.id.missionHeaderTitle;
      TextView missionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionHeaderTitle == null) {
        break missingId;
      }

      // Reached only when all four children exist. A root that is not a MaterialCardView throws
      // ClassCastException here.
      return new FragmentMainMissionsHeaderBinding((MaterialCardView) rootView, missionHeaderBody,
          missionHeaderCompleted, missionHeaderExplore, missionHeaderTitle);
    }
    // Resolves the failing int ID to its package:type/entry name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
