/*
 * Holds typed references to the six views of a support card, each found by ID below a given root
 * view. bind searches for them in a fixed order and stops at the first one it does not find; only
 * when all six are present is a binding built. No root is stored, so getRoot depends on
 * supportCardTitle staying attached. It returns null once the title has no parent, and it may
 * differ from the view passed to bind if the title sits deeper in the tree.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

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
    return (View) supportCardTitle.getParent();
  }

  @NonNull
  public static CustomViewSupportCardBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the ID that
    // failed, and the error can name it.
    int id;
    // Each break jumps past the return at the end of this block, so falling out of the block is
    // the only way to reach the throw below.
    missingId: {
      id = R.id.supportCardCloseBtn;
      ImageView supportCardCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportCardCloseBtn == null) {
        break missingId;
      }

      id = R.id.supportCardDescription;
      TextView supportCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (supportCardDescription == null) {
        break missingId;
      }

      id = R.id.supportCardImage;
      ImageView supportCardImage = ViewBindings.findChildViewById(rootView, id);
      if (supportCardImage == null) {
        break missingId;
      }

      id = R.id.supportCardPrimaryBtn;
      MaterialButton supportCardPrimaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportCardPrimaryBtn == null) {
        break missingId;
      }

      id = R.id.supportCardSecondaryBtn;
      MaterialButton supportCardSecondaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportCardSecondaryBtn == null) {
        break missingId;
      }

      id = R.id.supportCardTitle;
      TextView supportCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportCardTitle == null) {
        break missingId;
      }

      return new CustomViewSupportCardBinding(supportCardCloseBtn, supportCardDescription,
          supportCardImage, supportCardPrimaryBtn, supportCardSecondaryBtn, supportCardTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; for an ID
    // it cannot resolve it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
