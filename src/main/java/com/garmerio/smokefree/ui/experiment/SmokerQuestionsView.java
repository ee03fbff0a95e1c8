/*
 * Custom ScrollView for the questionnaire, with its logic in a SmokerQuestionsPresenter taken from
 * the application's presenter cache on attach and released on detach. The presenter gets the
 * quit-count text field, nine spinners and the continue button as Rx observables, and can call
 * setupViews, showErrorAllFieldsRequired or continueNext. continueNext passes a SmokerAnswers to
 * the hosting activity through ActivityActions. The binding is created in onFinishInflate, so the
 * observable and display methods rely on inflation having run first.
 */
package com.garmerio.smokefree.ui.experiment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokeFreeApplication;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.core.PresenterCreator;
import com.garmerio.smokefree.core.PresenterIdentifier;
import com.garmerio.smokefree.core.experiment.SmokerQuestionsPresenter;
import com.garmerio.smokefree.databinding.ViewSmokerQuestionsBinding;
import com.garmerio.smokefree.ui.ViewUtils;

import rx.Observable;

public class SmokerQuestionsView extends ScrollView
        implements SmokerQuestionsPresenter.View, PresenterIdentifier, PresenterCreator<SmokerQuestionsPresenter> {

    /**
     * Implemented by the hosting activity, because the constructor casts the activity to it.
     */
    interface ActivityActions {
        void finishQuestions(SmokerAnswers data);
    }

    private final ActivityActions activityActions;
    private ViewSmokerQuestionsBinding binding;
    private SmokerQuestionsPresenter presenter;

    public SmokerQuestionsView(Context context) {
        this(context, null);
    }

    public SmokerQuestionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Edit mode has no hosting activity, so the callback stays null there; outside it, a host that
     * lacks ActivityActions fails the cast with ClassCastException.
     */
    public SmokerQuestionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            activityActions = null;
        } else {
            activityActions = (ActivityActions) ViewUtils.activityFrom(context);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        binding = DataBindingUtil.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // This view serves both as the identifier, whose key is the class name, and as the
            // creator of a new SmokerQuestionsPresenter.
            presenter = SmokeFreeApplication.presentersCache().getPresenter(this, this);
            presenter.onAttachView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors the edit-mode check in onAttachedToWindow, where the presenter is set.
        if (!isInEditMode()) {
            presenter.onDetachView();
        }
    }

    @Override
    public PresenterIdentifier getPresenterIdentifier() {
        return this;
    }

    @Override
    public String getPresenterIdentifierKey() {
        // Every instance of this view class gives the same key.
        return this.getClass().getName();
    }

    @Override
    public SmokerQuestionsPresenter createPresenter() {
        return new SmokerQuestionsPresenter();
    }

    @Override
    public Observable<String> onQuitTimesChanged() {
        // Mapped to String so the presenter gets plain strings rather than CharSequence values.
        return RxTextView.textChanges(binding.etQuitTimes).map(CharSequence::toString);
    }

    @Override
    public Observable<Integer> onQuitPeriodChanged() {
        // Spinner observables emit selected positions, which index into the arrays loaded by
        // setupViews; for example, spinnerQuit uses quit_array.
        return RxAdapterView.itemSelections(binding.spinnerQuit);
    }

    @Override
    public Observable<Integer> onHappyChanged() {
        return RxAdapterView.itemSelections(binding.spinnerHappy);
    }

    @Override
    public Observable<Integer> onAngryChanged() {
        return RxAdapterView.itemSelections(binding.spinnerAngry);
    }

    @Override
    public Observable<Integer> onAnxiousChanged() {
        return RxAdapterView.itemSelections(binding.spinnerAnxious);
    }

    @Override
    public Observable<Integer> onHopefulChanged() {
        return RxAdapterView.itemSelections(binding.spinnerHopeful);
    }

    @Override
    public Observable<Integer> onSadChanged() {
        return RxAdapterView.itemSelections(binding.spinnerSad);
    }

    @Override
    public Observable<Integer> onStrengthsLevelChanged() {
        return RxAdapterView.itemSelections(binding.spinnerStrengths);
    }

    @Override
    public Observable<Integer> onValuesLevelChanged() {
        return RxAdapterView.itemSelections(binding.spinnerValues);
    }

    @Override
    public Observable<Integer> onOptimisticLevelChanged() {
        return RxAdapterView.itemSelections(binding.spinnerOptimistic);
    }

    @Override
    public Observable<Object> onContinue() {
        return RxView.clicks(binding.btnContinue);
    }

    @Override
    public void setupViews() {
        // Happy through sad share how_often_array, and strengths, values and optimism share
        // how_much_array, so a given position means the same option within each group.
        Utils.setSimpleSpinnerData(getContext(), binding.spinnerQuit, R.array.quit_array);
        Utils.setSimpleSpinnerData(getContext(), binding.spinnerHappy, R.array.how_often_array);
        Utils.setSimpleSpinnerData(getContext(), binding.spinnerAngry, R.array.how_often_array);
        Utils.setSimpleSpinnerData(getContext(), binding.spinnerAnxious, R.array.how_often_array);
        Utils.setSimpleSpinnerData(getContext(), binding.spinnerHopeful, R.array.how_often_array);
        Utils.setSimpleSpinnerData(getContext(), binding.spinnerSad, R.array.how_often_array);
        Utils.setSimpleSpinnerData(getContext(), binding.spinnerStrengths, R.array.how_much_array);
        Utils.setSimpleSpinnerData(getContext(), binding.spinnerValues, R.array.how_much_array);
        Utils.setSimpleSpinnerData(getContext(), binding.spinnerOptimistic, R.array.how_much_array);
    }

    @Override
    public void showErrorAllFieldsRequired() {
        Snackbar.make(this, R.string.error_all_fields_are_required, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void continueNext(SmokerAnswers data) {
        // This is null in edit mode, where the presenter that calls it is never attached.
        activityActions.finishQuestions(data);
    }
}
