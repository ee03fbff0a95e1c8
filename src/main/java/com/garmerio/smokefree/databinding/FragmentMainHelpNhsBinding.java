/*
 * Binds a scrolling help screen with a continue button and four region buttons. inflate builds the
 * tree and calls bind. bind looks up the five buttons in order and returns them with the root cast
 * to ScrollView. The first absent ID raises a NullPointerException naming it.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentMainHelpNhsBinding implements ViewBinding {
  /**
   * Private; reached through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton needHelpContinue;

  @NonNull
  public final MaterialButton needHelpEngland;

  /**
   * Typed as Button while its siblings are MaterialButton, so the lookup accepts any Button
   * subclass for this ID.
   */
  @NonNull
  public final Button needHelpIreland;

  @NonNull
  public final MaterialButton needHelpScotland;

  @NonNull
  public final MaterialButton needHelpWales;

  /**
   * Four MaterialButton parameters share a type, so swapping any two compiles and binds each
   * region field to the wrong button.
   */
  public FragmentMainHelpNhsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton needHelpContinue, @NonNull MaterialButton needHelpEngland,
      @NonNull Button needHelpIreland, @NonNull MaterialButton needHelpScotland,
      @NonNull MaterialButton needHelpWales) {
    this.rootView = rootView;
    this.needHelpContinue = needHelpContinue;
    this.needHelpEngland = needHelpEngland;
    this.needHelpIreland = needHelpIreland;
    this.needHelpScotland = needHelpScotland;
    this.needHelpWales = needHelpWales;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHelpNhsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters; the inflater does not attach the view.
    View root = inflater.inflate(R.layout.fragment_main_help_nhs, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHelpNhsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is continue, England, Ireland, Scotland, Wales; with Ireland and Wales both missing,
      // Ireland is reported.
      id = R.id.needHelpContinue;
      MaterialButton needHelpContinue = ViewBindings.findChildViewById(rootView, id);
      if (needHelpContinue == null) {
        break missingId;
      }

      id = R.id.needHelpEngland;
      MaterialButton needHelpEngland = ViewBindings.findChildViewById(rootView, id);
      if (needHelpEngland == null) {
        break missingId;
      }

      id = R.id.needHelpIreland;
      Button needHelpIreland = ViewBindings.findChildViewById(rootView, id);
      if (needHelpIreland == null) {
        break missingId;
      }

      id = R.id.needHelpScotland;
      MaterialButton needHelpScotland = ViewBindings.findChildViewById(rootView, id);
      if (needHelpScotland == null) {
        break missingId;
      }

      id = R.id.needHelpWales;
      MaterialButton needHelpWales = ViewBindings.findChildViewById(rootView, id);
      if (needHelpWales == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new FragmentMainHelpNhsBinding((ScrollView) rootView, needHelpContinue,
          needHelpEngland, needHelpIreland, needHelpScotland, needHelpWales);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
