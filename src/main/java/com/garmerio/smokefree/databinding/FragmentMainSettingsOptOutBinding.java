package com.garmerio.smokefree.databinding;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the opt-out settings. rootView is private and reachable only through getRoot.
 */
public final class FragmentMainSettingsOptOutBinding implements ViewBinding {
  @NonNull private final ScrollView rootView;

  @NonNull public final CheckBox cbAnalysis;

  @NonNull public final CheckBox cbDelete;

  @NonNull public final TextView cbDeleteText;

  @NonNull public final ProgressBar deletionProgressBar;

  @NonNull public final TextView optOutFooter;

  /**
   * Fields are set in the order given. cbAnalysis and cbDelete are both CheckBoxes, so passing
   * them the other way round compiles but binds them swapped.
   */
  public FragmentMainSettingsOptOutBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox cbAnalysis, @NonNull CheckBox cbDelete, @NonNull LinearLayout layout,
      @NonNull TextView cbDeleteText, @NonNull ProgressBar deletionProgressBar,
      @NonNull TextView optOutFooter) {
    this.rootView = rootView;
    this.cbAnalysis = cbAnalysis;
    this.cbDelete = cbDelete;
    this.cbDeleteText = cbDeleteText;
    this.deletionProgressBar = deletionProgressBar;
    this.optOutFooter = optOutFooter;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

}
