/*
 * Factory that the presenter cache calls when no presenter exists for a key.
 */
package com.garmerio.smokefree.core;

public interface PresenterCreator<P extends Presenter> {

  P createPresenter();
}
