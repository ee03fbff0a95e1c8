/*
 * Sends the view's accept and decline events back to the view's own handlers, and releases both
 * subscriptions when the view detaches.
 */
package com.garmerio.smokefree.core.experiment;

import com.garmerio.smokefree.core.Presenter;
import com.garmerio.smokefree.core.PresenterView;

import rx.Observable;

public class ExperimentInfoPresenter extends Presenter<ExperimentInfoPresenter.View> {

  @Override
  public void onAttachView(View view) {
    // Must run first so that the subscription container exists before unsubscribeOnDetach adds to
    // it.
    super.onAttachView(view);
    unsubscribeOnDetach(view.onAccept().subscribe(o -> view.acceptExperiment()));
    unsubscribeOnDetach(view.onDecline().subscribe(o -> view.declineExperiment()));
  }

  public interface View extends PresenterView {

    Observable<Object> onAccept();

    Observable<Object> onDecline();

    void acceptExperiment();

    void declineExperiment();
  }
}
