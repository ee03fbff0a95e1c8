/*
 * Binds the phone number verification layout: a ScrollView root with a close icon, a continue
 * button, a code entry field and a progress bar. inflate builds the tree from
 * R.layout.fragment_phone_number_verifciaition and hands it to bind, which resolves the four IDs
 * in order, casts the root and stores it for getRoot. The first absent ID aborts bind with a
 * NullPointerException carrying its resource name.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentPhoneNumberVerifciaitionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final TextInputEditText verifyCodeView;

  @NonNull
  public final ProgressBar verifyProgress;

  public FragmentPhoneNumberVerifciaitionBinding(@NonNull ScrollView rootView,
      @NonNull ImageView closeBtn, @NonNull MaterialButton continueBtn,
      @NonNull TextInputEditText verifyCodeView, @NonNull ProgressBar verifyProgress) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.continueBtn = continueBtn;
    this.verifyCodeView = verifyCodeView;
    this.verifyProgress = verifyProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneNumberVerifciaitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView below, so
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_phone_number_verifciaition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNumberVerifciaitionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its ID in id before searching, so a break leaves id on the failing
    // view; if verifyCodeView is the first missing one, verifyProgress is never looked up.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // The resource name is continue_btn while the field is continueBtn, so the layout has to be
      // searched for the snake case form.
      id = R.id.continue_btn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.verifyCodeView;
      TextInputEditText verifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      id = R.id.verifyProgress;
      ProgressBar verifyProgress = ViewBindings.findChildViewById(rootView, id);
      if (verifyProgress == null) {
        break missingId;
      }

      // The root is cast to ScrollView only once every child is found; another root class throws
      // ClassCastException here.
      return new FragmentPhoneNumberVerifciaitionBinding((ScrollView) rootView, closeBtn,
          continueBtn, verifyCodeView, verifyProgress);
    }
    // The message carries the resource name of the first view not found, for example ending with
    // id/close_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
