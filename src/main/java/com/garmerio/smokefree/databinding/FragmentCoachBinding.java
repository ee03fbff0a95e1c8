package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.databinding.CropImageActivityBinding;

/**
 * Binding for the coach screen, with a message input, a send button, a menu button, a network
 * status area, a typing indicator and two RecyclerViews.
 */
public final class FragmentCoachBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View coachDatePickerClicker;

  @NonNull
  public final ImageButton coachMenuBtn;

  @NonNull
  public final AppCompatEditText coachMessageInput;

  @NonNull
  public final FrameLayout coachNetworkStatus;

  @NonNull
  public final TextView coachNetworkStatusText;

  /**
   * This is a nested binding rather than a view.
   */
  @NonNull
  public final CropImageActivityBinding coachProgress;

  @NonNull
  public final RecyclerView coachQuickRepliesRecycler;

  @NonNull
  public final RecyclerView coachRecycler;

  @NonNull
  public final ImageButton coachSendBtn;

  @NonNull
  public final ImageView coachTypingIndicator;

  /**
   * Two ImageButtons and two RecyclerViews sit among the parameters, so a swapped pair still
   * compiles and binds the wrong view.
   */
  public FragmentCoachBinding(@NonNull ConstraintLayout rootView,
      @NonNull View coachDatePickerClicker, @NonNull ImageButton coachMenuBtn,
      @NonNull AppCompatEditText coachMessageInput, @NonNull FrameLayout coachNetworkStatus,
      @NonNull TextView coachNetworkStatusText, @NonNull CropImageActivityBinding coachProgress,
      @NonNull RecyclerView coachQuickRepliesRecycler, @NonNull RecyclerView coachRecycler,
      @NonNull ImageButton coachSendBtn, @NonNull ImageView coachTypingIndicator) {
    this.rootView = rootView;
    this.coachDatePickerClicker = coachDatePickerClicker;
    this.coachMenuBtn = coachMenuBtn;
    this.coachMessageInput = coachMessageInput;
    this.coachNetworkStatus = coachNetworkStatus;
    this.coachNetworkStatusText = coachNetworkStatusText;
    this.coachProgress = coachProgress;
    this.coachQuickRepliesRecycler = coachQuickRepliesRecycler;
    this.coachRecycler = coachRecycler;
    this.coachSendBtn = coachSendBtn;
    this.coachTypingIndicator = coachTypingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
