/*
 * Inflates or binds a row whose root is a MaterialCardView holding two MaterialButtons, and throws
 * with the id of the first button it cannot find under the card.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentMainCravingsAnalyseRowBinding implements ViewBinding {
  /**
   * Public, so callers can reach the card directly as well as through getRoot.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton cravingsAnalyseCardAddNew;

  @NonNull
  public final MaterialButton cravingsAnalyseCardAnalyse;

  public FragmentMainCravingsAnalyseRowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton cravingsAnalyseCardAddNew,
      @NonNull MaterialButton cravingsAnalyseCardAnalyse) {
    this.rootView = rootView;
    this.cravingsAnalyseCardAddNew = cravingsAnalyseCardAddNew;
    this.cravingsAnalyseCardAnalyse = cravingsAnalyseCardAnalyse;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainCravingsAnalyseRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the card itself; parent is required only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_cravings_analyse_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before bind checks it, so when a child is missing the exception leaves
    // it in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMainCravingsAnalyseRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cravingsAnalyseCardAddNew;
      // cravingsAnalyseCardAddNew is checked before cravingsAnalyseCardAnalyse, so when both are
      // absent the message names cravingsAnalyseCardAddNew.
      MaterialButton cravingsAnalyseCardAddNew = ViewBindings.findChildViewById(rootView, id);
      if (cravingsAnalyseCardAddNew == null) {
        break missingId;
      }

      id = R.id.cravingsAnalyseCardAnalyse;
      MaterialButton cravingsAnalyseCardAnalyse = ViewBindings.findChildViewById(rootView, id);
      if (cravingsAnalyseCardAnalyse == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new FragmentMainCravingsAnalyseRowBinding((MaterialCardView) rootView,
          cravingsAnalyseCardAddNew, cravingsAnalyseCardAnalyse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
