/*
 * Views expose an identifier so that their presenter can be found in the cache.
 */
package com.garmerio.smokefree.core;

public interface PresenterView {

  PresenterIdentifier getPresenterIdentifier();
}
