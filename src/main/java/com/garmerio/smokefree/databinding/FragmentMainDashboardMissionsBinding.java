/*
 * Binds a missions card whose root is a ConstraintLayout. inflate builds the tree, attaches it to
 * the parent only if asked, and passes it to bind. bind looks up seven children by ID, one at a
 * time, and keeps the ID it is checking in a local variable. It returns a binding only when all
 * seven are present. Otherwise it throws a NullPointerException naming the first ID it could not
 * find.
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

public final class FragmentMainDashboardMissionsBinding implements ViewBinding {
  /**
   * Public, and also returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same class as the root, but found by its own ID in bind, while rootView is the cast root.
   */
  @NonNull
  public final ConstraintLayout dashboardMissionsCard;

  /**
   * Day, description and title are all TextViews, so only their position in the constructor tells
   * them apart.
   */
  @NonNull
  public final TextView dashboardMissionsDay;

  @NonNull
  public final TextView dashboardMissionsDescription;

  @NonNull
  public final MaterialButton dashboardMissionsExplore;

  /**
   * This image and missionCompleteImage share a type, so the compiler cannot catch them passed in
   * reverse.
   */
  @NonNull
  public final ImageView dashboardMissionsImage;

  @NonNull
  public final TextView dashboardMissionsTitle;

  @NonNull
  public final ImageView missionCompleteImage;

  /**
   * Three TextView parameters and two ImageView parameters sit among the others; swapping two of
   * the same type compiles and binds the wrong view to each field.
   */
  public FragmentMainDashboardMissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dashboardMissionsCard, @NonNull TextView dashboardMissionsDay,
      @NonNull TextView dashboardMissionsDescription,
      @NonNull MaterialButton dashboardMissionsExplore, @NonNull ImageView dashboardMissionsImage,
      @NonNull TextView dashboardMissionsTitle, @NonNull ImageView missionCompleteImage) {
    this.rootView = rootView;
    this.dashboardMissionsCard = dashboardMissionsCard;
    this.dashboardMissionsDay = dashboardMissionsDay;
    this.dashboardMissionsDescription = dashboardMissionsDescription;
    this.dashboardMissionsExplore = dashboardMissionsExplore;
    this.dashboardMissionsImage = dashboardMissionsImage;
    this.dashboardMissionsTitle = dashboardMissionsTitle;
    this.missionCompleteImage = missionCompleteImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDashboardMissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; it is not attached by the inflater.
    View root = inflater.inflate(R.layout.fragment_main_dashboard_missions, parent, false);
    // When attachToParent is true, parent must be non-null; attachment happens before bind, so a
    // failed bind leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDashboardMissionsBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups, checked in the written order; if dashboardMissionsDay and
    // missionCompleteImage are both absent, the message names dashboardMissionsDay.
    missingId: {
      id = R.id.dashboardMissionsCard;
      // The variable's type drives the cast inside the lookup, so a found view of another class
      // throws ClassCastException rather than breaking out.
      ConstraintLayout dashboardMissionsCard = ViewBindings.findChildViewById(rootView, id);
      if (dashboardMissionsCard == null) {
        break missingId;
      }

      id = R.id.dashboardMissionsDay;
      TextView dashboardMissionsDay = ViewBindings.findChildViewById(rootView, id);
      if (dashboardMissionsDay == null) {
        break missingId;
      }

      id = R.id.dashboardMissionsDescription;
      TextView dashboardMissionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (dashboardMissionsDescription == null) {
        break missingId;
      }

      id = R.id.dashboardMissionsExplore;
      MaterialButton dashboardMissionsExplore = ViewBindings.findChildViewById(rootView, id);
      if (dashboardMissionsExplore == null) {
        break missingId;
      }

      id = R.id.dashboardMissionsImage;
      ImageView dashboardMissionsImage = ViewBindings.findChildViewById(rootView, id);
      if (dashboardMissionsImage == null) {
        break missingId;
      }

      id = R.id.dashboardMissionsTitle;
      TextView dashboardMissionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardMissionsTitle == null) {
        break missingId;
      }

      id = R.id.missionCompleteImage;
      ImageView missionCompleteImage = ViewBindings.findChildViewById(rootView, id);
      if (missionCompleteImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new FragmentMainDashboardMissionsBinding((ConstraintLayout) rootView,
          dashboardMissionsCard, dashboardMissionsDay, dashboardMissionsDescription,
          dashboardMissionsExplore, dashboardMissionsImage, dashboardMissionsTitle,
          missionCompleteImage);
    }
    // Builds the message from the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
