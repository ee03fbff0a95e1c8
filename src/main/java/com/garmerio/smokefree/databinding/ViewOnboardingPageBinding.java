/*
 * Binds an onboarding page layout with a LinearLayout root to its image and label views. Unlike
 * the other bindings here, its constructor is public, so code that already holds the three views
 * can build an instance without bind. bind itself looks up onboardingPageImage first and then
 * onboardingPageLabel.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class ViewOnboardingPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView onboardingPageImage;

  @NonNull
  public final TextView onboardingPageLabel;

  /**
   * The arguments are only annotated NonNull and are stored as given, so a caller using this
   * constructor directly must pass the matching views.
   */
  public ViewOnboardingPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView onboardingPageImage, @NonNull TextView onboardingPageLabel) {
    this.rootView = rootView;
    this.onboardingPageImage = onboardingPageImage;
    this.onboardingPageLabel = onboardingPageLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingPageBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id set to the failed lookup. Because the image is checked
    // first, the message names onboardingPageImage when both views are absent.
    missingId: {
      id = R.id.onboardingPageImage;
      ImageView onboardingPageImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPageImage == null) {
        break missingId;
      }

      id = R.id.onboardingPageLabel;
      TextView onboardingPageLabel = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPageLabel == null) {
        break missingId;
      }

      return new ViewOnboardingPageBinding((LinearLayout) rootView, onboardingPageImage,
          onboardingPageLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
