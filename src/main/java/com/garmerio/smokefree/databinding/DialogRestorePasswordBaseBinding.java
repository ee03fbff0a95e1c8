/*
 * Binds a restore-password dialog whose layout holds two step views. Each step is found by ID and
 * passed to its own binding's bind, so this binding nests a DialogRestorePasswordStep0Binding and
 * a DialogRestorePasswordStep1Binding. inflate creates the view, attaches it if asked, and then
 * calls bind, so errors from either step's bind surface through inflate.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class DialogRestorePasswordBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialogRestorePasswordStep0Binding restoreStep0;

  @NonNull
  public final DialogRestorePasswordStep1Binding restoreStep1;

  public DialogRestorePasswordBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogRestorePasswordStep0Binding restoreStep0, @NonNull DialogRestorePasswordStep1Binding restoreStep1) {
    this.rootView = rootView;
    this.restoreStep0 = restoreStep0;
    this.restoreStep1 = restoreStep1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRestorePasswordBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout parameters; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_restore_password_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRestorePasswordBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.restoreStep0;
      View restoreStep0 = ViewBindings.findChildViewById(rootView, id);
      if (restoreStep0 == null) {
        break missingId;
      }
      // Step 0 is bound before step 1 is even looked up, so a failure in step 0's own lookups is
      // thrown from its bind and stops this method before restoreStep1 is checked.
      DialogRestorePasswordStep0Binding binding_restoreStep0 = DialogRestorePasswordStep0Binding.bind(restoreStep0);

      id = R.id.restoreStep1;
      View restoreStep1 = ViewBindings.findChildViewById(rootView, id);
      if (restoreStep1 == null) {
        break missingId;
      }
      DialogRestorePasswordStep1Binding binding_restoreStep1 = DialogRestorePasswordStep1Binding.bind(restoreStep1);

      return new DialogRestorePasswordBaseBinding((ConstraintLayout) rootView, binding_restoreStep0,
          binding_restoreStep1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
