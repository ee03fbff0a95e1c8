/*
 * Exposes four views of the mission-complete layout to callers: an image, a rate button, a title
 * and a video view. The ConstraintLayout root stays private and is reachable only through getRoot.
 * inflate creates the tree and delegates to bind. bind looks up the four children in a fixed order
 * and throws on the first one it cannot find, naming that ID.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentMainMissionCompleteBinding implements ViewBinding {
  /**
   * Unlike the child fields, the root is private, so code outside the class reaches it only
   * through getRoot.
   */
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

  @NonNull
  public static FragmentMainMissionCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind casts. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_main_mission_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMissionCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.missionCompleteImage;
      ImageView missionCompleteImage = ViewBindings.findChildViewById(rootView, id);
      if (missionCompleteImage == null) {
        break missingId;
      }

      id = R.id.missionCompleteRate;
      // The variable's declared type fixes the cast. A view under this ID that is not a
      // MaterialButton throws ClassCastException rather than reaching the missing-ID message.
      MaterialButton missionCompleteRate = ViewBindings.findChildViewById(rootView, id);
      if (missionCompleteRate == null) {
        break missingId;
      }

      id = R.id.missionCompleteTitle;
      TextView missionCompleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionCompleteTitle == null) {
        break missingId;
      }

      id = R.id.missionCompleteVideo;
      // The video view is checked last. If it and an earlier view are both absent, the message
      // names the earlier one, because the first break ends the search.
      VideoView missionCompleteVideo = ViewBindings.findChildViewById(rootView, id);
      if (missionCompleteVideo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // child has been found.
      return new FragmentMainMissionCompleteBinding((ConstraintLayout) rootView,
          missionCompleteImage, missionCompleteRate, missionCompleteTitle, missionCompleteVideo);
    }
    // At this point id holds whichever lookup failed, and getResourceName renders it as
    // package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
