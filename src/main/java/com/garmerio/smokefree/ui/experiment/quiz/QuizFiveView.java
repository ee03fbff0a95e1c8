/*
 * Scrollable quiz screen that turns each yes and no button, and the continue button, into click
 * streams for QuizFivePresenter, and draws the answers the presenter sends back. The presenter is
 * fetched from the application's presenter cache when the view is attached and is detached when
 * the view leaves the window. The binding is made in onFinishInflate, so the stream and setter
 * methods need inflation to have finished first. When the presenter calls continueNext, the
 * answers go to the host activity through ActivityActions.
 */
package com.garmerio.smokefree.ui.experiment.quiz;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.jakewharton.rxbinding.view.RxView;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokeFreeApplication;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.core.PresenterCreator;
import com.garmerio.smokefree.core.PresenterIdentifier;
import com.garmerio.smokefree.core.experiment.QuizFivePresenter;
import com.garmerio.smokefree.databinding.ViewQuizFiveBinding;
import com.garmerio.smokefree.ui.ViewUtils;

import rx.Observable;

public class QuizFiveView extends ScrollView implements QuizFivePresenter.View, PresenterIdentifier, PresenterCreator<QuizFivePresenter> {

	private ViewQuizFiveBinding binding;
	private QuizFivePresenter presenter;
	/**
	 * Null in the layout editor preview. Otherwise it is the host activity, which must implement
	 * ActivityActions, or the cast in the constructor throws ClassCastException.
	 */
	private final ActivityActions activityActions;

	public QuizFiveView(Context context) {
		this(context, null);
	}

	public QuizFiveView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public QuizFiveView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		if (isInEditMode()) {
			activityActions = null;
		} else {
			activityActions = (ActivityActions) ViewUtils.activityFrom(context);
		}
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();
		binding = DataBindingUtil.bind(this);
	}

	@Override protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (!isInEditMode()) {
			// Passes itself as both identifier and creator, so the cache can key by
			// getPresenterIdentifierKey and build with createPresenter.
			presenter = SmokeFreeApplication.presentersCache().getPresenter(this, this);
			presenter.onAttachView(this);
		}
	}

	@Override protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (!isInEditMode()) {
			// Relies on onAttachedToWindow having run first, since presenter is only assigned
			// there.
			presenter.onDetachView();
		}
	}

	@Override public PresenterIdentifier getPresenterIdentifier() {
		return this;
	}

	@Override public String getPresenterIdentifierKey() {
		// This is the fully qualified class name, so every QuizFiveView shares one cache key.
		return getClass().getName();
	}

	@Override public QuizFivePresenter createPresenter() {
		return new QuizFivePresenter();
	}

	@Override public Observable<Object> onQuiz1No() {
		// Each call wraps the button in a new click observable; binding must already be set by
		// onFinishInflate.
		return RxView.clicks(binding.btnQuiz1No);
	}

	@Override public Observable<Object> onQuiz1Yes() {
		return RxView.clicks(binding.btnQuiz1Yes);
	}

	@Override public Observable<Object> onQuiz2No() {
		return RxView.clicks(binding.btnQuiz2No);
	}

	@Override public Observable<Object> onQuiz2Yes() {
		return RxView.clicks(binding.btnQuiz2Yes);
	}

	@Override public Observable<Object> onQuiz3No() {
		return RxView.clicks(binding.btnQuiz3No);
	}

	@Override public Observable<Object> onQuiz3Yes() {
		return RxView.clicks(binding.btnQuiz3Yes);
	}

	@Override public Observable<Object> onQuiz4No() {
		return RxView.clicks(binding.btnQuiz4No);
	}

	@Override public Observable<Object> onQuiz4Yes() {
		return RxView.clicks(binding.btnQuiz4Yes);
	}

	@Override public Observable<Object> onQuiz5No() {
		return RxView.clicks(binding.btnQuiz5No);
	}

	@Override public Observable<Object> onQuiz5Yes() {
		return RxView.clicks(binding.btnQuiz5Yes);
	}

	@Override public Observable<Object> onContinue() {
		return RxView.clicks(binding.btnContinue);
	}

	@Override public void setQuiz1(boolean value) {
		// Exactly one button of the pair is highlighted: true highlights Yes and outlines No, and
		// false does the reverse.
		setButtonSelected(binding.btnQuiz1Yes, value);
		setButtonSelected(binding.btnQuiz1No, !value);
	}

	@Override public void setQuiz2(boolean value) {
		setButtonSelected(binding.btnQuiz2Yes, value);
		setButtonSelected(binding.btnQuiz2No, !value);
	}

	@Override public void setQuiz3(boolean value) {
		setButtonSelected(binding.btnQuiz3Yes, value);
		setButtonSelected(binding.btnQuiz3No, !value);
	}

	@Override public void setQuiz4(boolean value) {
		setButtonSelected(binding.btnQuiz4Yes, value);
		setButtonSelected(binding.btnQuiz4No, !value);
	}

	@Override public void setQuiz5(boolean value) {
		setButtonSelected(binding.btnQuiz5Yes, value);
		setButtonSelected(binding.btnQuiz5No, !value);
	}

	@Override public void showErrorAllFieldsRequired() {
		Snackbar.make(this, R.string.error_all_fields_are_required, Snackbar.LENGTH_SHORT).show();
	}

	/**
	 * Selected buttons get the filled green background with white text; unselected ones get the
	 * green outline with accent-coloured text.
	 */
	private void setButtonSelected(AppCompatButton btn, boolean isEnabled) {
		btn.setBackgroundResource(isEnabled ? R.drawable.green_rounded : R.drawable.green_stroke);
		btn.setTextColor(Utils.getColor(getContext(), isEnabled ? R.color.text_white : R.color.accent));
	}

	@Override public void continueNext(QuizAnswers data) {
		activityActions.finishQuiz(data);
	}

	interface ActivityActions {
		void finishQuiz(QuizAnswers data);
	}
}
