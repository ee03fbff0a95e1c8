/*
 * Gives direct field access to the views of a badge card layout, so callers read fields instead of
 * searching the view tree. inflate builds the tree from the layout resource, attaches it to the
 * parent only if asked, and hands the root to bind. bind looks up five children by ID in a fixed
 * order and returns a binding whose root is the cast card. The first ID it cannot find stops it
 * with a NullPointerException that names that resource. Every field is final, so a binding stays
 * tied to the one tree it was built from.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentMainDashboardAchievementsBinding implements ViewBinding {
  /**
   * Public, and also returned by getRoot, so callers can reach the root card either way.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView dashboardBadgeBranding;

  /**
   * Also a card, but it comes from the ID lookup in bind, while rootView is the cast root passed
   * to bind.
   */
  @NonNull
  public final MaterialCardView dashboardBadgeCard;

  @NonNull
  public final MaterialButton dashboardBadgeExplore;

  @NonNull
  public final AppCompatImageView dashboardBadgeShare;

  @NonNull
  public final LinearLayout dashboardBadgesContainer;

  /**
   * Stores the views as given and checks nothing; bind is the path that makes sure each one exists
   * and has the right class.
   */
  public FragmentMainDashboardAchievementsBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView dashboardBadgeBranding, @NonNull MaterialCardView dashboardBadgeCard,
      @NonNull MaterialButton dashboardBadgeExplore,
      @NonNull AppCompatImageView dashboardBadgeShare,
      @NonNull LinearLayout dashboardBadgesContainer) {
    this.rootView = rootView;
    this.dashboardBadgeBranding = dashboardBadgeBranding;
    this.dashboardBadgeCard = dashboardBadgeCard;
    this.dashboardBadgeExplore = dashboardBadgeExplore;
    this.dashboardBadgeShare = dashboardBadgeShare;
    this.dashboardBadgesContainer = dashboardBadgesContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDashboardAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // parameters without attaching it, which leaves the attach step below to this method.
    View root = inflater.inflate(R.layout.fragment_main_dashboard_achievements, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; the view is attached before bind runs, so a failed bind leaves it in
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDashboardAchievementsBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it holds the ID that was not found.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw; checks
    // run top to bottom, so if both branding and share are missing, branding is the one reported.
    missingId: {
      id = R.id.dashboardBadgeBranding;
      // The result type is inferred from the variable, so a view with this ID but another class
      // throws ClassCastException here instead of giving null.
      TextView dashboardBadgeBranding = ViewBindings.findChildViewById(rootView, id);
      if (dashboardBadgeBranding == null) {
        break missingId;
      }

      id = R.id.dashboardBadgeCard;
      MaterialCardView dashboardBadgeCard = ViewBindings.findChildViewById(rootView, id);
      if (dashboardBadgeCard == null) {
        break missingId;
      }

      id = R.id.dashboardBadgeExplore;
      MaterialButton dashboardBadgeExplore = ViewBindings.findChildViewById(rootView, id);
      if (dashboardBadgeExplore == null) {
        break missingId;
      }

      id = R.id.dashboardBadgeShare;
      AppCompatImageView dashboardBadgeShare = ViewBindings.findChildViewById(rootView, id);
      if (dashboardBadgeShare == null) {
        break missingId;
      }

      id = R.id.dashboardBadgesContainer;
      LinearLayout dashboardBadgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (dashboardBadgesContainer == null) {
        break missingId;
      }

      // The root passed in must itself be a MaterialCardView; any other root class throws
      // ClassCastException here even when every child was found.
      return new FragmentMainDashboardAchievementsBinding((MaterialCardView) rootView,
          dashboardBadgeBranding, dashboardBadgeCard, dashboardBadgeExplore, dashboardBadgeShare,
          dashboardBadgesContainer);
    }
    // getResourceName gives the full package:type/entry name, so the message shows a readable ID
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
