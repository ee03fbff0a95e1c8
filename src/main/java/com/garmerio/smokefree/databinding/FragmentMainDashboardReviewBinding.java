/*
 * Binds a review card with three answer buttons and a close icon. inflate creates the card and
 * passes it to bind. bind finds the four children in a fixed order and returns them with the cast
 * root. A missing child raises a NullPointerException naming the first ID not found.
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

public final class FragmentMainDashboardReviewBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Later, no and yes are all MaterialButtons, so only position tells them apart in the
   * constructor.
   */
  @NonNull
  public final MaterialButton btnLater;

  /**
   * The one ImageView; a view of another class with this ID throws ClassCastException in bind.
   */
  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final MaterialButton buttonNo;

  @NonNull
  public final MaterialButton buttonYes;

  /**
   * Swapping any two of the three button parameters compiles and reroutes their clicks to the
   * wrong field.
   */
  public FragmentMainDashboardReviewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnLater, @NonNull ImageView buttonClose,
      @NonNull MaterialButton buttonNo, @NonNull MaterialButton buttonYes) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.buttonClose = buttonClose;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDashboardReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_dashboard_review, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDashboardReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is later, close, no, yes; if close and yes are both missing, close is reported.
      id = R.id.btnLater;
      MaterialButton btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonNo;
      MaterialButton buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      MaterialButton buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new FragmentMainDashboardReviewBinding((MaterialCardView) rootView, btnLater,
          buttonClose, buttonNo, buttonYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
