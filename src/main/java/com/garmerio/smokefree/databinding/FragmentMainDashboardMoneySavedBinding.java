/*
 * Binds a money-saved card with brand, per-year and total texts, a share icon, an explore button
 * and an inner card. inflate creates the tree and hands it to bind. bind looks up the six children
 * in turn and returns them with the cast root. The first one missing stops it with a
 * NullPointerException naming that ID. The fields are final and public, so callers read and change
 * the views directly.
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

public final class FragmentMainDashboardMoneySavedBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Brand, per-year and total are all TextViews, so only their position separates them when the
   * constructor is called.
   */
  @NonNull
  public final TextView fragmentMainDashboardMoneyBrand;

  /**
   * An inner card found by ID, not the same reference as rootView, which comes from the cast in
   * bind.
   */
  @NonNull
  public final MaterialCardView fragmentMainDashboardMoneyCard;

  @NonNull
  public final MaterialButton fragmentMainDashboardMoneyExplore;

  @NonNull
  public final TextView fragmentMainDashboardMoneyPerYear;

  /**
   * The only ImageView in this binding; a view of another class with this ID throws
   * ClassCastException during bind.
   */
  @NonNull
  public final ImageView fragmentMainDashboardMoneyShare;

  @NonNull
  public final TextView fragmentMainDashboardMoneyTotal;

  /**
   * Root and inner card share the MaterialCardView type and three parameters are TextViews, so a
   * misordered call compiles and binds the wrong views.
   */
  public FragmentMainDashboardMoneySavedBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView fragmentMainDashboardMoneyBrand,
      @NonNull MaterialCardView fragmentMainDashboardMoneyCard,
      @NonNull MaterialButton fragmentMainDashboardMoneyExplore,
      @NonNull TextView fragmentMainDashboardMoneyPerYear,
      @NonNull ImageView fragmentMainDashboardMoneyShare,
      @NonNull TextView fragmentMainDashboardMoneyTotal) {
    this.rootView = rootView;
    this.fragmentMainDashboardMoneyBrand = fragmentMainDashboardMoneyBrand;
    this.fragmentMainDashboardMoneyCard = fragmentMainDashboardMoneyCard;
    this.fragmentMainDashboardMoneyExplore = fragmentMainDashboardMoneyExplore;
    this.fragmentMainDashboardMoneyPerYear = fragmentMainDashboardMoneyPerYear;
    this.fragmentMainDashboardMoneyShare = fragmentMainDashboardMoneyShare;
    this.fragmentMainDashboardMoneyTotal = fragmentMainDashboardMoneyTotal;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDashboardMoneySavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent affects only the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_main_dashboard_money_saved, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDashboardMoneySavedBinding bind(@NonNull View rootView) {
    int id;
    // Order is brand, card, explore, per-year, share, total; with both per-year and total missing,
    // per-year is reported.
    missingId: {
      id = R.id.fragmentMainDashboardMoneyBrand;
      TextView fragmentMainDashboardMoneyBrand = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardMoneyBrand == null) {
        break missingId;
      }

      id = R.id.fragmentMainDashboardMoneyCard;
      MaterialCardView fragmentMainDashboardMoneyCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardMoneyCard == null) {
        break missingId;
      }

      id = R.id.fragmentMainDashboardMoneyExplore;
      MaterialButton fragmentMainDashboardMoneyExplore = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardMoneyExplore == null) {
        break missingId;
      }

      id = R.id.fragmentMainDashboardMoneyPerYear;
      TextView fragmentMainDashboardMoneyPerYear = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardMoneyPerYear == null) {
        break missingId;
      }

      id = R.id.fragmentMainDashboardMoneyShare;
      ImageView fragmentMainDashboardMoneyShare = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardMoneyShare == null) {
        break missingId;
      }

      id = R.id.fragmentMainDashboardMoneyTotal;
      TextView fragmentMainDashboardMoneyTotal = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardMoneyTotal == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here.
      return new FragmentMainDashboardMoneySavedBinding((MaterialCardView) rootView,
          fragmentMainDashboardMoneyBrand, fragmentMainDashboardMoneyCard,
          fragmentMainDashboardMoneyExplore, fragmentMainDashboardMoneyPerYear,
          fragmentMainDashboardMoneyShare, fragmentMainDashboardMoneyTotal);
    }
    // Turns the failing integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
