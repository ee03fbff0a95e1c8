/*
 * Inflates the explainer layout, whose root is a ScrollView, and ties it to a MaterialTextView
 * body and an ImageView. It fails at once with the missing child's resource name if either child
 * is absent.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.garmerio.smokefree.R;

public final class FragmentExplainerBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialTextView explainerBody;

  @NonNull
  public final ImageView explainerImage;

  public FragmentExplainerBinding(@NonNull ScrollView rootView,
      @NonNull MaterialTextView explainerBody, @NonNull ImageView explainerImage) {
    this.rootView = rootView;
    this.explainerBody = explainerBody;
    this.explainerImage = explainerImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Never attaches to parent: the inflater uses parent only to build layout params, and the caller
   * must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentExplainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.fragment_explainer, parent, false);
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.explainer_body;
      MaterialTextView explainerBody = ViewBindings.findChildViewById(rootView, id);
      if (explainerBody == null) {
        break missingId;
      }

      id = R.id.explainer_image;
      ImageView explainerImage = ViewBindings.findChildViewById(rootView, id);
      if (explainerImage == null) {
        break missingId;
      }

      // Body is checked before image, so when both are missing the message names explainer_body.
      return new FragmentExplainerBinding((ScrollView) rootView, explainerBody, explainerImage);
    }
    // getResourceName throws Resources.NotFoundException instead if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
