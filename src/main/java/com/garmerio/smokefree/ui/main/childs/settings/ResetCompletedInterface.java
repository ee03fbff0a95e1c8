/*
 * A single-method callback type; callers invoke onResetSuccess on whatever implements it.
 */
package com.garmerio.smokefree.ui.main.childs.settings;

public interface ResetCompletedInterface {
  void onResetSuccess();
}
