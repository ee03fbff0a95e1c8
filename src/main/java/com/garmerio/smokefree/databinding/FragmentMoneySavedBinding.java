/*
 * Binds the money-saved screen: a private ScrollView root containing a nested ScrollView and ten
 * text views for per-period savings, totals and labels. inflate creates the tree unattached and
 * passes it to bind. bind looks up eleven IDs in declaration order and builds the binding only
 * when every one is found. Otherwise it throws a NullPointerException naming the first absent ID,
 * so the order of lookups decides which ID a broken layout reports.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentMoneySavedBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the outer scroll view only through getRoot.
   */
  @NonNull private final ScrollView rootView;

  /**
   * bind finds this among rootView's descendants, so it is a second ScrollView nested inside the
   * root, not the root itself.
   */
  @NonNull public final ScrollView layoutMoneySaved;

  @NonNull public final TextView moneySavedPerDay;

  @NonNull public final TextView moneySavedPerMonth;

  @NonNull public final TextView moneySavedPerWeek;

  @NonNull public final TextView moneySavedPerYear;

  @NonNull public final TextView moneySavedTotal;

  /**
   * Label and total text views are separate fields, so a caller can change a label without
   * touching the amount next to it.
   */
  @NonNull public final TextView moneySpentCigsLabel;

  @NonNull public final TextView moneySpentCigsTotal;

  @NonNull public final TextView moneySpentNrtTotal;

  @NonNull public final TextView moneyTotal;

  @NonNull public final TextView moneyTotalLabel;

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

  @NonNull
  public static FragmentMoneySavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own ScrollView root, which bind
    // casts. If attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_money_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoneySavedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its ID in id. Example: if the per-week view is absent, id equals
      // R.id.moneySavedPerWeek when the break runs, and the message names that entry even if later
      // views are missing too.
      id = R.id.layoutMoneySaved;
      ScrollView layoutMoneySaved = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoneySaved == null) {
        break missingId;
      }

      id = R.id.moneySavedPerDay;
      // The declared TextView type fixes the cast. A view with this ID of another class throws
      // ClassCastException rather than taking the missing-ID path.
      TextView moneySavedPerDay = ViewBindings.findChildViewById(rootView, id);
      if (moneySavedPerDay == null) {
        break missingId;
      }

      id = R.id.moneySavedPerMonth;
      TextView moneySavedPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (moneySavedPerMonth == null) {
        break missingId;
      }

      id = R.id.moneySavedPerWeek;
      TextView moneySavedPerWeek = ViewBindings.findChildViewById(rootView, id);
      if (moneySavedPerWeek == null) {
        break missingId;
      }

      id = R.id.moneySavedPerYear;
      TextView moneySavedPerYear = ViewBindings.findChildViewById(rootView, id);
      if (moneySavedPerYear == null) {
        break missingId;
      }

      id = R.id.moneySavedTotal;
      TextView moneySavedTotal = ViewBindings.findChildViewById(rootView, id);
      if (moneySavedTotal == null) {
        break missingId;
      }

      id = R.id.moneySpentCigsLabel;
      TextView moneySpentCigsLabel = ViewBindings.findChildViewById(rootView, id);
      if (moneySpentCigsLabel == null) {
        break missingId;
      }

      id = R.id.moneySpentCigsTotal;
      TextView moneySpentCigsTotal = ViewBindings.findChildViewById(rootView, id);
      if (moneySpentCigsTotal == null) {
        break missingId;
      }

      id = R.id.moneySpentNrtTotal;
      TextView moneySpentNrtTotal = ViewBindings.findChildViewById(rootView, id);
      if (moneySpentNrtTotal == null) {
        break missingId;
      }

      id = R.id.moneyTotal;
      TextView moneyTotal = ViewBindings.findChildViewById(rootView, id);
      if (moneyTotal == null) {
        break missingId;
      }

      // The label for the overall total is checked last, so it is reported only when all ten
      // earlier lookups have succeeded.
      id = R.id.moneyTotalLabel;
      TextView moneyTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (moneyTotalLabel == null) {
        break missingId;
      }

      // All eleven children exist by this point. A root that is not a ScrollView throws
      // ClassCastException here.
      return new FragmentMoneySavedBinding((ScrollView) rootView, layoutMoneySaved,
          moneySavedPerDay, moneySavedPerMonth, moneySavedPerWeek, moneySavedPerYear,
          moneySavedTotal, moneySpentCigsLabel, moneySpentCigsTotal, moneySpentNrtTotal, moneyTotal,
          moneyTotalLabel);
    }
    // getResourceName renders the failing int ID as package:type/entry text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
