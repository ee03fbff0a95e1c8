/*
 * Binds the four views of an nrt item, typed as plain View so any widget class is accepted.
 * inflate adds the item layout straight into the given parent and binds that parent, so lookups
 * search the parent's children. Several constructors assign the same four fields from differently
 * typed arguments; bind uses the four-View one, and getRoot returns nrtName's parent.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class CustomViewNrtItemBinding implements ViewBinding {
  @NonNull
  public final View nrtName;

  @NonNull
  public final View nrtPackPriceText;

  @NonNull
  public final View nrtPackSizeText;

  @NonNull
  public final View nrtPerDayText;

  /**
   * Used by bind; each argument maps one-to-one onto the field of the same name.
   */
  public CustomViewNrtItemBinding(@NonNull View nrtName, @NonNull View nrtPackPriceText,
      @NonNull View nrtPackSizeText, @NonNull View nrtPerDayText) {
    this.nrtName = nrtName;
    this.nrtPackPriceText = nrtPackPriceText;
    this.nrtPackSizeText = nrtPackSizeText;
    this.nrtPerDayText = nrtPerDayText;
  }

  public CustomViewNrtItemBinding(@NonNull ViewGroup rootView, @NonNull View nrtName,
      @NonNull TextInputLayout nrtPackPriceText, @NonNull View nrtPackSizeText,
      @NonNull View nrtPerDayText) {
    this.nrtName = nrtName;
    this.nrtPackPriceText = nrtPackPriceText;
    this.nrtPackSizeText = nrtPackSizeText;
    this.nrtPerDayText = nrtPerDayText;
  }

  public CustomViewNrtItemBinding(@NonNull ConstraintLayout nrtPackPriceText,
      @NonNull View nrtPackSizeText, @NonNull ImageView nrtPerDayText,
      @NonNull TextView nrtName) {
    this.nrtPackPriceText = nrtPackPriceText;
    this.nrtPackSizeText = nrtPackSizeText;
    this.nrtPerDayText = nrtPerDayText;
    this.nrtName = nrtName;
  }

  public CustomViewNrtItemBinding(@NonNull MaterialButton nrtPackSizeText,
      @NonNull TextView nrtName, @NonNull ImageView nrtPerDayText,
      @NonNull TextView nrtPackPriceText) {
    this.nrtPackSizeText = nrtPackSizeText;
    this.nrtName = nrtName;
    this.nrtPerDayText = nrtPerDayText;
    this.nrtPackPriceText = nrtPackPriceText;
  }

  public CustomViewNrtItemBinding(@NonNull TextView rootView, @NonNull MaterialButton nrtName,
      @NonNull MaterialButton nrtPackPriceText, @NonNull MaterialButton nrtPackSizeText,
      @NonNull MaterialButton nrtPerDayText) {
    this.nrtName = nrtName;
    this.nrtPackPriceText = nrtPackPriceText;
    this.nrtPackSizeText = nrtPackSizeText;
    this.nrtPerDayText = nrtPerDayText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is nrtName's parent at call time; after inflate this is the container the layout's
    // views sit in, which need not be the parent given to inflate.
    return (View) nrtName.getParent();
  }

  @NonNull
  public static CustomViewNrtItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the message "parent" on a null parent, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent at once, so each call adds another
    // copy beneath the same parent.
    inflater.inflate(R.layout.custom_view_nrt_item, parent);
    // The parent, not the inflated layout, is bound; with several items inside it, each lookup
    // returns the match from the earliest child that contains the id.
    return bind(parent);
  }

  @NonNull
  public static CustomViewNrtItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is name, pack price, pack size, per day; the id set before a failed lookup
    // names the absent view in the exception.
    missingId: {
      id = R.id.nrtName;
      View nrtName = ViewBindings.findChildViewById(rootView, id);
      if (nrtName == null) {
        break missingId;
      }

      id = R.id.nrtPackPriceText;
      View nrtPackPriceText = ViewBindings.findChildViewById(rootView, id);
      if (nrtPackPriceText == null) {
        break missingId;
      }

      id = R.id.nrtPackSizeText;
      View nrtPackSizeText = ViewBindings.findChildViewById(rootView, id);
      if (nrtPackSizeText == null) {
        break missingId;
      }

      id = R.id.nrtPerDayText;
      View nrtPerDayText = ViewBindings.findChildViewById(rootView, id);
      if (nrtPerDayText == null) {
        break missingId;
      }

      // No cast is applied to the root, so any root class is accepted as long as the four ids are
      // found beneath it.
      return new CustomViewNrtItemBinding(nrtName, nrtPackPriceText, nrtPackSizeText,
          nrtPerDayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
