/*
 * Keeps one presenter per identifier key, creating it lazily through the supplied creator and
 * holding it until removePresenter drops the key, so a presenter can outlive view attach and
 * detach cycles.
 */
package com.garmerio.smokefree.core;

import java.util.HashMap;
import java.util.Map;

public class PresentersCache {

  private final Map<String, Presenter> presenterMap = new HashMap<>();

  public <P extends Presenter> P getPresenter(PresenterIdentifier presenterIdentifier, PresenterCreator<P> presenterCreator) {
    String key = presenterIdentifier.getPresenterIdentifierKey();
    // Unchecked cast: the caller's type parameter must match what was stored under this key.
    P presenter = (P) presenterMap.get(key);
    if (presenter == null) {
      presenter = presenterCreator.createPresenter();
      presenterMap.put(key, presenter);
    }
    return presenter;
  }

  public void removePresenter(PresenterIdentifier presenterIdentifier) {
    presenterMap.remove(presenterIdentifier.getPresenterIdentifierKey());
  }
}
