/*
 * Binds an inflated card, a MaterialCardView root, to its ImageView and TextView. It checks the
 * image first and throws with the resource name of the first missing child.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentMainCravingsTipsRowItemsBinding implements ViewBinding {
  /**
   * Public; getRoot returns the same card.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView cravingsItemsTipsItemImage;

  @NonNull
  public final TextView cravingsItemsTipsItemSubtitle;

  /**
   * Arguments are stored unchecked; bind is the checked way to build this.
   */
  public FragmentMainCravingsTipsRowItemsBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView cravingsItemsTipsItemImage,
      @NonNull TextView cravingsItemsTipsItemSubtitle) {
    this.rootView = rootView;
    this.cravingsItemsTipsItemImage = cravingsItemsTipsItemImage;
    this.cravingsItemsTipsItemSubtitle = cravingsItemsTipsItemSubtitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Expects a view already inflated from the card layout; this method does no inflation itself.
   */
  @NonNull
  public static FragmentMainCravingsTipsRowItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cravingsItemsTipsItemImage;
      ImageView cravingsItemsTipsItemImage = ViewBindings.findChildViewById(rootView, id);
      if (cravingsItemsTipsItemImage == null) {
        break missingId;
      }

      id = R.id.cravingsItemsTipsItemSubtitle;
      // Reached only when the image was found, so if both are absent the image id is the one
      // reported.
      TextView cravingsItemsTipsItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cravingsItemsTipsItemSubtitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new FragmentMainCravingsTipsRowItemsBinding((MaterialCardView) rootView,
          cravingsItemsTipsItemImage, cravingsItemsTipsItemSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
