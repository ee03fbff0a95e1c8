/*
 * Binds a circular progress layout whose ConstraintLayout root holds a caption, a Lottie animation
 * and a value text; if any child id is absent, bind throws with that id's resource name.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.garmerio.smokefree.R;

public final class CustomViewCircleProgressBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so callers of getRoot get it back without casting it themselves.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView circleProgressCaption;

  @NonNull
  public final LottieAnimationView circleProgressLottie;

  @NonNull
  public final TextView circleProgressText;

  private CustomViewCircleProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView circleProgressCaption,
      @NonNull LottieAnimationView circleProgressLottie,
      @NonNull TextView circleProgressText) {
    this.rootView = rootView;
    this.circleProgressCaption = circleProgressCaption;
    this.circleProgressLottie = circleProgressLottie;
    this.circleProgressText = circleProgressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewCircleProgressBinding bind(@NonNull View rootView) {
    // Lookups run caption, animation, text; if several are missing, the error names the first of
    // these.
    int id;
    missingId: {
      id = R.id.circle_progress_caption;
      TextView circleProgressCaption = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressCaption == null) {
        break missingId;
      }

      id = R.id.circle_progress_lottie;
      LottieAnimationView circleProgressLottie = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressLottie == null) {
        break missingId;
      }

      id = R.id.circle_progress_text;
      TextView circleProgressText = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type shows up as
      // ClassCastException rather than the missing-view message.
      return new CustomViewCircleProgressBinding((ConstraintLayout) rootView, circleProgressCaption, circleProgressLottie, circleProgressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
