/*
 * Binds an info view made of an image and a title found beneath a given root, without keeping the
 * root itself.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class CustomInfoViewBinding implements ViewBinding {
  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextView infoTitle;

  public CustomInfoViewBinding(@NonNull ImageView infoImage, @NonNull TextView infoTitle) {
    this.infoImage = infoImage;
    this.infoTitle = infoTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is recomputed on every call as infoImage's current parent, so it follows the image
    // if that view is moved to another container.
    return (View) infoImage.getParent();
  }

  @NonNull
  public static CustomInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id names whichever of the image or the title was not found, the image being
    // checked first.
    missingId: {
      id = R.id.infoImage;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.infoTitle;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      return new CustomInfoViewBinding(infoImage, infoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
