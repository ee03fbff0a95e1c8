/*
 * Binds a page with a picture, a title and a text under a ConstraintLayout root. It offers only
 * bind, so the caller must already have the view tree. bind finds the three children in order and
 * returns them with the cast root, or throws a NullPointerException naming the first missing ID.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentMainIapsPageBinding implements ViewBinding {
  /**
   * Public, and also returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iapsPagePicture;

  @NonNull
  public final TextView iapsPageText;

  @NonNull
  public final TextView iapsPageTitle;

  /**
   * Text and title are both TextViews and sit next to each other, so passing them swapped
   * compiles.
   */
  public FragmentMainIapsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iapsPagePicture, @NonNull TextView iapsPageText,
      @NonNull TextView iapsPageTitle) {
    this.rootView = rootView;
    this.iapsPagePicture = iapsPagePicture;
    this.iapsPageText = iapsPageText;
    this.iapsPageTitle = iapsPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainIapsPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is picture, text, title; if text and title are both missing, text is named.
      id = R.id.iapsPagePicture;
      ImageView iapsPagePicture = ViewBindings.findChildViewById(rootView, id);
      if (iapsPagePicture == null) {
        break missingId;
      }

      id = R.id.iapsPageText;
      TextView iapsPageText = ViewBindings.findChildViewById(rootView, id);
      if (iapsPageText == null) {
        break missingId;
      }

      id = R.id.iapsPageTitle;
      TextView iapsPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (iapsPageTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMainIapsPageBinding((ConstraintLayout) rootView, iapsPagePicture,
          iapsPageText, iapsPageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
