/*
 * A splash layout that hands its logic to a SplashPresenter and turns the presenter's calls into
 * navigation through the hosting Activity. On attach it gets the presenter from the application's
 * presenter cache, keyed by its class name, and attaches itself. On detach it detaches. The
 * presenter watches clicks on the begin button through onBegin and calls back startIntroView or
 * startMainViewOrExperiment. In layout-editor mode, user, activityActions and the presenter are
 * left unset.
 */
package com.garmerio.smokefree.ui.splash;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokeFreeApplication;
import com.garmerio.smokefree.core.PresenterCreator;
import com.garmerio.smokefree.core.PresenterIdentifier;
import com.garmerio.smokefree.core.User;
import com.garmerio.smokefree.core.splash.SplashPresenter;
import com.garmerio.smokefree.ui.AppUser;
import com.garmerio.smokefree.ui.ViewUtils;

import rx.Observable;

public class SplashView extends LinearLayout
    implements SplashPresenter.View, PresenterCreator<SplashPresenter>, PresenterIdentifier {

  interface ActivityActions {

    void startIntroView();

    void startMainView();
  }

  @Bind(R.id.tickImageView) ImageView tickImageView;
  @Bind(R.id.beginButton) Button beginButton;

  private final User user;
  /**
   * The Activity behind the context must implement ActivityActions, as SplashActivity does, or the
   * cast in the constructor throws.
   */
  private final ActivityActions activityActions;
  private SplashPresenter presenter;

  public SplashView(Context context) {
    this(context, null);
  }

  public SplashView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // In the layout editor there is no app user or host Activity, so both fields stay null and the
    // attach and detach hooks skip the presenter.
    if (isInEditMode()) {
      user = null;
      activityActions = null;
    } else {
      user = AppUser.appUser();
      activityActions = (ActivityActions) ViewUtils.activityFrom(context);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding must come before the outline setup, which reads tickImageView.
    ButterKnife.bind(this);
    if (Build.VERSION.SDK_INT >= 21) {
      tickImageView.setOutlineProvider(new ViewOutlineProvider() {
        @TargetApi(21)
        @Override
        public void getOutline(View view, Outline outline) {
          Drawable tickDrawable = tickImageView.getDrawable();

          // Clips the image to a circle centred in the view, no larger than the drawable or the
          // view's shorter side. For a 200x120 view and a 96-wide drawable, tickSize is 96, the
          // offsets are 52 and 12, and the oval spans 52,12 to 148,108.
          int tickSize = Math.min(tickDrawable.getIntrinsicWidth(),
              Math.min(view.getWidth(), view.getHeight()));
          int widthDifference = (view.getWidth() - tickSize) / 2;
          int heightDifference = (view.getHeight() - tickSize) / 2;
          outline.setOval(widthDifference, heightDifference, widthDifference + tickSize,
              heightDifference + tickSize);
        }
      });
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!isInEditMode()) {
      // Passes itself as both creator and identifier. The cache key is getPresenterIdentifierKey,
      // and createPresenter supplies a new presenter.
      presenter = SmokeFreeApplication.presentersCache().getPresenter(this, this);
      presenter.onAttachView(this);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (!isInEditMode()) {
      // Relies on onAttachedToWindow having set presenter first, since edit mode skips both calls.
      presenter.onDetachView();
    }
  }

  @Override
  public Observable<Object> onBegin() {
    // Emits an item on each click of beginButton for the presenter to subscribe to.
    return RxView.clicks(beginButton);
  }

  @Override
  public void startIntroView() {
    activityActions.startIntroView();
  }

  @Override
  public void startMainViewOrExperiment() {
    activityActions.startMainView();
  }

  @Override
  public SplashPresenter createPresenter() {
    // user comes from the constructor and is non-null outside edit mode, where this is reached.
    return new SplashPresenter(user);
  }

  @Override
  public String getPresenterIdentifierKey() {
    // The class name is the key, so every SplashView instance maps to the same cached presenter.
    return getClass().getName();
  }

  @Override
  public PresenterIdentifier getPresenterIdentifier() {
    return this;
  }
}
