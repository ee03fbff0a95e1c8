package com.garmerio.smokefree.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainMarkdownBinding implements ViewBinding {
  @NonNull
  public final TextView markdownText;

  @NonNull
  public final TextView markdownTitle;

  @NonNull
  public final Toolbar markdownToolbar;

  /**
   * rootView is accepted but not stored. Only the title, the text and the toolbar are kept.
   */
  public ActivityMainMarkdownBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView markdownText, @NonNull TextView markdownTitle,
      @NonNull Toolbar markdownToolbar) {
    this.markdownText = markdownText;
    this.markdownTitle = markdownTitle;
    this.markdownToolbar = markdownToolbar;
  }

}
