/*
 * Holds a scrolling contact screen's buttons, image and texts. It has no inflate or bind method,
 * so instances come only from the constructor, which stores whatever views it is given without
 * looking up or checking anything.
 */
package com.garmerio.smokefree.databinding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class FragmentMainHelpContactsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton helpContactContinue;

  @NonNull
  public final MaterialButton helpContactFindMore;

  @NonNull
  public final AppCompatImageView helpContactImage;

  @NonNull
  public final TextView helpContactNumber;

  @NonNull
  public final TextView helpContactTitle;

  @NonNull
  public final MaterialButton helpContactWebsite;

  /**
   * Three MaterialButton and two TextView parameters are told apart only by position, so a
   * reordered call compiles and swaps their fields.
   */
  public FragmentMainHelpContactsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton helpContactContinue, @NonNull MaterialButton helpContactFindMore,
      @NonNull AppCompatImageView helpContactImage, @NonNull TextView helpContactNumber,
      @NonNull TextView helpContactTitle, @NonNull MaterialButton helpContactWebsite) {
    this.rootView = rootView;
    this.helpContactContinue = helpContactContinue;
    this.helpContactFindMore = helpContactFindMore;
    this.helpContactImage = helpContactImage;
    this.helpContactNumber = helpContactNumber;
    this.helpContactTitle = helpContactTitle;
    this.helpContactWebsite = helpContactWebsite;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
