/*
 * Shows the four intro pages in a ViewPager with a dot indicator and skip and next buttons, and
 * exposes page changes and button clicks as streams for IntroPresenter. The presenter comes from
 * the application's presenter cache on attach, and createPresenter can build it from a fixed list
 * of four pages. It pushes back the pages to show, the page to open on and whether each button is
 * visible. Page selections flow from the pager listener through a subject to the presenter; when
 * the presenter decides to leave, the request goes to the host activity through ActivityActions.
 */
package com.garmerio.smokefree.ui.intro;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokeFreeApplication;
import com.garmerio.smokefree.core.PresenterCreator;
import com.garmerio.smokefree.core.PresenterIdentifier;
import com.garmerio.smokefree.core.intro.IntroPage;
import com.garmerio.smokefree.core.intro.IntroPresenter;
import com.garmerio.smokefree.ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import rx.Observable;
import rx.subjects.PublishSubject;

public class IntroView extends FrameLayout implements IntroPresenter.View, PresenterIdentifier, PresenterCreator<IntroPresenter> {

	@Bind(R.id.viewPager) ViewPager viewPager;
	@Bind(R.id.circleIndicator) CircleIndicator circleIndicator;
	@Bind(R.id.skipButton) Button skipButton;
	@Bind(R.id.nextButton) Button nextButton;

	private final ActivityActions activityActions;
	/**
	 * A PublishSubject replays nothing, so only page selections made while the presenter is
	 * subscribed reach it.
	 */
	private final PublishSubject<Integer> activeIntroPagePositionSubject = PublishSubject.create();
	private final IntroPagesAdapter introPagesAdapter = new IntroPagesAdapter();
	private IntroPresenter presenter;

	public IntroView(Context context) {
		this(context, null);
	}

	public IntroView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IntroView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		if (isInEditMode()) {
			activityActions = null;
		} else {
			activityActions = (ActivityActions) ViewUtils.activityFrom(context);
		}
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.bind(this);
		viewPager.setAdapter(introPagesAdapter);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Forwards each newly selected position into the subject, for example 2 after a
				// swipe from the second page to the third.
				activeIntroPagePositionSubject.onNext(position);
			}
		});
		circleIndicator.setViewPager(viewPager);
	}

	@Override protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (!isInEditMode()) {
			presenter = SmokeFreeApplication.presentersCache().getPresenter(this, this);
			presenter.onAttachView(this);
		}
	}

	@Override protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (!isInEditMode()) {
			presenter.onDetachView();
		}
	}

	@Override public Observable<Integer> onActiveIntroPagePositionChanged() {
		return activeIntroPagePositionSubject;
	}

	@Override public Observable<Object> onSkip() {
		return RxView.clicks(skipButton);
	}

	@Override public Observable<Object> onNext() {
		return RxView.clicks(nextButton);
	}

	@Override public void showIntroPages(List<IntroPage> introPages, int activeIntroPagePosition) {
		introPagesAdapter.setIntroPages(introPages);
		// Attaching the indicator again after the adapter has the new pages lets it match their
		// count.
		circleIndicator.setViewPager(viewPager);
		// Passing false jumps straight to the page without a scroll animation.
		viewPager.setCurrentItem(activeIntroPagePosition, false);
	}

	@Override public void setAllowSkip(boolean allowSkip) {
		// Uses GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
		skipButton.setVisibility(allowSkip ? VISIBLE : GONE);
	}

	@Override public void setAllowNext(boolean allowNext) {
		nextButton.setVisibility(allowNext ? VISIBLE : GONE);
	}

	@Override public void startPremiumConversion() {
		activityActions.startPremiumConversion();
	}

	@Override public PresenterIdentifier getPresenterIdentifier() {
		return this;
	}

	@Override public String getPresenterIdentifierKey() {
		return getClass().getName();
	}

	@Override public IntroPresenter createPresenter() {
		// The four pages each pair a drawable with a message string, in display order.
		List<IntroPage> introPages = new ArrayList<>();
		introPages.add(new IntroPage(R.drawable.intro_1, R.string.intro_page1_message));
		introPages.add(new IntroPage(R.drawable.intro_2, R.string.intro_page2_message));
		introPages.add(new IntroPage(R.drawable.intro_3, R.string.intro_page3_message));
		introPages.add(new IntroPage(R.drawable.intro_4, R.string.intro_page4_message));
		return new IntroPresenter(introPages);
	}

	interface ActivityActions {
		void startPremiumConversion();
	}
}
