/*
 * Binds the wall-of-fame card: a card root with a close image, a call-to-action button, a header,
 * a names container, a progress bar and a title. The header is its own bound sub-layout, so bind
 * wraps it in a ClinicsEmptyViewBinding before building this object. inflate builds the tree and
 * delegates to bind, which throws naming the first required view it cannot find.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * A dashboard wall of fame component binding.
 */
public final class ViewDashboardWallOfFameBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView wofCloseBtn;

  @NonNull
  public final MaterialButton wofCta;

  /**
   * Not a plain view but a nested binding over the header subtree, created by
   * ClinicsEmptyViewBinding.bind.
   */
  @NonNull
  public final ClinicsEmptyViewBinding wofHeader;

  @NonNull
  public final LinearLayout wofNamesContainer;

  @NonNull
  public final ProgressBar wofProgress;

  @NonNull
  public final TextView wofTitle;

  public ViewDashboardWallOfFameBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView wofCloseBtn, @NonNull MaterialButton wofCta,
      @NonNull ClinicsEmptyViewBinding wofHeader, @NonNull LinearLayout wofNamesContainer,
      @NonNull ProgressBar wofProgress, @NonNull TextView wofTitle) {
    this.rootView = rootView;
    this.wofCloseBtn = wofCloseBtn;
    this.wofCta = wofCta;
    this.wofHeader = wofHeader;
    this.wofNamesContainer = wofNamesContainer;
    this.wofProgress = wofProgress;
    this.wofTitle = wofTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardWallOfFameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The flag controls attaching and, when true, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_dashboard_wall_of_fame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardWallOfFameBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the message after the block names the missing view. For
    // example, if wofNamesContainer is absent, the header has already been bound and the message
    // names wofNamesContainer.
    missingId: {
      id = R.id.wofCloseBtn;
      ImageView wofCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (wofCloseBtn == null) {
        break missingId;
      }

      id = R.id.wofCta;
      MaterialButton wofCta = ViewBindings.findChildViewById(rootView, id);
      if (wofCta == null) {
        break missingId;
      }

      id = R.id.wof_header;
      // Looked up as a plain View, since its children are resolved by the nested binding rather
      // than here.
      View wofHeader = ViewBindings.findChildViewById(rootView, id);
      if (wofHeader == null) {
        break missingId;
      }
      // Runs only once the header is found. Whatever the nested bind does with the header's
      // children happens before the remaining lookups here.
      ClinicsEmptyViewBinding binding_wofHeader = ClinicsEmptyViewBinding.bind(wofHeader);

      id = R.id.wofNamesContainer;
      LinearLayout wofNamesContainer = ViewBindings.findChildViewById(rootView, id);
      if (wofNamesContainer == null) {
        break missingId;
      }

      id = R.id.wofProgress;
      ProgressBar wofProgress = ViewBindings.findChildViewById(rootView, id);
      if (wofProgress == null) {
        break missingId;
      }

      id = R.id.wofTitle;
      TextView wofTitle = ViewBindings.findChildViewById(rootView, id);
      if (wofTitle == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails this cast.
      return new ViewDashboardWallOfFameBinding((MaterialCardView) rootView, wofCloseBtn, wofCta,
          binding_wofHeader, wofNamesContainer, wofProgress, wofTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
