/*
 * Supplies the string key under which the presenter cache stores a presenter.
 */
package com.garmerio.smokefree.core;

public interface PresenterIdentifier {

  String getPresenterIdentifierKey();
}
