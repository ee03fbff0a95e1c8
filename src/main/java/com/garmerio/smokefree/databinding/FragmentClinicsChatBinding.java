/*
 * Inflates or binds the clinic chat screen. Under a ConstraintLayout root it holds a send button,
 * a message input, an inner container, a progress bar, a network status frame and the message
 * list. inflate creates the root detached, attaches it when asked, and then calls bind. bind finds
 * each child by ID in a fixed order and throws a NullPointerException naming the first one
 * missing. bind can also be called on its own with a root inflated elsewhere.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentClinicsChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton chatInputSend;

  @NonNull
  public final AppCompatEditText chatNameInput;

  /**
   * A separate ConstraintLayout found by ID among the root's descendants, distinct from the
   * private rootView field.
   */
  @NonNull
  public final ConstraintLayout clinicChatContainer;

  @NonNull
  public final ProgressBar clinicChatProgressBar;

  @NonNull
  public final FrameLayout coachNetworkStatus;

  @NonNull
  public final RecyclerView messagesList;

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

  @NonNull
  public static FragmentClinicsChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only layout parameters. The explicit
    // addView attaches the view when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_clinics_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With attachToParent true, the view has already been added to parent by the time bind runs,
    // so a missing child throws while the view stays attached.
    return bind(root);
  }

  @NonNull
  public static FragmentClinicsChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatInputSend;
      ImageButton chatInputSend = ViewBindings.findChildViewById(rootView, id);
      if (chatInputSend == null) {
        break missingId;
      }

      // This ID is written chat_name_input in snake case while the field is camelCase, so the
      // layout uses that spelling.
      id = R.id.chat_name_input;
      AppCompatEditText chatNameInput = ViewBindings.findChildViewById(rootView, id);
      if (chatNameInput == null) {
        break missingId;
      }

      id = R.id.clinicChatContainer;
      ConstraintLayout clinicChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (clinicChatContainer == null) {
        break missingId;
      }

      id = R.id.clinicChatProgressBar;
      ProgressBar clinicChatProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (clinicChatProgressBar == null) {
        break missingId;
      }

      id = R.id.coachNetworkStatus;
      FrameLayout coachNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (coachNetworkStatus == null) {
        break missingId;
      }

      id = R.id.messagesList;
      RecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout fails here with
      // ClassCastException after all six lookups pass.
      return new FragmentClinicsChatBinding((ConstraintLayout) rootView, chatInputSend,
          chatNameInput, clinicChatContainer, clinicChatProgressBar, coachNetworkStatus,
          messagesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
