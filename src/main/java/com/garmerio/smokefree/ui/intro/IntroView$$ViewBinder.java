/*
 * Finds the pager, its page indicator, and the skip and next buttons of an IntroView by id, casts
 * each to its field type and assigns it. unbind sets all four fields back to null.
 */
package com.garmerio.smokefree.ui.intro;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.garmerio.smokefree.R;

import me.relex.circleindicator.CircleIndicator;

public class IntroView$$ViewBinder<T extends IntroView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required and each cast is checked against the field type, so a missing id or
    // a view of another type fails binding with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.circleIndicator, "field 'circleIndicator'");
    target.circleIndicator = (CircleIndicator) finder.castView(view, R.id.circleIndicator, "field 'circleIndicator'");
    view = finder.findRequiredView(source, R.id.skipButton, "field 'skipButton'");
    target.skipButton = (Button) finder.castView(view, R.id.skipButton, "field 'skipButton'");
    view = finder.findRequiredView(source, R.id.nextButton, "field 'nextButton'");
    target.nextButton = (Button) finder.castView(view, R.id.nextButton, "field 'nextButton'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.circleIndicator = null;
    target.skipButton = null;
    target.nextButton = null;
  }
}
