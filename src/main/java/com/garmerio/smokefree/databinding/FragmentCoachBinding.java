/*
 * Inflates or binds the coach chat screen under a ConstraintLayout root. The screen holds a plain
 * View coachDatePickerClicker, menu and send buttons, a message input, a network status frame with
 * its text, two lists for quick replies and messages, a typing indicator image, and a progress
 * view wrapped in LayoutProgressBinding. inflate creates the view detached, adds it to parent when
 * asked, and calls bind. bind finds ten children by ID in a fixed order, binds the progress view
 * as soon as it is found, and throws a NullPointerException naming the first child absent.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentCoachBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget under this ID satisfies bind, and only View methods are
   * available through this field.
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
   * A nested binding rather than a view; its views are reached through it, and
   * LayoutProgressBinding.bind builds it during bind.
   */
  @NonNull
  public final LayoutProgressBinding coachProgress;

  /**
   * Two RecyclerViews sit side by side and the constructor takes coachQuickRepliesRecycler before
   * coachRecycler, so swapping the arguments would still compile but wire up the wrong lists.
   */
  @NonNull
  public final RecyclerView coachQuickRepliesRecycler;

  @NonNull
  public final RecyclerView coachRecycler;

  @NonNull
  public final ImageButton coachSendBtn;

  @NonNull
  public final ImageView coachTypingIndicator;

  public FragmentCoachBinding(@NonNull ConstraintLayout rootView,
      @NonNull View coachDatePickerClicker, @NonNull ImageButton coachMenuBtn,
      @NonNull AppCompatEditText coachMessageInput, @NonNull FrameLayout coachNetworkStatus,
      @NonNull TextView coachNetworkStatusText, @NonNull LayoutProgressBinding coachProgress,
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

  @NonNull
  public static FragmentCoachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters. When attachToParent is
    // true, parent must be non-null, and the view is added before bind runs, so a bind failure
    // leaves it attached.
    View root = inflater.inflate(R.layout.fragment_coach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coachDatePickerClicker;
      View coachDatePickerClicker = ViewBindings.findChildViewById(rootView, id);
      if (coachDatePickerClicker == null) {
        break missingId;
      }

      id = R.id.coachMenuBtn;
      ImageButton coachMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (coachMenuBtn == null) {
        break missingId;
      }

      id = R.id.coachMessageInput;
      AppCompatEditText coachMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (coachMessageInput == null) {
        break missingId;
      }

      id = R.id.coachNetworkStatus;
      FrameLayout coachNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (coachNetworkStatus == null) {
        break missingId;
      }

      id = R.id.coachNetworkStatusText;
      TextView coachNetworkStatusText = ViewBindings.findChildViewById(rootView, id);
      if (coachNetworkStatusText == null) {
        break missingId;
      }

      id = R.id.coachProgress;
      View coachProgress = ViewBindings.findChildViewById(rootView, id);
      if (coachProgress == null) {
        break missingId;
      }
      // The progress view's own lookups run here, so its missing-view error can come before the
      // later coach children are checked.
      LayoutProgressBinding binding_coachProgress = LayoutProgressBinding.bind(coachProgress);

      id = R.id.coachQuickRepliesRecycler;
      RecyclerView coachQuickRepliesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (coachQuickRepliesRecycler == null) {
        break missingId;
      }

      id = R.id.coachRecycler;
      RecyclerView coachRecycler = ViewBindings.findChildViewById(rootView, id);
      if (coachRecycler == null) {
        break missingId;
      }

      id = R.id.coachSendBtn;
      ImageButton coachSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (coachSendBtn == null) {
        break missingId;
      }

      id = R.id.coachTypingIndicator;
      ImageView coachTypingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (coachTypingIndicator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten lookups succeed.
      return new FragmentCoachBinding((ConstraintLayout) rootView, coachDatePickerClicker,
          coachMenuBtn, coachMessageInput, coachNetworkStatus, coachNetworkStatusText,
          binding_coachProgress, coachQuickRepliesRecycler, coachRecycler, coachSendBtn,
          coachTypingIndicator);
    }
    // Worked case: a layout lacking coachSendBtn passes the first eight lookups and leaves id at
    // R.id.coachSendBtn, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
