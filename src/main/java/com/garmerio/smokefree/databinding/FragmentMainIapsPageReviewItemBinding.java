/*
 * Wraps the review-item layout so callers get its three text views as typed fields instead of
 * looking them up again. inflate builds the view tree and passes it to bind. bind finds each child
 * by ID in a fixed order and either returns a filled binding or throws, naming the first ID it
 * could not find. The root and the three text views are set once at construction and never
 * reassigned.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentMainIapsPageReviewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView iapsReviewDescription;

  @NonNull
  public final TextView iapsReviewTitle;

  @NonNull
  public final TextView iapsReviewUsername;

  public FragmentMainIapsPageReviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView iapsReviewDescription, @NonNull TextView iapsReviewTitle,
      @NonNull TextView iapsReviewUsername) {
    this.rootView = rootView;
    this.iapsReviewDescription = iapsReviewDescription;
    this.iapsReviewTitle = iapsReviewTitle;
    this.iapsReviewUsername = iapsReviewUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainIapsPageReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, which is the view bind needs to cast. Attaching is then done by hand. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_main_iaps_page_review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainIapsPageReviewItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup returns null and the break leaves the
    // block, id still holds the ID that failed. For example, if the title view is absent, id
    // equals R.id.iapsReviewTitle at the break and the message names that entry.
    missingId: {
      id = R.id.iapsReviewDescription;
      TextView iapsReviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (iapsReviewDescription == null) {
        break missingId;
      }

      id = R.id.iapsReviewTitle;
      TextView iapsReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (iapsReviewTitle == null) {
        break missingId;
      }

      id = R.id.iapsReviewUsername;
      TextView iapsReviewUsername = ViewBindings.findChildViewById(rootView, id);
      if (iapsReviewUsername == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Any other root class
      // throws ClassCastException here, after all three lookups have succeeded.
      return new FragmentMainIapsPageReviewItemBinding((ConstraintLayout) rootView,
          iapsReviewDescription, iapsReviewTitle, iapsReviewUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
