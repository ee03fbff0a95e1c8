/*
 * Holds typed references to the six child views of a price banner, found once from an already
 * inflated root that the caller supplies; bind checks them in a fixed order and fails on the first
 * one that is missing.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

public final class CustomByqPriceBannerViewBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, so bind accepts a root of any view type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier bannerBarrier;

  @NonNull
  public final TextView bannerDescription;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final MaterialButton bannerPrimaryAction;

  @NonNull
  public final MaterialButton bannerSecondaryAction;

  @NonNull
  public final TextView bannerTitle;

  /**
   * Private, so bind is the only way to get an instance, and every field has been checked as
   * non-null before construction.
   */
  private CustomByqPriceBannerViewBinding(@NonNull View rootView,
      @NonNull Barrier bannerBarrier,
      @NonNull TextView bannerDescription,
      @NonNull ImageView bannerImage,
      @NonNull MaterialButton bannerPrimaryAction,
      @NonNull MaterialButton bannerSecondaryAction,
      @NonNull TextView bannerTitle) {
    this.rootView = rootView;
    this.bannerBarrier = bannerBarrier;
    this.bannerDescription = bannerDescription;
    this.bannerImage = bannerImage;
    this.bannerPrimaryAction = bannerPrimaryAction;
    this.bannerSecondaryAction = bannerSecondaryAction;
    this.bannerTitle = bannerTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomByqPriceBannerViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.banner_barrier;
      // findChildViewById searches beneath rootView, so the root's own id does not count as a
      // match.
      Barrier bannerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bannerBarrier == null) {
        break missingId;
      }

      id = R.id.banner_description;
      TextView bannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (bannerDescription == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.banner_primary_action;
      MaterialButton bannerPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (bannerPrimaryAction == null) {
        break missingId;
      }

      id = R.id.banner_secondary_action;
      MaterialButton bannerSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (bannerSecondaryAction == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null.
      return new CustomByqPriceBannerViewBinding(rootView, bannerBarrier, bannerDescription, bannerImage, bannerPrimaryAction, bannerSecondaryAction, bannerTitle);
    }
    // getResourceName yields the full package:type/entry name; for example, a missing title is
    // reported as com.garmerio.smokefree:id/banner_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
