/*
 * Holds the promo screen's views under a ConstraintLayout root: a billing details view, two banner
 * views, an image and two Material text views. Callers either inflate the layout or bind a tree
 * that already exists, and both routes end in bind. bind resolves six children by ID in
 * declaration order and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first absent ID, so the lookup order decides which ID a broken
 * layout reports.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.textview.MaterialTextView;
import com.garmerio.smokefree.billing.ui.BillingDetailsView;
import com.garmerio.smokefree.ui.custom.views.BlitzYourQuitPriceBannerView;
import com.garmerio.smokefree.ui.custom.views.UpgradeOfferBannerView;

public final class FragmentMainIapsPromoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BillingDetailsView billingDetailsView;

  @NonNull
  public final BlitzYourQuitPriceBannerView promoByqPriceBanner;

  @NonNull
  public final MaterialTextView promoDescription;

  @NonNull
  public final ImageView promoImage;

  @NonNull
  public final MaterialTextView promoTitle;

  @NonNull
  public final UpgradeOfferBannerView upgradeOfferBannerView;

  public FragmentMainIapsPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BillingDetailsView billingDetailsView,
      @NonNull BlitzYourQuitPriceBannerView promoByqPriceBanner,
      @NonNull MaterialTextView promoDescription, @NonNull ImageView promoImage,
      @NonNull MaterialTextView promoTitle,
      @NonNull UpgradeOfferBannerView upgradeOfferBannerView) {
    this.rootView = rootView;
    this.billingDetailsView = billingDetailsView;
    this.promoByqPriceBanner = promoByqPriceBanner;
    this.promoDescription = promoDescription;
    this.promoImage = promoImage;
    this.promoTitle = promoTitle;
    this.upgradeOfferBannerView = upgradeOfferBannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainIapsPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflated root gets matching layout parameters. With attachToRoot
    // false, the call returns the layout root itself, which bind later casts to ConstraintLayout.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_main_iaps_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainIapsPromoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip all the remaining lookups with a single break.
    // Control then lands on the shared error path below, with id still set to the resource that
    // failed.
    missingId: {
      id = R.id.billingDetailsView;
      BillingDetailsView billingDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailsView == null) {
        break missingId;
      }

      id = R.id.promoByqPriceBanner;
      // findChildViewById is generic, so the cast to BlitzYourQuitPriceBannerView happens at this
      // assignment. A view with this ID but of a different class throws ClassCastException instead
      // of taking the missing-ID path.
      BlitzYourQuitPriceBannerView promoByqPriceBanner = ViewBindings.findChildViewById(rootView, id);
      if (promoByqPriceBanner == null) {
        break missingId;
      }

      id = R.id.promoDescription;
      MaterialTextView promoDescription = ViewBindings.findChildViewById(rootView, id);
      if (promoDescription == null) {
        break missingId;
      }

      id = R.id.promoImage;
      ImageView promoImage = ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      id = R.id.promoTitle;
      MaterialTextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      id = R.id.upgradeOfferBannerView;
      UpgradeOfferBannerView upgradeOfferBannerView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeOfferBannerView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A layout whose root is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentMainIapsPromoBinding((ConstraintLayout) rootView, billingDetailsView,
          promoByqPriceBanner, promoDescription, promoImage, promoTitle, upgradeOfferBannerView);
    }
    // getResourceName turns the int ID into a name of the form package:type/entry, which makes the
    // message readable. For example, an absent image reports its promoImage entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
