package com.garmerio.smokefree.databinding;

import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the one-time code screen, held inside a scroll view.
 */
public final class FragmentOneTimeCodeBinding implements ViewBinding {
  /**
   * Private, so the scroll view is reachable only through getRoot().
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextInputLayout oneTimeCodeContainer;

  @NonNull
  public final TextInputEditText oneTimeCodeView;

  /**
   * Arguments are stored exactly as given. The constructor runs no checks of its own.
   */
  public FragmentOneTimeCodeBinding(@NonNull ScrollView rootView, @NonNull ImageView closeBtn,
      @NonNull TextInputLayout oneTimeCodeContainer,
      @NonNull TextInputEditText oneTimeCodeView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.oneTimeCodeContainer = oneTimeCodeContainer;
    this.oneTimeCodeView = oneTimeCodeView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
