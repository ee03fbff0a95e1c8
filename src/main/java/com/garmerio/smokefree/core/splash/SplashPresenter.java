/*
 * Decides where the splash screen leads once a view attaches. If the user's setup is already
 * complete, it sends the view straight to the main view or experiment. Otherwise it subscribes to
 * the view's begin events and opens the intro view on each one, and the subscription is released
 * when the view detaches.
 */
package com.garmerio.smokefree.core.splash;

import com.garmerio.smokefree.core.Presenter;
import com.garmerio.smokefree.core.PresenterView;
import com.garmerio.smokefree.core.User;

import rx.Observable;

public class SplashPresenter extends Presenter<SplashPresenter.View> {
    private final User user;

    public SplashPresenter(User user) {
        this.user = user;
    }

    @Override
    public void onAttachView(SplashPresenter.View view) {
        super.onAttachView(view);
        if (user.isSetupComplete()) {
            onUserHasAlreadyDoneTheSetup(view);
        } else {
            unsubscribeOnDetach(view.onBegin().subscribe(ignored -> onBegin(view)));
        }
    }

    private void onUserHasAlreadyDoneTheSetup(View view) {
        view.startMainViewOrExperiment();
    }

    private void onBegin(View view) {
        view.startIntroView();
    }

    public interface View extends PresenterView {
        Observable<Object> onBegin();

        void startIntroView();

        void startMainViewOrExperiment();
    }
}
