package com.garmerio.smokefree.databinding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * rootView and layoutMoneySaved are both ScrollViews from separate arguments. getRoot returns only
 * the private rootView.
 */
public final class FragmentMoneySavedBinding implements ViewBinding {
  @NonNull private final ScrollView rootView;

  @NonNull public final ScrollView layoutMoneySaved;

  @NonNull public final TextView moneySavedPerDay;

  @NonNull public final TextView moneySavedPerMonth;

  @NonNull public final TextView moneySavedPerWeek;

  @NonNull public final TextView moneySavedPerYear;

  @NonNull public final TextView moneySavedTotal;

  @NonNull public final TextView moneySpentCigsLabel;

  @NonNull public final TextView moneySpentCigsTotal;

  @NonNull public final TextView moneySpentNrtTotal;

  @NonNull public final TextView moneyTotal;

  @NonNull public final TextView moneyTotalLabel;

  /**
   * Ten TextViews follow the second ScrollView in a fixed order: per day, month, week and year,
   * then total, the spent labels and totals. Any swap among them compiles but binds the wrong
   * figure.
   */
  public FragmentMoneySavedBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView layoutMoneySaved, @NonNull TextView moneySavedPerDay,
      @NonNull TextView moneySavedPerMonth, @NonNull TextView moneySavedPerWeek,
      @NonNull TextView moneySavedPerYear, @NonNull TextView moneySavedTotal,
      @NonNull TextView moneySpentCigsLabel, @NonNull TextView moneySpentCigsTotal,
      @NonNull TextView moneySpentNrtTotal, @NonNull TextView moneyTotal,
      @NonNull TextView moneyTotalLabel) {
    this.rootView = rootView;
    this.layoutMoneySaved = layoutMoneySaved;
    this.moneySavedPerDay = moneySavedPerDay;
    this.moneySavedPerMonth = moneySavedPerMonth;
    this.moneySavedPerWeek = moneySavedPerWeek;
    this.moneySavedPerYear = moneySavedPerYear;
    this.moneySavedTotal = moneySavedTotal;
    this.moneySpentCigsLabel = moneySpentCigsLabel;
    this.moneySpentCigsTotal = moneySpentCigsTotal;
    this.moneySpentNrtTotal = moneySpentNrtTotal;
    this.moneyTotal = moneyTotal;
    this.moneyTotalLabel = moneyTotalLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

}
