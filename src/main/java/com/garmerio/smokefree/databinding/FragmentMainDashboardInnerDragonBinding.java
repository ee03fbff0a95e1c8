/*
 * Binds a card that has a close icon, a title, a subtitle and an explore button. inflate creates
 * the card and passes it to bind. bind finds the four children by ID and gives them to a
 * constructor whose parameter order differs from the order of the fields. A missing child stops
 * bind with a NullPointerException naming the first ID it could not find.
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

public final class FragmentMainDashboardInnerDragonBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView cardCloseBtn;

  @NonNull
  public final MaterialButton dashboardCardExplore;

  @NonNull
  public final TextView dashboardCardSubtitle;

  @NonNull
  public final TextView dashboardCardTitle;

  /**
   * Parameters run close icon, subtitle, title, explore button, root, which is not the field
   * order; subtitle and title share a type, so passing them swapped compiles and mislabels both.
   */
  public FragmentMainDashboardInnerDragonBinding(@NonNull ImageView cardCloseBtn,
      @NonNull TextView dashboardCardSubtitle, @NonNull TextView dashboardCardTitle,
      @NonNull MaterialButton dashboardCardExplore, @NonNull MaterialCardView rootView) {
    this.rootView = rootView;
    this.cardCloseBtn = cardCloseBtn;
    this.dashboardCardExplore = dashboardCardExplore;
    this.dashboardCardSubtitle = dashboardCardSubtitle;
    this.dashboardCardTitle = dashboardCardTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDashboardInnerDragonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_main_dashboard_inner_dragon, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDashboardInnerDragonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close, subtitle, title, explore; with subtitle and explore both missing,
    // subtitle is reported.
    missingId: {
      id = R.id.cardCloseBtn;
      ImageView cardCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardCloseBtn == null) {
        break missingId;
      }

      id = R.id.dashboardCardSubtitle;
      TextView dashboardCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardCardSubtitle == null) {
        break missingId;
      }

      id = R.id.dashboardCardTitle;
      TextView dashboardCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardCardTitle == null) {
        break missingId;
      }

      id = R.id.dashboardCardExplore;
      MaterialButton dashboardCardExplore = ViewBindings.findChildViewById(rootView, id);
      if (dashboardCardExplore == null) {
        break missingId;
      }

      // Arguments follow the constructor's order with the root last; a root that is not a
      // MaterialCardView throws ClassCastException.
      return new FragmentMainDashboardInnerDragonBinding(cardCloseBtn, dashboardCardSubtitle,
          dashboardCardTitle, dashboardCardExplore, (MaterialCardView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
