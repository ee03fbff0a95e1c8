package com.garmerio.smokefree.databinding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for clinic chat. The private root and clinicChatContainer are separate ConstraintLayout
 * fields, so getRoot returns the root and not the container.
 */
public final class FragmentClinicsChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton chatInputSend;

  @NonNull
  public final AppCompatEditText chatNameInput;

  @NonNull
  public final ConstraintLayout clinicChatContainer;

  @NonNull
  public final ProgressBar clinicChatProgressBar;

  @NonNull
  public final FrameLayout coachNetworkStatus;

  @NonNull
  public final RecyclerView messagesList;

  /**
   * The root and clinicChatContainer are both ConstraintLayout, so passing them in the wrong order
   * still compiles.
   */
  public FragmentClinicsChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton chatInputSend, @NonNull AppCompatEditText chatNameInput,
      @NonNull ConstraintLayout clinicChatContainer,
      @NonNull ProgressBar clinicChatProgressBar, @NonNull FrameLayout coachNetworkStatus,
      @NonNull RecyclerView messagesList) {
    this.rootView = rootView;
    this.chatInputSend = chatInputSend;
    this.chatNameInput = chatNameInput;
    this.clinicChatContainer = clinicChatContainer;
    this.clinicChatProgressBar = clinicChatProgressBar;
    this.coachNetworkStatus = coachNetworkStatus;
    this.messagesList = messagesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
