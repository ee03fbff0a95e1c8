/*
 * Binds a dashboard card: title, description, image, promo banner, a close-button image and a
 * call-to-action button, all looked up beneath a supplied root. bind checks them in alphabetical
 * id order and constructs the binding only when all six exist; getRoot derives the container from
 * the close button instead of keeping the root.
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

public final class CustomViewDashboardCardBinding implements ViewBinding {
  @NonNull
  public final ImageView cardCloseBtn;

  @NonNull
  public final MaterialButton cardCta;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView cardPromoBanner;

  @NonNull
  public final TextView cardTitle;

  public CustomViewDashboardCardBinding(@NonNull ImageView cardCloseBtn,
      @NonNull MaterialButton cardCta, @NonNull TextView cardDescription,
      @NonNull ImageView cardImage, @NonNull ImageView cardPromoBanner,
      @NonNull TextView cardTitle) {
    this.cardCloseBtn = cardCloseBtn;
    this.cardCta = cardCta;
    this.cardDescription = cardDescription;
    this.cardImage = cardImage;
    this.cardPromoBanner = cardPromoBanner;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Evaluated per call, so if cardCloseBtn is moved to another parent the returned root changes
    // with it.
    return (View) cardCloseBtn.getParent();
  }

  @NonNull
  public static CustomViewDashboardCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, then looks it up; e.g. a tree lacking cardImage passes the close button,
    // CTA and description checks and then breaks with id equal to R.id.cardImage.
    missingId: {
      id = R.id.cardCloseBtn;
      ImageView cardCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardCloseBtn == null) {
        break missingId;
      }

      id = R.id.cardCta;
      MaterialButton cardCta = ViewBindings.findChildViewById(rootView, id);
      if (cardCta == null) {
        break missingId;
      }

      id = R.id.cardDescription;
      TextView cardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardPromoBanner;
      ImageView cardPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardPromoBanner == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // Every argument here has passed its null check, matching the constructor's @NonNull
      // parameters.
      return new CustomViewDashboardCardBinding(cardCloseBtn, cardCta, cardDescription, cardImage,
          cardPromoBanner, cardTitle);
    }
    // The resource name comes from the root's Resources, turning the numeric id into a readable
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
