/*
 * Collects the subscriptions made while a view is attached and unsubscribes them all at once on
 * detach.
 */
package com.garmerio.smokefree.core;

import androidx.annotation.CallSuper;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class Presenter<V extends PresenterView> {

  private CompositeSubscription subscriptions;

  @CallSuper
  public void onAttachView(V view) {
    subscriptions = new CompositeSubscription();
  }

  @CallSuper
  public void onDetachView() {
    if (subscriptions != null) {
      subscriptions.unsubscribe();
      subscriptions = null;
    }
  }

  protected void unsubscribeOnDetach(Subscription s) {
    // Only valid between onAttachView and onDetachView, while the composite exists.
    subscriptions.add(s);
  }
}
