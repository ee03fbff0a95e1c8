/*
 * Binds an already inflated row whose root is a ConstraintLayout to eight TextViews found by id
 * beneath that root: stringKey and seven others. bind looks each one up in a fixed order. It
 * either builds the binding or throws with the resource name of the first id it could not find.
 * getRoot afterwards returns the same root view that was passed in.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentDebugStringsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView stringCy;

  @NonNull
  public final TextView stringDe;

  @NonNull
  public final TextView stringEn;

  @NonNull
  public final TextView stringEs;

  @NonNull
  public final TextView stringFr;

  @NonNull
  public final TextView stringKey;

  @NonNull
  public final TextView stringPt;

  @NonNull
  public final TextView stringRu;

  /**
   * Stores the views exactly as given, with no checks; bind is the path that confirms every child
   * exists before calling this.
   */
  public FragmentDebugStringsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stringCy, @NonNull TextView stringDe, @NonNull TextView stringEn,
      @NonNull TextView stringEs, @NonNull TextView stringFr, @NonNull TextView stringKey,
      @NonNull TextView stringPt, @NonNull TextView stringRu) {
    this.rootView = rootView;
    this.stringCy = stringCy;
    this.stringDe = stringDe;
    this.stringEn = stringEn;
    this.stringEs = stringEs;
    this.stringFr = stringFr;
    this.stringKey = stringKey;
    this.stringPt = stringPt;
    this.stringRu = stringRu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugStringsItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the child whose lookup returned
    // null.
    int id;
    // Any null lookup breaks out of this labelled block, which skips the return below and falls
    // through to the throw.
    missingId: {
      id = R.id.stringCy;
      TextView stringCy = ViewBindings.findChildViewById(rootView, id);
      if (stringCy == null) {
        break missingId;
      }

      id = R.id.stringDe;
      TextView stringDe = ViewBindings.findChildViewById(rootView, id);
      if (stringDe == null) {
        break missingId;
      }

      id = R.id.stringEn;
      TextView stringEn = ViewBindings.findChildViewById(rootView, id);
      if (stringEn == null) {
        break missingId;
      }

      id = R.id.stringEs;
      TextView stringEs = ViewBindings.findChildViewById(rootView, id);
      if (stringEs == null) {
        break missingId;
      }

      id = R.id.stringFr;
      TextView stringFr = ViewBindings.findChildViewById(rootView, id);
      if (stringFr == null) {
        break missingId;
      }

      id = R.id.stringKey;
      TextView stringKey = ViewBindings.findChildViewById(rootView, id);
      if (stringKey == null) {
        break missingId;
      }

      id = R.id.stringPt;
      TextView stringPt = ViewBindings.findChildViewById(rootView, id);
      if (stringPt == null) {
        break missingId;
      }

      id = R.id.stringRu;
      TextView stringRu = ViewBindings.findChildViewById(rootView, id);
      if (stringRu == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when every child was found.
      return new FragmentDebugStringsItemBinding((ConstraintLayout) rootView, stringCy, stringDe,
          stringEn, stringEs, stringFr, stringKey, stringPt, stringRu);
    }
    // Turns the failing id into its full resource name. For example, if stringCy was found but
    // stringDe was not, the message ends in "<package>:id/stringDe".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
