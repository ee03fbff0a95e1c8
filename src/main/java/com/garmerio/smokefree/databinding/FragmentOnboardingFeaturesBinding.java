/*
 * Binds the onboarding feature tour layout, which holds a ViewPager, its CircleIndicator, and
 * continue and skip buttons. inflate builds the tree from R.layout.fragment_onboarding_features
 * and passes it to bind, which resolves the four IDs in order and throws a NullPointerException
 * naming the first one absent. No root reference is stored; getRoot recomputes it from the
 * continue button on each call.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

import me.relex.circleindicator.CircleIndicator;

public final class FragmentOnboardingFeaturesBinding implements ViewBinding {
  @NonNull
  public final MaterialButton introNextContinueButton;

  @NonNull
  public final MaterialButton introNextSkipButton;

  /**
   * The pager and introViewpagerIndicator are bound as two independent fields; this class does not
   * connect the indicator to the pager.
   */
  @NonNull
  public final ViewPager introViewpager;

  @NonNull
  public final CircleIndicator introViewpagerIndicator;

  public FragmentOnboardingFeaturesBinding(@NonNull MaterialButton introNextContinueButton,
      @NonNull MaterialButton introNextSkipButton, @NonNull ViewPager introViewpager,
      @NonNull CircleIndicator introViewpagerIndicator) {
    this.introNextContinueButton = introNextContinueButton;
    this.introNextSkipButton = introNextSkipButton;
    this.introViewpager = introViewpager;
    this.introViewpagerIndicator = introViewpagerIndicator;
  }

  /**
   * Returns the layout's root, the parent of the continue button.
   */
  @NonNull
  @Override
  public View getRoot() {
    // Because the root is recomputed rather than stored, it follows the button: if
    // introNextContinueButton is moved into another container, getRoot returns that container.
    return (View) introNextContinueButton.getParent();
  }

  @NonNull
  public static FragmentOnboardingFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent;
    // attachment happens only through the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingFeaturesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each sets id first, so if both the pager and the indicator
    // are missing, only introViewpager is reported.
    missingId: {
      id = R.id.introNextContinueButton;
      MaterialButton introNextContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (introNextContinueButton == null) {
        break missingId;
      }

      id = R.id.introNextSkipButton;
      MaterialButton introNextSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (introNextSkipButton == null) {
        break missingId;
      }

      id = R.id.introViewpager;
      ViewPager introViewpager = ViewBindings.findChildViewById(rootView, id);
      if (introViewpager == null) {
        break missingId;
      }

      id = R.id.introViewpagerIndicator;
      CircleIndicator introViewpagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (introViewpagerIndicator == null) {
        break missingId;
      }

      // The root is neither cast nor kept, so any root class works provided the four IDs are found
      // beneath it.
      return new FragmentOnboardingFeaturesBinding(introNextContinueButton, introNextSkipButton,
          introViewpager, introViewpagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
