/*
 * Binds the three views of a markdown screen whose root is a NestedScrollView, and offers only
 * bind, so the caller supplies a tree that is already inflated. The root field is private and
 * reachable only through getRoot.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class ActivityMainMarkdownBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView markdownText;

  @NonNull
  public final TextView markdownTitle;

  @NonNull
  public final Toolbar markdownToolbar;

  public ActivityMainMarkdownBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView markdownText, @NonNull TextView markdownTitle,
      @NonNull Toolbar markdownToolbar) {
    this.rootView = rootView;
    this.markdownText = markdownText;
    this.markdownTitle = markdownTitle;
    this.markdownToolbar = markdownToolbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainMarkdownBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first absent view; the value left in id
    // after the break names that view for the exception below.
    missingId: {
      id = R.id.markdown_text;
      TextView markdownText = ViewBindings.findChildViewById(rootView, id);
      if (markdownText == null) {
        break missingId;
      }

      id = R.id.markdown_title;
      TextView markdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (markdownTitle == null) {
        break missingId;
      }

      id = R.id.markdownToolbar;
      Toolbar markdownToolbar = ViewBindings.findChildViewById(rootView, id);
      if (markdownToolbar == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or the cast throws; the child lookups do not check the
      // root's type, so a wrong root class fails only at this point.
      return new ActivityMainMarkdownBinding((NestedScrollView) rootView, markdownText,
          markdownTitle, markdownToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
