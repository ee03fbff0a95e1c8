/*
 * Binds a time panel card that contains two included layouts, a background, a button, a share icon
 * and two texts. inflate builds the card and passes it to bind. bind walks the IDs in order and
 * wraps each included layout by calling that layout binding's own bind on the view it found. It
 * returns everything with the cast root. A missing ID, whether here or inside an included layout,
 * ends in a NullPointerException naming that ID.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentMainDashboardTimePanelBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Nested binding for an included layout; its inner views live on that object's fields.
   */
  @NonNull
  public final LayoutChangeQuitDateExtensionBinding changeQuitDateExtension;

  /**
   * A ConstraintLayout found by ID inside the card root, a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout fragmentMainDashboardTimeBackground;

  @NonNull
  public final MaterialButton fragmentMainDashboardTimeExplore;

  @NonNull
  public final ImageView fragmentMainDashboardTimeShare;

  @NonNull
  public final TextView fragmentMainDashboardTimeTitle;

  @NonNull
  public final TextView fragmentMainDashboardTimeValue;

  /**
   * Second nested binding, built only after every direct child has been found.
   */
  @NonNull
  public final LayoutKitaExtensionBinding kitaExtension;

  /**
   * The title and value TextViews share one type, so passing them in reverse compiles and swaps
   * the two.
   */
  public FragmentMainDashboardTimePanelBinding(@NonNull MaterialCardView rootView,
      @NonNull LayoutChangeQuitDateExtensionBinding changeQuitDateExtension,
      @NonNull ConstraintLayout fragmentMainDashboardTimeBackground,
      @NonNull MaterialButton fragmentMainDashboardTimeExplore,
      @NonNull ImageView fragmentMainDashboardTimeShare,
      @NonNull TextView fragmentMainDashboardTimeTitle,
      @NonNull TextView fragmentMainDashboardTimeValue,
      @NonNull LayoutKitaExtensionBinding kitaExtension) {
    this.rootView = rootView;
    this.changeQuitDateExtension = changeQuitDateExtension;
    this.fragmentMainDashboardTimeBackground = fragmentMainDashboardTimeBackground;
    this.fragmentMainDashboardTimeExplore = fragmentMainDashboardTimeExplore;
    this.fragmentMainDashboardTimeShare = fragmentMainDashboardTimeShare;
    this.fragmentMainDashboardTimeTitle = fragmentMainDashboardTimeTitle;
    this.fragmentMainDashboardTimeValue = fragmentMainDashboardTimeValue;
    this.kitaExtension = kitaExtension;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDashboardTimePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only decides the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_main_dashboard_time_panel, parent, false);
    // attachToParent true requires a non-null parent; the view is attached before bind, so a bind
    // failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDashboardTimePanelBinding bind(@NonNull View rootView) {
    int id;
    // Checks run top to bottom, so the first missing ID is the one named in the exception.
    missingId: {
      id = R.id.changeQuitDateExtension;
      // Typed as plain View because only the nested bind below inspects its contents.
      View changeQuitDateExtension = ViewBindings.findChildViewById(rootView, id);
      if (changeQuitDateExtension == null) {
        break missingId;
      }
      // Runs before any direct child is checked, so a view missing inside this included layout
      // throws from the nested bind, naming the nested ID, before the outer ones are looked at.
      LayoutChangeQuitDateExtensionBinding binding_changeQuitDateExtension = LayoutChangeQuitDateExtensionBinding.bind(changeQuitDateExtension);

      id = R.id.fragmentMainDashboardTimeBackground;
      ConstraintLayout fragmentMainDashboardTimeBackground = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardTimeBackground == null) {
        break missingId;
      }

      id = R.id.fragmentMainDashboardTimeExplore;
      MaterialButton fragmentMainDashboardTimeExplore = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardTimeExplore == null) {
        break missingId;
      }

      id = R.id.fragmentMainDashboardTimeShare;
      ImageView fragmentMainDashboardTimeShare = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardTimeShare == null) {
        break missingId;
      }

      id = R.id.fragmentMainDashboardTimeTitle;
      // Title and value are both TextViews; a layout that gives either ID a view of another class
      // throws ClassCastException here.
      TextView fragmentMainDashboardTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardTimeTitle == null) {
        break missingId;
      }

      id = R.id.fragmentMainDashboardTimeValue;
      TextView fragmentMainDashboardTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardTimeValue == null) {
        break missingId;
      }

      id = R.id.kitaExtension;
      View kitaExtension = ViewBindings.findChildViewById(rootView, id);
      if (kitaExtension == null) {
        break missingId;
      }
      // Runs last, so a failure inside this included layout means every outer view was already
      // found.
      LayoutKitaExtensionBinding binding_kitaExtension = LayoutKitaExtensionBinding.bind(kitaExtension);

      // A root that is not a MaterialCardView throws ClassCastException here.
      return new FragmentMainDashboardTimePanelBinding((MaterialCardView) rootView,
          binding_changeQuitDateExtension, fragmentMainDashboardTimeBackground,
          fragmentMainDashboardTimeExplore, fragmentMainDashboardTimeShare,
          fragmentMainDashboardTimeTitle, fragmentMainDashboardTimeValue, binding_kitaExtension);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
