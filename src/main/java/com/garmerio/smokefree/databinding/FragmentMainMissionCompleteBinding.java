package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * rootView is private here, so outside code reaches the top-level layout only through getRoot. The
 * image, rate button, title and video stay public.
 */
public final class FragmentMainMissionCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView missionCompleteImage;

  @NonNull
  public final MaterialButton missionCompleteRate;

  @NonNull
  public final TextView missionCompleteTitle;

  @NonNull
  public final VideoView missionCompleteVideo;

  /**
   * Every argument must be non-null. Nothing is checked here; the annotations only state the
   * contract.
   */
  public FragmentMainMissionCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView missionCompleteImage, @NonNull MaterialButton missionCompleteRate,
      @NonNull TextView missionCompleteTitle, @NonNull VideoView missionCompleteVideo) {
    this.rootView = rootView;
    this.missionCompleteImage = missionCompleteImage;
    this.missionCompleteRate = missionCompleteRate;
    this.missionCompleteTitle = missionCompleteTitle;
    this.missionCompleteVideo = missionCompleteVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
