/*
 * Binds the one-time code screen, a ScrollView root holding a close icon and a TextInputEditText
 * with its TextInputLayout. bind looks the three views up under the given root, then keeps the
 * root, cast to ScrollView, in a private field that getRoot returns. A missing ID ends bind with a
 * NullPointerException that names it.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentOneTimeCodeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, typed as ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextInputLayout oneTimeCodeContainer;

  @NonNull
  public final TextInputEditText oneTimeCodeView;

  public FragmentOneTimeCodeBinding(@NonNull ScrollView rootView, @NonNull ImageView closeBtn,
      @NonNull TextInputLayout oneTimeCodeContainer,
      @NonNull TextInputEditText oneTimeCodeView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.oneTimeCodeContainer = oneTimeCodeContainer;
    this.oneTimeCodeView = oneTimeCodeView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneTimeCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is close_btn while the field is closeBtn; the NRT, vaping, phone verification and
      // vape offer bindings resolve their close icons through the same ID.
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.oneTimeCodeContainer;
      TextInputLayout oneTimeCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (oneTimeCodeContainer == null) {
        break missingId;
      }

      id = R.id.oneTimeCodeView;
      TextInputEditText oneTimeCodeView = ViewBindings.findChildViewById(rootView, id);
      if (oneTimeCodeView == null) {
        break missingId;
      }

      // The cast runs after all three lookups, so a root that is not a ScrollView fails with
      // ClassCastException rather than the missing-view error.
      return new FragmentOneTimeCodeBinding((ScrollView) rootView, closeBtn, oneTimeCodeContainer,
          oneTimeCodeView);
    }
    // Reports only the first missing view, using its full resource name, such as one ending with
    // id/oneTimeCodeView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
