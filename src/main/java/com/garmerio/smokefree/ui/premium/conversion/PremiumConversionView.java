/*
 * Hosts the premium offer layout and connects it to a PremiumConversionPresenter. The presenter
 * subscribes to the button click streams and calls back the start methods, which this view
 * forwards to its host activity through ActivityActions. The presenter comes from the
 * application's presenter cache on attach and is detached on detach. In edit mode neither the
 * activity nor the presenter is used, so the layout can render in design tools.
 */
package com.garmerio.smokefree.ui.premium.conversion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokeFreeApplication;
import com.garmerio.smokefree.core.PresenterCreator;
import com.garmerio.smokefree.core.PresenterIdentifier;
import com.garmerio.smokefree.core.premium.conversion.PremiumConversionPresenter;
import com.garmerio.smokefree.ui.ViewUtils;

import rx.Observable;

public class PremiumConversionView extends ScrollView implements PremiumConversionPresenter.View,
        PresenterIdentifier, PresenterCreator<PremiumConversionPresenter> {
    /**
     * Implemented by the host activity. The constructor casts the activity returned by
     * ViewUtils.activityFrom to this type, so hosting the view in any other activity throws
     * ClassCastException.
     */
    interface ActivityActions {
        void startUpgradeToFreeTrial();

        void startUpgradeToPremium();

        void startSetup();
    }

    @Bind(R.id.freeTrialButton)
    Button upgradeToFreeTrialButton;

    @Bind(R.id.upgradeToPremiumButton)
    Button upgradeToPremiumButton;

    @Bind(R.id.continueWithFreeButton)
    Button continueWithFreeButton;

    private final ActivityActions activityActions;
    private PremiumConversionPresenter presenter;

    public PremiumConversionView(Context context) {
        this(context, null);
    }

    public PremiumConversionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PremiumConversionView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Buttons are bound here, after inflation has added the children, so they are set before
        // onAttachedToWindow hands the view to the presenter.
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            presenter = SmokeFreeApplication.presentersCache().getPresenter(this, this);
            presenter.onAttachView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            // This runs only outside edit mode, matching the attach above, so presenter has been
            // set by then.
            presenter.onDetachView();
        }
    }

    @Override
    public Observable<Object> onFreeTrialClick() {
        // Each call creates a new click observable on the bound button, so the ButterKnife binding
        // must have run first.
        return RxView.clicks(upgradeToFreeTrialButton);
    }

    @Override
    public Observable<Object> onUpgradeToPremium() {
        return RxView.clicks(upgradeToPremiumButton);
    }

    @Override
    public Observable<Object> onContinue() {
        return RxView.clicks(continueWithFreeButton);
    }

    @Override
    public void startUpgradeToFreeTrial() {
        activityActions.startUpgradeToFreeTrial();
    }

    @Override
    public void startUpgradeToPremium() {
        activityActions.startUpgradeToPremium();
    }

    @Override
    public void startSetup() {
        activityActions.startSetup();
    }

    @Override
    public PresenterIdentifier getPresenterIdentifier() {
        return this;
    }

    @Override
    public String getPresenterIdentifierKey() {
        // The class name is the same for every instance of this view, so all of them share one
        // cache key.
        return getClass().getName();
    }

    @Override
    public PremiumConversionPresenter createPresenter() {
        return new PremiumConversionPresenter();
    }
}
