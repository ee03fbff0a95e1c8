/*
 * Binds the dismissible quit-for-good banner: a card root holding a close image and an explore
 * button, both required. inflate builds the tree and delegates to bind, which resolves the two
 * children and fails fast if either is missing.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * A view quit for good banner component binding for the dashboard.
 */
public final class ViewDashboardQuitForGoodBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton exploreQuitForGood;

  @NonNull
  public final ImageView quitForGoodClose;

  /**
   * The constructor takes the root last, after the two children, and bind passes its arguments in
   * that order.
   */
  public ViewDashboardQuitForGoodBinding(@NonNull ImageView quitForGoodClose,
      @NonNull MaterialButton exploreQuitForGood, @NonNull MaterialCardView rootView) {
    this.rootView = rootView;
    this.exploreQuitForGood = exploreQuitForGood;
    this.quitForGoodClose = quitForGoodClose;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardQuitForGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The tree is attached below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_dashboard_quit_for_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardQuitForGoodBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so the exception after this block names the close image if
    // that is missing, or otherwise the explore button.
    missingId: {
      id = R.id.quitForGoodClose;
      ImageView quitForGoodClose = ViewBindings.findChildViewById(rootView, id);
      if (quitForGoodClose == null) {
        break missingId;
      }

      id = R.id.exploreQuitForGood;
      MaterialButton exploreQuitForGood = ViewBindings.findChildViewById(rootView, id);
      if (exploreQuitForGood == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView makes this cast throw.
      return new ViewDashboardQuitForGoodBinding(quitForGoodClose, exploreQuitForGood,
          (MaterialCardView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
