/*
 * Looks up the image and message views of an IntroPageView by id and stores them in its fields;
 * unbind clears both fields again.
 */
package com.garmerio.smokefree.ui.intro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmerio.smokefree.R;

public class IntroPageView$$ViewBinder<T extends IntroPageView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup is required, so a layout without this id fails here; the quoted name is only
    // used to describe the field in that failure.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.messageTextView, "field 'messageTextView'");
    target.messageTextView = finder.castView(view, R.id.messageTextView, "field 'messageTextView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.messageTextView = null;
  }
}
