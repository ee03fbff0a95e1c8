/*
 * Binds a motivation card with a button, an inner card, an image and a text. inflate builds the
 * tree from the layout resource and passes its root to bind. bind finds the four children in a
 * fixed order and returns them with the cast root. A missing child raises a NullPointerException
 * naming the first ID it could not find.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentMainDashboardMotivationBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton fragmentDashboardMotivationButton;

  /**
   * An inner card located by ID, separate from the cast root.
   */
  @NonNull
  public final MaterialCardView fragmentDashboardMotivationCard;

  @NonNull
  public final ImageView fragmentDashboardMotivationImage;

  @NonNull
  public final TextView fragmentDashboardMotivationText;

  /**
   * Root and inner card are both MaterialCardView, so passing them swapped compiles; the other
   * parameters have distinct types.
   */
  public FragmentMainDashboardMotivationBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton fragmentDashboardMotivationButton,
      @NonNull MaterialCardView fragmentDashboardMotivationCard,
      @NonNull ImageView fragmentDashboardMotivationImage,
      @NonNull TextView fragmentDashboardMotivationText) {
    this.rootView = rootView;
    this.fragmentDashboardMotivationButton = fragmentDashboardMotivationButton;
    this.fragmentDashboardMotivationCard = fragmentDashboardMotivationCard;
    this.fragmentDashboardMotivationImage = fragmentDashboardMotivationImage;
    this.fragmentDashboardMotivationText = fragmentDashboardMotivationText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDashboardMotivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.fragment_main_dashboard_motivation, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDashboardMotivationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run button, card, image, text; with card and text both missing, card is named.
      id = R.id.fragmentDashboardMotivationButton;
      MaterialButton fragmentDashboardMotivationButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDashboardMotivationButton == null) {
        break missingId;
      }

      id = R.id.fragmentDashboardMotivationCard;
      MaterialCardView fragmentDashboardMotivationCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDashboardMotivationCard == null) {
        break missingId;
      }

      id = R.id.fragmentDashboardMotivationImage;
      ImageView fragmentDashboardMotivationImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDashboardMotivationImage == null) {
        break missingId;
      }

      id = R.id.fragmentDashboardMotivationText;
      TextView fragmentDashboardMotivationText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDashboardMotivationText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new FragmentMainDashboardMotivationBinding((MaterialCardView) rootView,
          fragmentDashboardMotivationButton, fragmentDashboardMotivationCard,
          fragmentDashboardMotivationImage, fragmentDashboardMotivationText);
    }
    // Converts the saved ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
