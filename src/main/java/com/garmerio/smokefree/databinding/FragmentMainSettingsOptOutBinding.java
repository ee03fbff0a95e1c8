/*
 * Binds the opt-out settings screen under a private ScrollView root: two checkboxes, a text view
 * for the delete option, a progress bar and a footer. inflate creates the tree and calls bind.
 * bind checks six IDs in order, including a LinearLayout with the ID layout, and throws on the
 * first one that is missing. The constructor takes that LinearLayout but does not store it, so it
 * is required to be present yet is not reachable from the binding.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentMainSettingsOptOutBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the scroll root only through getRoot.
   */
  @NonNull private final ScrollView rootView;

  @NonNull public final CheckBox cbAnalysis;

  @NonNull public final CheckBox cbDelete;

  @NonNull public final TextView cbDeleteText;

  @NonNull public final ProgressBar deletionProgressBar;

  @NonNull public final TextView optOutFooter;

  /**
   * The layout argument is accepted but not assigned to any field.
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

  @NonNull
  public static FragmentMainSettingsOptOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the ScrollView itself for bind's cast. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_settings_opt_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSettingsOptOutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cbAnalysis;
      CheckBox cbAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (cbAnalysis == null) {
        break missingId;
      }

      id = R.id.cbDelete;
      CheckBox cbDelete = ViewBindings.findChildViewById(rootView, id);
      if (cbDelete == null) {
        break missingId;
      }

      // The LinearLayout must exist even though no field keeps it. If it is absent, bind throws
      // with its ID instead of returning a binding.
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.cbDeleteText;
      TextView cbDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (cbDeleteText == null) {
        break missingId;
      }

      id = R.id.deletionProgressBar;
      ProgressBar deletionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (deletionProgressBar == null) {
        break missingId;
      }

      id = R.id.optOutFooter;
      TextView optOutFooter = ViewBindings.findChildViewById(rootView, id);
      if (optOutFooter == null) {
        break missingId;
      }

      // Reached after all six lookups succeed. A root that is not a ScrollView throws
      // ClassCastException here.
      return new FragmentMainSettingsOptOutBinding((ScrollView) rootView, cbAnalysis, cbDelete,
          layout, cbDeleteText, deletionProgressBar, optOutFooter);
    }
    // id holds whichever of the six IDs failed first, turned into package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
