/*
 * Binds a four-week check-in display: a plan progress bar plus an image and a label for each of
 * weeks one to four, found under a caller-supplied root. bind resolves all nine views in order and
 * fails on the first absent id; the root is not stored but derived from the progress bar's parent.
 * Constructor parameters after the bar run in alphabetical order (four, one, three, two), not week
 * order, so positional callers must follow that order.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class CustomViewCheckInsBinding implements ViewBinding {
  /**
   * Looked up first, and the binding's root is taken from this view's parent.
   */
  @NonNull
  public final ProgressBar planProgressBar;

  @NonNull
  public final ImageView weekFourImg;

  @NonNull
  public final TextView weekFourLabel;

  @NonNull
  public final ImageView weekOneImg;

  @NonNull
  public final TextView weekOneLabel;

  @NonNull
  public final ImageView weekThreeImg;

  @NonNull
  public final TextView weekThreeLabel;

  @NonNull
  public final ImageView weekTwoImg;

  @NonNull
  public final TextView weekTwoLabel;

  public CustomViewCheckInsBinding(@NonNull ProgressBar planProgressBar,
      @NonNull ImageView weekFourImg, @NonNull TextView weekFourLabel,
      @NonNull ImageView weekOneImg, @NonNull TextView weekOneLabel, @NonNull ImageView weekThreeImg,
      @NonNull TextView weekThreeLabel, @NonNull ImageView weekTwoImg,
      @NonNull TextView weekTwoLabel) {
    this.planProgressBar = planProgressBar;
    this.weekFourImg = weekFourImg;
    this.weekFourLabel = weekFourLabel;
    this.weekOneImg = weekOneImg;
    this.weekOneLabel = weekOneLabel;
    this.weekThreeImg = weekThreeImg;
    this.weekThreeLabel = weekThreeLabel;
    this.weekTwoImg = weekTwoImg;
    this.weekTwoLabel = weekTwoLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Recomputed on each call from planProgressBar, so it reflects where the bar sits at that
    // moment.
    return (View) planProgressBar.getParent();
  }

  @NonNull
  public static CustomViewCheckInsBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups, each recording its id first; e.g. if weekThreeImg is missing, the first five
    // succeed and the exception names weekThreeImg.
    missingId: {
      id = R.id.planProgressBar;
      ProgressBar planProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (planProgressBar == null) {
        break missingId;
      }

      id = R.id.weekFourImg;
      ImageView weekFourImg = ViewBindings.findChildViewById(rootView, id);
      if (weekFourImg == null) {
        break missingId;
      }

      id = R.id.weekFourLabel;
      TextView weekFourLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekFourLabel == null) {
        break missingId;
      }

      id = R.id.weekOneImg;
      ImageView weekOneImg = ViewBindings.findChildViewById(rootView, id);
      if (weekOneImg == null) {
        break missingId;
      }

      id = R.id.weekOneLabel;
      TextView weekOneLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekOneLabel == null) {
        break missingId;
      }

      id = R.id.weekThreeImg;
      ImageView weekThreeImg = ViewBindings.findChildViewById(rootView, id);
      if (weekThreeImg == null) {
        break missingId;
      }

      id = R.id.weekThreeLabel;
      TextView weekThreeLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekThreeLabel == null) {
        break missingId;
      }

      id = R.id.weekTwoImg;
      ImageView weekTwoImg = ViewBindings.findChildViewById(rootView, id);
      if (weekTwoImg == null) {
        break missingId;
      }

      id = R.id.weekTwoLabel;
      TextView weekTwoLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekTwoLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's alphabetical order, so the week-one views go in the
      // fourth and fifth positions, after the week-four pair.
      return new CustomViewCheckInsBinding(planProgressBar, weekFourImg, weekFourLabel, weekOneImg,
          weekOneLabel, weekThreeImg, weekThreeLabel, weekTwoImg, weekTwoLabel);
    }
    // Reached only after a break, so the name always belongs to a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
