/*
 * Binds a progress card that has seven text views and one share icon. inflate builds the card,
 * attaches it only if asked, and passes it to bind. bind checks eight IDs in turn and keeps each
 * one in a local variable until it is found. If all are present it returns the cast root with
 * every view. If not, it throws a NullPointerException naming the first ID that could not be
 * found. Since seven parameters share the TextView type, the correctness of the binding depends on
 * argument order.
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
import com.google.android.material.card.MaterialCardView;

public final class FragmentMainDashboardProgressBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Seven of the eight bound children are TextViews, so only their position in the constructor
   * keeps each field on the right view.
   */
  @NonNull
  public final TextView fragmentMainDashboardProgressBranding;

  @NonNull
  public final TextView fragmentMainDashboardProgressCravingResisted;

  @NonNull
  public final TextView fragmentMainDashboardProgressLifeRegained;

  /**
   * A title text paired with the value text above it; the two have the same type, so a swap
   * compiles.
   */
  @NonNull
  public final TextView fragmentMainDashboardProgressLifeRegainedTitle;

  @NonNull
  public final TextView fragmentMainDashboardProgressNotSmoked;

  /**
   * The only ImageView here; a view of another class with this ID throws ClassCastException during
   * bind.
   */
  @NonNull
  public final ImageView fragmentMainDashboardProgressShare;

  @NonNull
  public final TextView fragmentMainDashboardProgressTimeNotSmoking;

  /**
   * Title counterpart to the time-not-smoking value; same type, so a swap goes unnoticed by the
   * compiler.
   */
  @NonNull
  public final TextView fragmentMainDashboardProgressTimeNotSmokingTitle;

  /**
   * Seven TextView parameters in a row around one ImageView; any reordering among them compiles
   * and puts values under the wrong labels.
   */
  public FragmentMainDashboardProgressBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView fragmentMainDashboardProgressBranding,
      @NonNull TextView fragmentMainDashboardProgressCravingResisted,
      @NonNull TextView fragmentMainDashboardProgressLifeRegained,
      @NonNull TextView fragmentMainDashboardProgressLifeRegainedTitle,
      @NonNull TextView fragmentMainDashboardProgressNotSmoked,
      @NonNull ImageView fragmentMainDashboardProgressShare,
      @NonNull TextView fragmentMainDashboardProgressTimeNotSmoking,
      @NonNull TextView fragmentMainDashboardProgressTimeNotSmokingTitle) {
    this.rootView = rootView;
    this.fragmentMainDashboardProgressBranding = fragmentMainDashboardProgressBranding;
    this.fragmentMainDashboardProgressCravingResisted = fragmentMainDashboardProgressCravingResisted;
    this.fragmentMainDashboardProgressLifeRegained = fragmentMainDashboardProgressLifeRegained;
    this.fragmentMainDashboardProgressLifeRegainedTitle = fragmentMainDashboardProgressLifeRegainedTitle;
    this.fragmentMainDashboardProgressNotSmoked = fragmentMainDashboardProgressNotSmoked;
    this.fragmentMainDashboardProgressShare = fragmentMainDashboardProgressShare;
    this.fragmentMainDashboardProgressTimeNotSmoking = fragmentMainDashboardProgressTimeNotSmoking;
    this.fragmentMainDashboardProgressTimeNotSmokingTitle = fragmentMainDashboardProgressTimeNotSmokingTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDashboardProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only sets the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_main_dashboard_progress, parent, false);
    // attachToParent true requires a non-null parent; the view is added before bind, so a failed
    // bind leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDashboardProgressBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups in written order; with not-smoked and time-not-smoking both absent, the
    // message names not-smoked.
    missingId: {
      id = R.id.fragmentMainDashboardProgressBranding;
      // The inferred result type makes a found view of another class fail with ClassCastException
      // rather than a null.
      TextView fragmentMainDashboardProgressBranding = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardProgressBranding == null) {
        break missingId;
      }

      id = R.id.fragmentMainDashboardProgressCravingResisted;
      TextView fragmentMainDashboardProgressCravingResisted = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardProgressCravingResisted == null) {
        break missingId;
      }

      id = R.id.fragmentMainDashboardProgressLifeRegained;
      TextView fragmentMainDashboardProgressLifeRegained = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardProgressLifeRegained == null) {
        break missingId;
      }

      id = R.id.fragmentMainDashboardProgressLifeRegainedTitle;
      TextView fragmentMainDashboardProgressLifeRegainedTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardProgressLifeRegainedTitle == null) {
        break missingId;
      }

      id = R.id.fragmentMainDashboardProgressNotSmoked;
      TextView fragmentMainDashboardProgressNotSmoked = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardProgressNotSmoked == null) {
        break missingId;
      }

      id = R.id.fragmentMainDashboardProgressShare;
      // Typed as ImageView while the neighbours are TextViews, so a layout that changes this
      // view's class breaks bind here.
      ImageView fragmentMainDashboardProgressShare = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardProgressShare == null) {
        break missingId;
      }

      id = R.id.fragmentMainDashboardProgressTimeNotSmoking;
      TextView fragmentMainDashboardProgressTimeNotSmoking = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardProgressTimeNotSmoking == null) {
        break missingId;
      }

      id = R.id.fragmentMainDashboardProgressTimeNotSmokingTitle;
      TextView fragmentMainDashboardProgressTimeNotSmokingTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainDashboardProgressTimeNotSmokingTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor order exactly; a root that is not a MaterialCardView
      // throws ClassCastException.
      return new FragmentMainDashboardProgressBinding((MaterialCardView) rootView,
          fragmentMainDashboardProgressBranding, fragmentMainDashboardProgressCravingResisted,
          fragmentMainDashboardProgressLifeRegained, fragmentMainDashboardProgressLifeRegainedTitle,
          fragmentMainDashboardProgressNotSmoked, fragmentMainDashboardProgressShare,
          fragmentMainDashboardProgressTimeNotSmoking,
          fragmentMainDashboardProgressTimeNotSmokingTitle);
    }
    // Looks up the readable name of the failing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
