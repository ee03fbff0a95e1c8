/*
 * Binds an inflated layout with a ConstraintLayout root to the WebView inside it, and throws with
 * the WebView's resource name if it is not found.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentInnerDragonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView gameView;

  public FragmentInnerDragonBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView gameView) {
    this.rootView = rootView;
    this.gameView = gameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInnerDragonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gameView;
      // Searches only below the root, so a root that is itself the WebView would not satisfy this
      // lookup.
      WebView gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException for any root other than a ConstraintLayout.
      return new FragmentInnerDragonBinding((ConstraintLayout) rootView, gameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
