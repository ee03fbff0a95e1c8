/*
 * Fills SplashView's tickImageView and beginButton with views looked up by id in the source. A
 * missing view fails with a message naming the field. unbind clears both references.
 */
package com.garmerio.smokefree.ui.splash;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garmerio.smokefree.R;

public class SplashView$$ViewBinder<T extends SplashView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tickImageView, "field 'tickImageView'");
    target.tickImageView = finder.castView(view, R.id.tickImageView, "field 'tickImageView'");
    view = finder.findRequiredView(source, R.id.beginButton, "field 'beginButton'");
    target.beginButton = finder.castView(view, R.id.beginButton, "field 'beginButton'");
  }

  /**
   * Nulling both fields drops the view references so the target no longer holds them after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tickImageView = null;
    target.beginButton = null;
  }
}
