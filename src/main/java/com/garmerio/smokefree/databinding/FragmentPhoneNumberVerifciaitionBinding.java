package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the phone number verification screen.
 */
public final class FragmentPhoneNumberVerifciaitionBinding implements ViewBinding {
  /**
   * Private. Callers reach the scroll view through getRoot().
   */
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

  /**
   * Arguments are stored without checks. The non-null marks are annotations only and are not
   * enforced at run time.
   */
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
}
