package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import me.relex.circleindicator.CircleIndicator;

/**
 * Views of the onboarding features pager with its circle indicator and the continue and skip
 * buttons.
 */
public final class FragmentOnboardingFeaturesBinding implements ViewBinding {
  @NonNull
  public final MaterialButton introNextContinueButton;

  @NonNull
  public final MaterialButton introNextSkipButton;

  @NonNull
  public final ViewPager introViewpager;

  @NonNull
  public final CircleIndicator introViewpagerIndicator;

  /**
   * Both buttons share a type, so swapped continue and skip arguments compile but bind each name
   * to the other button.
   */
  public FragmentOnboardingFeaturesBinding(@NonNull MaterialButton introNextContinueButton,
      @NonNull MaterialButton introNextSkipButton, @NonNull ViewPager introViewpager,
      @NonNull CircleIndicator introViewpagerIndicator) {
    this.introNextContinueButton = introNextContinueButton;
    this.introNextSkipButton = introNextSkipButton;
    this.introViewpager = introViewpager;
    this.introViewpagerIndicator = introViewpagerIndicator;
  }

  /**
   * Returns the continue button, the same instance as introNextContinueButton.
   */
  @NonNull
  @Override
  public MaterialButton getRoot() {
    return introNextContinueButton;
  }
}
