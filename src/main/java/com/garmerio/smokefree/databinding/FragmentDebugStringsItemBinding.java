package com.garmerio.smokefree.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one debug strings row: stringKey plus one text view for each suffix field, all under a
 * public ConstraintLayout root.
 */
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
}
