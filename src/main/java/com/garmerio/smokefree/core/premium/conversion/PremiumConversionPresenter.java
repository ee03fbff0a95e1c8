/*
 * Forwards each of three view events to a matching navigation call on the same view: free trial
 * click, upgrade to premium, and continue to setup. It holds no state, and each attach makes new
 * subscriptions and passes them to unsubscribeOnDetach.
 */
package com.garmerio.smokefree.core.premium.conversion;

import com.garmerio.smokefree.core.Presenter;
import com.garmerio.smokefree.core.PresenterView;

import rx.Observable;

public class PremiumConversionPresenter extends Presenter<PremiumConversionPresenter.View> {
    @Override
    public void onAttachView(View view) {
        super.onAttachView(view);
        unsubscribeOnDetach(view.onFreeTrialClick().subscribe(o -> view.startUpgradeToFreeTrial()));
        unsubscribeOnDetach(view.onUpgradeToPremium().subscribe(o -> view.startUpgradeToPremium()));
        unsubscribeOnDetach(view.onContinue().subscribe(o -> view.startSetup()));
    }

    public interface View extends PresenterView {
        Observable<Object> onFreeTrialClick();
        Observable<Object> onUpgradeToPremium();
        Observable<Object> onContinue();

        void startUpgradeToFreeTrial();
        void startUpgradeToPremium();

        void startSetup();
    }
}
