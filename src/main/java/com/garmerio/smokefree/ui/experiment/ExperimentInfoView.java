/*
 * Custom layout that plays the view role for ExperimentInfoPresenter. It exposes the accept and
 * decline button clicks as streams. The presenter answers by calling acceptExperiment or
 * declineExperiment, which forward to the hosting activity. The presenter comes from an
 * application-wide cache when the view is attached to a window and is detached when the view
 * leaves it. The binding made at inflation must therefore exist before the presenter subscribes to
 * the clicks.
 */
package com.garmerio.smokefree.ui.experiment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.garmerio.smokefree.SmokeFreeApplication;
import com.garmerio.smokefree.core.PresenterCreator;
import com.garmerio.smokefree.core.PresenterIdentifier;
import com.garmerio.smokefree.core.experiment.ExperimentInfoPresenter;
import com.garmerio.smokefree.databinding.ViewExperimentInfoBinding;
import com.garmerio.smokefree.ui.ViewUtils;

import rx.Observable;

/**
 * MVP contract for this view:
 * Button click streams offered to the presenter:
 *      onAccept()
 *      onDecline()
 *
 * Presenter -> View methods:
 *      acceptExperiment()
 *      declineExperiment()
 *
 * When the experiment is accepted or declined, the View delegates the handling to the hosting Activity
 * through the ActivityActions interface.
 */
public class ExperimentInfoView extends RelativeLayout implements ExperimentInfoPresenter.View, PresenterIdentifier, PresenterCreator<ExperimentInfoPresenter> {
    private ViewExperimentInfoBinding binding;
    private ExperimentInfoPresenter presenter;
    /**
     * The host activity, cast in the constructor; it is null only in the layout editor.
     */
    private final ActivityActions activityActions;

    public ExperimentInfoView(Context context) {
        this(context, null);
    }

    public ExperimentInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExperimentInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout editor has no real activity, so edit mode skips the cast, and the attach and
        // detach hooks skip the presenter for the same reason.
        if (isInEditMode()) {
            activityActions = null;
        } else {
            // The hosting activity must implement ActivityActions; otherwise this cast throws
            // ClassCastException.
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
            // This view is passed as both the identifier and the creator; createPresenter supplies
            // a new ExperimentInfoPresenter whenever one is built.
            presenter = SmokeFreeApplication.presentersCache().getPresenter(this, this);
            presenter.onAttachView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            presenter.onDetachView();
        }
    }

    @Override
    public Observable<Object> onAccept() {
        return RxView.clicks(binding.btnAccept);
    }

    @Override
    public Observable<Object> onDecline() {
        return RxView.clicks(binding.btnDecline);
    }

    @Override
    public void acceptExperiment() {
        activityActions.setAccepted();
    }

    @Override
    public void declineExperiment() {
        activityActions.setDeclined();
    }

    @Override
    public PresenterIdentifier getPresenterIdentifier() {
        return this;
    }

    @Override
    public String getPresenterIdentifierKey() {
        // Every instance of this view shares the same key, the class name.
        return getClass().getName();
    }

    @Override
    public ExperimentInfoPresenter createPresenter() {
        return new ExperimentInfoPresenter();
    }

    interface ActivityActions {
        void setAccepted();

        void setDeclined();
    }
}
