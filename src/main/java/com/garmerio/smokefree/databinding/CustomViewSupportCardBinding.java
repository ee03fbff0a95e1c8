package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binds the views of a support card: an image, title, description, close button and two
 * MaterialButtons. There is no root field, so getRoot depends on how the title is attached.
 */
public final class CustomViewSupportCardBinding implements ViewBinding {
  @NonNull
  public final ImageView supportCardCloseBtn;

  @NonNull
  public final TextView supportCardDescription;

  @NonNull
  public final ImageView supportCardImage;

  @NonNull
  public final MaterialButton supportCardPrimaryBtn;

  @NonNull
  public final MaterialButton supportCardSecondaryBtn;

  @NonNull
  public final TextView supportCardTitle;

  public CustomViewSupportCardBinding(@NonNull ImageView supportCardCloseBtn,
      @NonNull TextView supportCardDescription, @NonNull ImageView supportCardImage,
      @NonNull MaterialButton supportCardPrimaryBtn,
      @NonNull MaterialButton supportCardSecondaryBtn, @NonNull TextView supportCardTitle) {
    this.supportCardCloseBtn = supportCardCloseBtn;
    this.supportCardDescription = supportCardDescription;
    this.supportCardImage = supportCardImage;
    this.supportCardPrimaryBtn = supportCardPrimaryBtn;
    this.supportCardSecondaryBtn = supportCardSecondaryBtn;
    this.supportCardTitle = supportCardTitle;
  }

  // No root view is kept, so the parent the views were inflated into serves as root.
  @Override
  public View getRoot() {
    // This yields null while the title has no parent, and it changes if the title is moved to
    // another parent.
    return (View) supportCardTitle.getParent();
  }
}
