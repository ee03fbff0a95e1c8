/*
 * Custom ScrollView that shows the smoker-details form and leaves its logic to a
 * SmokerDetailsPresenter taken from the application's presenter cache on attach and released on
 * detach. The presenter works through the Rx observables for field changes and clicks, and through
 * the View methods that fill spinners, redraw fields, show errors or finish. Finishing passes a
 * SmokerInfoData to the hosting activity through ActivityActions. The binding is created in
 * onFinishInflate, so the observable and display methods need inflation to have run first.
 */
package com.garmerio.smokefree.ui.experiment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatButton;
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
import com.garmerio.smokefree.core.experiment.SmokerDetailsPresenter;
import com.garmerio.smokefree.databinding.ViewSmokerDetailsBinding;
import com.garmerio.smokefree.ui.ViewUtils;

import rx.Observable;

public class SmokerDetailsView extends ScrollView
        implements SmokerDetailsPresenter.View,
        PresenterIdentifier,
        PresenterCreator<SmokerDetailsPresenter> {

    /**
     * Must be implemented by the activity hosting this view, because the constructor casts the
     * activity to it.
     */
    interface ActivityActions {
        void openNextQuestionScreen(SmokerInfoData data);
    }

    private final ActivityActions activityActions;
    private ViewSmokerDetailsBinding binding;
    private SmokerDetailsPresenter presenter;

    public SmokerDetailsView(Context context) {
        this(context, null);
    }

    public SmokerDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In layout-editor preview there is no hosting activity, so the callback stays null; otherwise
     * a host that lacks ActivityActions makes the cast throw ClassCastException during inflation.
     */
    public SmokerDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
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
            // creator of a new SmokerDetailsPresenter.
            presenter = SmokeFreeApplication.presentersCache().getPresenter(this, this);
            presenter.onAttachView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The presenter stays null in edit mode, because attaching skips it there.
        if (presenter != null) {
            presenter.onDetachView();
        }
    }

    @Override
    public PresenterIdentifier getPresenterIdentifier() {
        return this;
    }

    @Override
    public String getPresenterIdentifierKey() {
        // This is the fully qualified class name, so every instance of this view class gives the
        // same key.
        return this.getClass().getName();
    }

    @Override
    public SmokerDetailsPresenter createPresenter() {
        return new SmokerDetailsPresenter();
    }

    @Override
    public Observable<String> onAgeChanged() {
        // Mapped to String so the presenter gets plain strings rather than CharSequence values.
        return RxTextView.textChanges(binding.etAge)
                .map(CharSequence::toString);
    }

    @Override
    public Observable<Integer> onGenderChanged() {
        // Emits selected positions, which index into the gender_array entries loaded by
        // setupViews.
        return RxAdapterView.itemSelections(binding.spinnerGender);
    }

    @Override
    public Observable<String> onStartSmokingAgeChanged() {
        return RxTextView.textChanges(binding.etStartSmokingAge)
                .map(CharSequence::toString);
    }

    @Override
    public Observable<Integer> onDesireLevelChanged() {
        return RxAdapterView.itemSelections(binding.spinnerDesire);
    }

    @Override
    public Observable<Object> onContinue() {
        return RxView.clicks(binding.btnContinue);
    }

    @Override
    public Observable<Object> onUsingAidsYes() {
        return RxView.clicks(binding.btnAidsYes);
    }

    @Override
    public Observable<Object> onUsingAidsNo() {
        return RxView.clicks(binding.btnAidsNo);
    }

    @Override
    public void setupViews() {
        Utils.setSimpleSpinnerData(getContext(), binding.spinnerGender, R.array.gender_array);
        Utils.setSimpleSpinnerData(getContext(), binding.spinnerDesire, R.array.desire_array);
    }

    @Override
    public void showAge(Amount age) {
        binding.etAge.setText(age.asString());
    }

    @Override
    public void showStartSmokingAge(Amount startSmokingAge) {
        binding.etStartSmokingAge.setText(startSmokingAge.asString());
    }

    @Override
    public void setUsingAids(boolean value) {
        // The two buttons always take opposite styles. For true, Yes gets the filled green_rounded
        // background with white text and No gets the green_stroke outline with accent text; false
        // swaps them.
        setButtonSelected(binding.btnAidsYes, value);
        setButtonSelected(binding.btnAidsNo, !value);
    }

    private void setButtonSelected(AppCompatButton btn, boolean isEnabled) {
        btn.setBackgroundResource(
                isEnabled ? R.drawable.green_rounded : R.drawable.green_stroke);
        btn.setTextColor(Utils.getColor(getContext(),
                isEnabled ? R.color.text_white : R.color.accent));
    }

    @Override
    public void showErrorAllFieldsRequired() {
        Snackbar.make(this, R.string.error_all_fields_are_required, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void continueNext(SmokerInfoData data) {
        // This is null in edit mode, but the presenter that calls it is never attached there.
        activityActions.openNextQuestionScreen(data);
    }
}
