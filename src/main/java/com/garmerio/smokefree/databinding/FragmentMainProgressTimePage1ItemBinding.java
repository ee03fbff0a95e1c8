/*
 * Binds a page item with a LinearLayout root and two text views. bind finds both text views below
 * the root, in order, and throws a NullPointerException naming the first one it cannot find. There
 * is no inflate, so callers inflate the layout themselves and hand its root to bind.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentMainProgressTimePage1ItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView timePageFirstText;

  @NonNull
  public final TextView timePageSecondText;

  public FragmentMainProgressTimePage1ItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timePageFirstText, @NonNull TextView timePageSecondText) {
    this.rootView = rootView;
    this.timePageFirstText = timePageFirstText;
    this.timePageSecondText = timePageSecondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainProgressTimePage1ItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource IDs use snake_case while the fields use camelCase. bind maps
      // time_page_first_text to timePageFirstText and time_page_second_text to timePageSecondText.
      id = R.id.time_page_first_text;
      TextView timePageFirstText = ViewBindings.findChildViewById(rootView, id);
      if (timePageFirstText == null) {
        break missingId;
      }

      id = R.id.time_page_second_text;
      TextView timePageSecondText = ViewBindings.findChildViewById(rootView, id);
      if (timePageSecondText == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other class throws ClassCastException after both
      // lookups succeed.
      return new FragmentMainProgressTimePage1ItemBinding((LinearLayout) rootView,
          timePageFirstText, timePageSecondText);
    }
    // id is the first of the two IDs whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
